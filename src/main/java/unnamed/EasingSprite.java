/*
 * Shrinks a sprite from its full size to 18x18 about its own centre, halving the size gap each
 * update. The vertical glide branch moves toward targetY, which reset sets to the starting centre.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EasingSprite extends AnimatedSprite{
	private boolean resizing;
	public  void reset(int left, int top, int targetLeft, int targetTop, int spriteWidth, int spriteHeight) {
		// Sizes below 18 are raised to 18 so the sprite only ever shrinks toward its 18x18 target.
		if (spriteHeight < 18){
			spriteHeight = 18;
		}
		if (spriteWidth < 18){
			spriteWidth = 18;
		}
		this.centerX = left + spriteWidth / 2;
		this.centerY = top + spriteHeight / 2;
		this.targetX = targetLeft + spriteWidth / 2;
		this.targetY = targetTop;
		this.targetWidth = 18;
		this.targetHeight = 18;
		this.width = spriteWidth;
		this.height = spriteHeight;
		
		this.targetX = this.centerX;
		this.targetY = this.centerY;
		resizing = true;
		this.done = false;
	}
	
	
	public void update() {
		if (done) return;
		if (resizing){
			// Integer division rounds toward zero, so width 100 steps 59, 39, 29, 24, 18.
			if (width != targetWidth){
				int diff = targetWidth - width;
				if (Math.abs(diff) < 10){
					width = width + diff;
				}
				else{
					width = width + diff / 2;
				}
			}
			if (height != targetHeight){
				int diff = targetHeight - height;
				if (Math.abs(diff) < 10){
					height = height + diff;
				}
				else{
					height = height + diff / 2;
				}
			}
			done = height==targetHeight && width==targetWidth;
		}
		else{
			// Halves the vertical gap each update and snaps once it is within 1 pixel, then sets
			// done.
			int diff = targetY - centerY;
			if (Math.abs(diff) < 2){
				centerY = centerY +  diff;
				done = true;
			}
			else{
				centerY = centerY + diff/2;
			}
		}
	}
	
	public void paint(Graphics g){
		ScaledDraw.draw(g, GalleryScreen.img, GalleryScreen.frame, getLeft(), getTop(), getWidth(), getHeight());
	}
}

/*
 * Places an 18x18 sprite at the target centre, bounces it 2 pixels up, then snaps it back and
 * grows it to the full sprite size. Each step halves the remaining distance until it is small,
 * then jumps the rest.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BounceSprite extends AnimatedSprite {
	private boolean settled, movingDown;
	public  void reset(int left, int top, int targetLeft, int targetTop, int spriteWidth, int spriteHeight) {
		// Both sizes are clamped to at least 18, the starting size, so growth never has to shrink
		// the sprite.
		if (spriteHeight < 18){
			spriteHeight = 18;
		}
		if (spriteWidth < 18){
			spriteWidth = 18;
		}
		this.centerX = left + spriteWidth / 2;
		this.centerY = top;
		this.targetX = targetLeft + spriteWidth / 2;
		this.targetY = targetTop + spriteHeight / 2;
		this.targetWidth = spriteWidth;
		this.targetHeight = spriteHeight;
		this.height = 18;
		this.width = 18;
		
		// The start centre computed above is overwritten, so the sprite always begins on the
		// target centre.
		this.centerX = this.targetX;
		this.centerY = this.targetY;
		// spriteHeight is at least 18, so centerY is at least 9 above targetTop and movingDown is
		// set true on every reset.
		if (this.centerY > targetTop) this.movingDown = true;
		else this.movingDown = false;
		
		this.settled = false;
		this.done = false;
	}
	
	public void update() {
		if (done) return;
		if (settled){
			// Snaps back from the 2 pixel offset before the size steps begin.
			centerY = targetY;
			
			if (height != targetHeight){
				int diff = targetHeight - height;
				// The size steps halve the gap until it is under 10, then close it. Height 18 to
				// 60 goes 39, 49, 54, 60.
				if (Math.abs(diff) < 10){
					height = height + diff;
				}
				else{
					height = height + diff / 2;
				}
			}
			if (width != targetWidth){
				int diff = targetWidth - width;
				if (Math.abs(diff) < 10){
					width = width + diff;
				}
				else{
					width = width + diff / 2;
				}
			}
			done = height==targetHeight && width==targetWidth;
		}
		else{
			int target;
			if (movingDown) target = targetY-2;
			else target = targetY+2;
			int diff = target-centerY;
			// From targetY the goal is 2 away: the gap is first -2, so the sprite moves by -1,
			// then by the final -1, and settled is set.
			if (Math.abs(diff) < 2){
				centerY = centerY + diff;
				settled = true;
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

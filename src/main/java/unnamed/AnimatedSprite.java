/*
 * Base for sprites that move a centre point and resize toward a target size, one step per update,
 * until done is set; reset fills the fields, then update and paint are called each frame. Left and
 * top are derived from the centre minus half the current size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatedSprite {
	protected int centerX,centerY,targetX, targetY,width,height,targetWidth,targetHeight;
	protected boolean done;
	
	public abstract void reset(int left, int top, int targetLeft, int targetTop, int spriteWidth, int spriteHeight);
	
	public boolean isDone() {
		return done;
	}

	public void update() {
		if (done) return;
	}
	
	public void paint(Graphics g){
		
	}
	
	public int getLeft() {
		return centerX - width / 2;
	}
	public int getTop() {
		return centerY - height / 2;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
}

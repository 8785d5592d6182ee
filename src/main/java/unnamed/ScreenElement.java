/*
 * Bounds and finished state shared by the bar animations. The fields start as the gallery screen
 * bounds. Field initialisers run before the BarBase constructor calls allocate, so the first array
 * is sized from these bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScreenElement {
	protected int left = GalleryScreen.screenLeft;
	protected int top = GalleryScreen.screenTop;
	protected int width = GalleryScreen.screenWidth;
	protected int height = GalleryScreen.screenHeight;
	protected boolean finished;

	public abstract void update();

	public abstract void paint(Graphics g, Image cellImg);

	public abstract void reset();
	
    public abstract void allocate();
	
	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Calls allocate after storing the new size so that the cell count and array match the new
	 * width or height. Any cell progress is lost.
	 */
	public void setBounds(int screenLeft, int screenTop, int screenWidth, int screenHeight) {
		this.left = screenLeft;
		this.top = screenTop;
		this.width = screenWidth;
		this.height = screenHeight;
		this.allocate();
	}
}

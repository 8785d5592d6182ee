/*
 * Draws the records background. It fills black from the owning screen's cursor position, then
 * draws the background image at the display offset. Updating it changes nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lớp background của màn hình Records
 * 
 */
class RecordBackground extends Layer {
	Image						backgroundImage;
	final RecordScreen			owner;

	RecordBackground(RecordScreen owner) {
		super();
		this.owner = owner;

		backgroundImage = ImageLoader.load("/graphics/record/bgr");
	}

	public void update() {
	}

	public void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(RecordScreen.getCursorX(owner), RecordScreen.getCursorY(owner), DisplayInfo.width, DisplayInfo.height);
		g.drawImage(backgroundImage, DisplayInfo.offsetX, DisplayInfo.offsetY, 0);
	}
}

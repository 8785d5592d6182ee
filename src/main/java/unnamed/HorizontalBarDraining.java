/*
 * Draws a horizontal bar whose cells start at the right edge and stack leftward, each cell copied
 * from the same region of cellImg.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HorizontalBarDraining extends BarBase {
	public void allocate() {
        // One extra cell covers the remainder when width is not a multiple of 14.
        count = (width / 14) + 1;
        values = new int[count];
	}
	
	public void paint(Graphics g,Image cellImg) {
		int x = width;
		// Cells start in index order, so the first zero value ends the drawn run.
		for (int i = 0; i < count && values[i] > 0; i++) {
			int w = values[i];
            int left = x - w;
			if (i == count - 1) {
				if (left + w <= 0) {
					continue;
                }
				// Only the last cell can pass the left edge. With width 30 it starts at -12 and is
				// clipped to 2 pixels at 0.
				if (left < 0) {
                    w = left+w;
					left = 0;
                }
			}
			Draw.drawRegion(g, cellImg, left, 0, w, height, this.left + left, top, 20);
            x = x - 14;
		}
	}
}

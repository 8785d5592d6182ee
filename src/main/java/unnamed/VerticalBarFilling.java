/*
 * Draws a vertical bar whose cells start at the top and stack downward in 14-pixel steps, copied
 * from the matching region of cellImg.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VerticalBarFilling extends BarBase {
	public void allocate() {
        count = (height / 14) + 1;
        values = new int[count];
	}
	
	public void paint(Graphics g,Image cellImg) {
		int y = 0;
		// Cells start in index order, so drawing stops at the first cell not yet started.
		for (int i = 0; i < count && values[i]>0; i++) {
            int h = values[i];
            int top = y;
			// Only the last cell can overrun. With height 30 it starts at 28 and is cut to 2
			// pixels.
			if (i == count - 1){
				if (y >= height){
					continue;
                }
				if (y + h > height)
					h = height - y;
			}
			Draw.drawRegion(g, cellImg, 0, top, width, h, left, this.top + top, 20);
			y += 14;
		}
	}
}

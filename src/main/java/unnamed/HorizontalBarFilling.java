/*
 * Draws a horizontal bar whose cells start at the left edge and stack rightward in 14-pixel steps,
 * copied from the matching region of cellImg.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HorizontalBarFilling extends BarBase {
	public void allocate() {
        count = (width / 14) + 1;
        values = new int[count];
	}
	
	public void paint(Graphics g,Image cellImg) {
		int x = 0;
		for (int i = 0; i < count && values[i]>0; i++) {
			int w = values[i];
            int left = x;
			// Only the last cell can overrun. With width 30 it starts at 28, so its width is cut
			// to 2.
			if (i == count - 1) {
				if (x >= width){
					continue;
                }
				if (x + w > width)
					w = width - x;
			}
			Draw.drawRegion(g, cellImg, left, 0, w, height, this.left + left, top, 20);
			x += 14;
		}
	}
}

/*
 * Draws a vertical bar whose cells start at the bottom and stack upward in 14-pixel steps, copied
 * from the matching region of cellImg.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VerticalBarDraining extends BarBase {
	public void allocate() {
        // One extra cell covers the remainder when height is not a multiple of 14.
        count = (height / 14) + 1;
        values = new int[count];
	}
	
	public void paint(Graphics g, Image cellImg) {
		int y = height;
		for (int i = 0; i < count && values[i] > 0; i++) {
            int amt = values[i];
            int top = y - amt;
			if (i == count - 1) {
				if (top + amt <= 0){
					continue;
                }
				// Only the last cell can pass the top. With height 30 it starts at -12 and is
				// clipped to 2 pixels at 0.
				if (top < 0) {
                    amt = top + amt;
					top = 0;
                }
			}
            Draw.drawRegion(g, cellImg, 0, top, width, amt, left, this.top + top, 20);
            y = y - 14;
		}
	}
}

/*
 * Draws one row of an evenly divided sprite sheet, picked by the index given at construction,
 * using the first column while paused and the second column otherwise; update changes nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite3 extends Drawable {
    Image sheet;
    private int frameIndex;

    public AnimatedSprite3(Image image, int frames, int directions, int index) {
        sheet = image;
        // Integer division: a 64x96 sheet with 2 directions and 3 frames gives 32x32 cells.
        width = sheet.getWidth() / directions;
        height = sheet.getHeight() / frames;

        frameIndex = index;
    }

    public void paint(Graphics g, int x, int y) {
        if (!paused) {
            Draw.drawRegion(g, sheet, width, frameIndex * height, width, height, x + offsetX, y + offsetY, anchor);
        } else {
            Draw.drawRegion(g, sheet, 0, frameIndex * height, width, height, x + offsetX, y + offsetY, anchor);
        }
    }

    public void update() {
    }

    public void setPaused(boolean turkey) {
        paused = turkey;
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws an image into a rectangle, clipped to it (the gallery's photo).
 */
public final class ScaledDraw {

    private ScaledDraw() {
    }

    public static void draw(Graphics g, Image img, int frame, int x, int y, int w, int h) {
        Draw.drawRegion(g, img, 0, 0, w, h, x, y, 0);
    }
}

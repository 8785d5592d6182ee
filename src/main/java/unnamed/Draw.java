package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a region of an image at its top-left corner (dx, dy) through a clip,
 * so a region reaching past the image's edge does not throw.
 */
public final class Draw {

    private Draw() {
    }

    public static void drawRegion(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int anchor) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        // clipRect intersects with the current clip, so nothing is drawn outside it. The old clip
        // is put back afterwards.
        g.clipRect(dx, dy, w, h);
        // Shifts the whole image so that (sx, sy) lands on (dx, dy). anchor is not read.
        g.drawImage(img, dx - sx, dy - sy, Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}

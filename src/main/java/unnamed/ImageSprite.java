package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A still image drawn at its position with an anchor.
 */
public class ImageSprite extends Drawable {

    private Image image;

    public ImageSprite(Image image, int x, int y, int anchor) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.anchor = anchor;
    }

    public void paint(Graphics g, int x, int y) {
        g.drawImage(image, x, y + offsetY, anchor);
    }

    public void update() {
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An animated image: a sprite drawn through the camera it is given.
 */
public class ImageSprite3 extends Actor {

    public ImageSprite3(Image image, int rows, int columns) {
        super(image, rows, columns);
    }

    public void paint(Graphics g) {
        draw(g);
    }

    public void setRenderer(Camera camera) {
        viewport = camera;
    }
}

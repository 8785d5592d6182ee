package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A bullet of the last boss: once launched it falls at its speed and goes out when it leaves the view.
 */
public class Gauge extends Actor {

    public Gauge(Image image) {
        super(image, 1, image.getWidth() / image.getHeight());
    }

    public void update() {
        super.update();
        posY += speed;
        if (!isInViewport()) {
            setVisible(false);
            setEnabled(false);
        }
    }
}

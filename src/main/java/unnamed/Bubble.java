package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A piece of a burst: flies from the burst point in its direction (1 up, 2 down, 3 left, 4 right, 5-8 the diagonals
 * up-right, down-right, down-left, up-left; 9-16 the same again) at its speed, and goes out when it leaves the view.
 */
public class Bubble extends Actor {

    static final int[] stepX = {0, 0, -1, 1, 1, 1, -1, -1};
    static final int[] stepY = {-1, 1, 0, 0, -1, 1, 1, -1};

    public Bubble(Image image) {
        super(image, 1, image.getWidth() / image.getHeight());
    }

    public void update() {
        super.update();
        translate(stepX[(direction - 1) % 8] * speed, stepY[(direction - 1) % 8] * speed);
        if (!isInViewport()) {
            setVisible(false);
            setEnabled(false);
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A hand of the last boss: in animation 4 it sweeps sideways by its step every tick.
 */
public class Bar extends Actor {

    private int step;

    public Bar(Image image, int step) {
        super(image, 1, image.getWidth() / image.getHeight());
        this.step = step;
    }

    public void update() {
        super.update();
        if (animation == 4) {
            posX += step;
        }
    }
}

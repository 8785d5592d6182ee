package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The victory explosion: it loops its square frames; in animation 2 it hides at its last frame.
 */
public class Explosion extends Actor {

    public static Image image = ImageLoader.load("/graphics/menu/explo");

    public Explosion() {
        super(image, 1, image.getWidth() / image.getHeight());
    }

    public void update() {
        super.update();
        if (animation == 2 && frame == lastFrame && frameTick == frameDelay) {
            setVisible(false);
        }
    }
}

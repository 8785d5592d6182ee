package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A one-shot effect: plays its strip of square frames once, then hides and queues itself for removal from the scene.
 */
public class ImageActor extends Actor {

    public ImageActor(Image image) {
        super(image, 1, image.getWidth() / image.getHeight());
    }

    public void update() {
        super.update();
        if (frame == lastFrame && frameTick == frameDelay) {
            setVisible(false);
            setEnabled(false);
            GameBoard.getInstance().sprites.add(this);
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A charge of the last boss: animation 20 shows it, animation 14 plays its frames and at the last one sets triggered; sent to
 * the boss with moveTo, it hides when it arrives.
 */
public class Arrow extends Actor {

    public boolean triggered;

    public Arrow(Image image) {
        super(image, 1, image.getWidth() / image.getHeight());
    }

    void placeAt(int row, int col) {
        setTile(row, col);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int animation, int direction) {
        frame = 0;
    }

    public void update() {
        super.update();
        if (animation == 14 && frame == lastFrame && frameTick == frameDelay) {
            triggered = true;
        }
    }

    protected void onArrive() {
        setVisible(false);
        triggered = false;
    }
}

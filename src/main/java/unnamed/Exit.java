package unnamed;

/**
 * A harmless effect above a boss (the `exits` list): it plays its frames once in animation 17, then goes.
 */
public class Exit extends Actor {
    public Exit() {
        super(ImageAssets.getEffectB4Image(), 1, 5);
    }

    public void update() {
        super.update();
        if (animation == 17 && frame == lastFrame && frameTick == frameDelay) {
            setVisible(false);
            setEnabled(false);
            GameBoard.getInstance().removeExit(this);
        }
    }
}

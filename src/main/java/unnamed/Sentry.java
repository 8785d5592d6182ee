/*
 * Plays a five-frame animation once, starting from construction, then hides and disables itself.
 */
package unnamed;

public class Sentry extends Character {
    private byte[] idleFrames;

    public Sentry() {
        super(ImageAssets.getSmokeImage(), 1, 5);
        idleFrames = new byte[5];
        idleFrames[1] = 1;
        idleFrames[2] = 2;
        idleFrames[3] = 3;
        idleFrames[4] = 4;
        setAnimation(1);
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 1:
                setFrameMap(idleFrames);
                break;
        }
    }

    public void update() {
        super.update();

        if (animation == 1) {
            // Reaching the last frame ends the actor, so the animation plays a single time.
            if (frame == lastFrame) {
                setVisible(false);
                setEnabled(false);
            }
        }
    }

}

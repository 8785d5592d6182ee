package unnamed;

// Enemy that slides along the board and shows a facing pose in state 8.
public class Crab extends Creature {

    // pointing down animation frames
    private byte[] faceDownFrames = new byte[] {14, 14, 14};
    // Pointing left animation frames
    private byte[] faceLeftFrames = new byte[] {13, 13, 13};
    // Pointing right animation frames
    private byte[] faceRightFrames = new byte[] {12, 12, 12};
    // Pointing up animation frames
    private byte[] faceUpFrames = new byte[] {15, 15, 15};

    public Crab(boolean toggleY, int levelId) {
        super(ImageAssets.getCrabImage(), 1, 16, 2, 2, toggleY, levelId);
        setAnimation(4);
        setDirection(4);
        // The hitbox is built once and re-centered on each getHitRect call, so callers share this
        // instance.
        hitRect = new Rect(posX - 10, posY - 10, 20, 20);
        radius = 1;
        setTag(12);
    }

    // Returns a 20x20 hitbox centered on the position
    public Rect getHitRect() {
        // The position changes while the crab walks. For example, posX 50 gives x 40, so the box
        // spans 40 to 60.
        hitRect.x = posX - 10;
        hitRect.y = posY - 10;
        return hitRect;
    }

    // handles state transitions, switching animation and hit behavior
    protected void onStateChange(int oldState, int newState, int frameId, int dir) {
        // Parent handling comes first, so the frame maps set below take precedence.
        super.onStateChange(oldState, newState, frameId, dir);

        switch (frameId) {

            case 4:
                // Walking makes the crab hittable again.
                immune = false;
                break;

            case 8:
                switch (dir) {

                    case 1:
                        setFrameMap(faceDownFrames);
                        break;

                    case 2:
                        setFrameMap(faceLeftFrames);
                        break;

                    case 3:
                        setFrameMap(faceUpFrames);
                        break;

                    case 4:
                        setFrameMap(faceRightFrames);
                        break;
                }
                break;
        }
    }

    public void update() {

        // Common movement update
        super.update();

        if (!stunned && !hurt) {
            if (animation == 4) {
                MoveRules.walkAndShootDart(this, sightRange);
            }

            // After the last facing frame, the crab walks again and the board chooses the new
            // heading.
            if (animation == 8 && frame == lastFrame) {
                setAnimation(4);
                GameBoard.getInstance().rotateAgent(this);
            }
        }
    }
}

package unnamed;

// Enemy that slides along the board and shows a facing pose in state 8.
public class Bear extends Creature {

    // down frames
    private byte[] faceDownFrames = new byte[] {6, 6, 6};

    // left frames
    private byte[] faceLeftFrames = new byte[] {3, 3, 3};

    // right frames
    private byte[] faceRightFrames = new byte[3];

    // up frames
    private byte[] faceUpFrames = new byte[] {9, 9, 9};

    /**
     * The hitbox object is created here once. getHitRect re-centers it on each call, so every
     * caller gets this same mutable instance.
     */
    public Bear(boolean toggleY, int levelId) {
        super(ImageAssets.getBearImage(), 1, 13, 2, 2, toggleY, levelId);
        setAnimation(4);
        setDirection(4);
        hitRect = new Rect(posX - 10, posY - 10, 20, 20);
        radius = 1;
        setTag(14);
    }

    // 20x20 hitbox centered on the position
    public Rect getHitRect() {
        // This is recomputed on every call because the position moves. For example, posX 100 gives
        // x 90, so the box spans 90 to 110.
        hitRect.x = posX - 10;
        hitRect.y = posY - 10;
        return hitRect;
    }

    // applies animation and interaction rules per behavioral state
    protected void onStateChange(int oldState, int newState, int frameId, int dir) {
        // The parent handler runs first, so the frame maps set below replace whatever it chose.
        super.onStateChange(oldState, newState, frameId, dir);

        switch (frameId) {

            case 4:
                // Hits are enabled again when walking
                immune = false;
                break;

            case 8:
                // Facing frames for the given direction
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
                MoveRules.walkAndShootFire(this, sightRange);
            }

            // After the facing pose shows its last frame, the bear walks again and the board picks
            // its new heading.
            if (animation == 8 && frame == lastFrame) {
                setAnimation(4);
                GameBoard.getInstance().rotateAgent(this);
            }
        }
    }
}

/*
 * A creature that walks and leaps bombs in state 4. In state 14 it rises on frames 0,12 to 16 and
 * moves to state 16, where it spins toward the player's cell for 126 updates. It then descends in
 * state 15 on the same frames backward and returns to walking, with a board rotation. updateRegion
 * only swaps frame maps after the Creature handling; all transitions happen in update and pause
 * while stunned or hurt.
 */
package unnamed;

public class Warlord extends Creature {
    private byte[] ascendFrames;
    private byte[] descendFrames;
    private byte[] spinFrames;
    // Ticks spent in the spin state
    private int spinTicks;
    /**
     * With the strict comparison, 125 keeps the spin going for 126 updates.
     */
    private final int spinLimit;

    public Warlord(boolean spawning, int flag) {
        super(ImageAssets.getObject13Image(), 1, 20, 2, 2, spawning, flag);
        // Index 0 of ascendFrames and index 5 of descendFrames stay 0, so both maps pass through
        // frame 0.
        ascendFrames = new byte[6];
        ascendFrames[1] = 12;
        ascendFrames[2] = 13;
        ascendFrames[3] = 14;
        ascendFrames[4] = 15;
        ascendFrames[5] = 16;
        descendFrames = new byte[6];
        descendFrames[0] = 16;
        descendFrames[1] = 15;
        descendFrames[2] = 14;
        descendFrames[3] = 13;
        descendFrames[4] = 12;
        spinFrames = new byte[] { 17, 18, 17, 19 };
        spinTicks = 0;
        spinLimit = 125;
        radius = 1;
        setTag(10);
    }

    public int getScreenY() {
        return super.getScreenY() + 5;
    }

    @Override
    protected boolean isInViewport() {
        // Change height of comparison to top of visible area
        if (viewport != null &&
                !viewport.bounds.intersects(posX - (width >> 1), posY - height + 5, width, height)) {
            return false;
        }
        return true;
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        super.updateRegion(animation, previousAnimation, level, regionA);
        switch (level) {
            case 14:
                setFrameMap(ascendFrames);
                break;
            case 15:
                setFrameMap(descendFrames);
                break;
            case 16:
                setFrameMap(spinFrames);
                break;
        }
    }

    public void update() {
        super.update();
        if (!stunned && !hurt) {
            switch (animation) {
                case 4:
                    // Only state 4 hands control to MoveRules; the other states wait for their
                    // last frame or the spin count.
                    MoveRules.walkAndLeapBombs(this, blocked, flagG);
                    break;
                case 14:
                    if (frame == lastFrame) {
                        setAnimation(16);
                    }
                    break;
                case 15:
                    if (frame == lastFrame) {
                        setAnimation(4);
                        GameBoard.getInstance().rotateAgent(this);
                    }
                    break;
                case 16:
                    MoveRules.moveAndResolve(this, blocked, flagG, false, GameBoard.getInstance().getPlayer().getRow(),
                            GameBoard.getInstance().getPlayer().getColumn());
                    spinTicks++;
                    if (spinTicks > spinLimit) {
                        spinTicks = 0;
                        setAnimation(15);
                    }
                    break;
            }
        }
    }
}

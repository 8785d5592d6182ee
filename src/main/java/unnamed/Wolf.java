/*
 * Defines an enemy that starts shielded and walks toward the player's current cell. In state 12 it
 * plays its hiding frames, then stays invisible and unshielded for a fixed count of ticks. State
 * 13 then brings it back, and it walks on after rotateAgent. While it walks without a shield it
 * counts ticks until the shield returns.
 */
package unnamed;

// Enemy that hides for a while, reappears, and needs time before it can hide again.
public class Wolf extends Creature {

    // frames shown while hiding
    private byte[] attackFrames = new byte[] {12, 13, 14};

    // frames shown while reappearing
    private byte[] retreatFrames = new byte[] {14, 13, 12};

    // ticks spent hidden
    private int attackTimer = 0;

    /**
     * The timer must exceed this, so the wolf stays hidden for 26 ticks after reaching the last
     * hiding frame.
     */
    private final int attackTicks = 25;

    // ticks since the last hiding
    private int rechargeTimer = 0;

    /**
     * The shield returns on the 251st unshielded walking tick.
     */
    private final int rechargeTicks =  250;

    public Wolf(boolean toggleY, int levelId) {

        super(ImageAssets.getWolfImage(), 1, 17, 2, 2, toggleY, levelId);
        shielded = true;
        radius = 1;
        setTag(13);
    }

    protected void onStateChange(int oldState, int newState, int frameId, int dir) {
        super.onStateChange(oldState, newState, frameId, dir);

        switch (frameId) {
            case 12:
                setFrameMap(attackFrames);
                break;

            case 13:
                setFrameMap(retreatFrames);
                break;
        }
    }

    public void update() {

        // Common movement update
        super.update();

        if (!stunned && !hurt) {

            switch (animation) {

                case 4:
                    MoveRules.moveAndResolve(this, holdUp, holdDown, false, GameBoard.getInstance().getPlayer().getRow(), GameBoard.getInstance().getPlayer().getColumn());
                    if (!shielded) {
                        rechargeTimer++;
                        // The counter only advances in state 4, so time spent hidden or
                        // reappearing does not count toward the recharge.
                        if (rechargeTimer > rechargeTicks) {
                            shielded = true;
                            rechargeTimer = 0;
                        }
                    }
                    break;

                case 12:
                    // Stay hidden for attackTicks ticks after the hiding frames
                    if (frame == lastFrame) {
                        setVisible(false);
                        // Dropping the shield here is what starts the recharge count once walking
                        // resumes.
                        shielded = false;
                        attackTimer++;
                        if (attackTimer > attackTicks) {
                            attackTimer = 0;
                            setAnimation(13);
                        }
                    }
                    break;

                case 13:
                    // Reappear, then walk again
                    setVisible(true);
                    // Visibility is restored on every tick of state 13, before the last-frame
                    // check.
                    if (frame == lastFrame) {
                        setAnimation(4);
                        GameBoard.getInstance().rotateAgent(this);
                    }
                    break;
            }
        }
    }
}

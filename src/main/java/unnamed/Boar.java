/*
 * Defines a walking enemy. While it is in animation 4 and neither stunned nor hurt, update passes
 * the player's current row and column to MoveRules.moveAndResolve on each tick. onStateChange
 * reacts to each animation switch. State 4 picks a directional frame map, and state 6 takes blast
 * damage once per vulnerable window. State 2 hides and disables the boar, sweeps the board from
 * its cell with strength power, and removes it. checkAttackHit moves it into state 2 when health
 * reaches zero.
 */
package unnamed;

// Enemy that walks the board and explodes at its cell when it dies.
public class Boar extends Creature {

    public Boar(boolean toggleY, int levelId) {
        super(ImageAssets.getBoarImage(), 1, 12, 2, 1, toggleY, levelId);
        setAnimation(4);
        setDirection(4);
        setMode(1);
        // Strength handed to sweepAll when the boar dies in state 2.
        power = 5;
        radius = 1;
        setTag(15);
    }

    // handles all state transitions such as walking, damage and death
    protected void onStateChange(int oldState, int newState, int frameId, int dir) {

        // Branches on frameId alone; the Creature handler is not called here, so every reaction
        // this creature needs lives in this switch.
        switch (frameId) {

            case 1:
                setFrameMap(frameMap);
                break;

            case 2:
                hurt = false;
                stunned = false;
                setVisible(false);
                setEnabled(false);

                // Explode at this cell on death
                GameBoard.getInstance().sweepAll(getRow(), getColumn(), power, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), getOwnerId(), this);
                GameBoard.getInstance().removeCreature(this);
                break;

            case 4:
                // Only update the animation frame when facing a new direction
                switch (dir) {
                    // A new frame map is set only when dir differs from the current direction, so
                    // entering state 4 again facing the same way keeps the running frames.
                    case 1:
                        if (direction != 1) {
                            setFrameMap(leftFrames);
                        }
                        break;

                    case 2:
                        if (direction != 2) {
                            setFrameMap(rightFrames);
                        }
                        break;

                    case 3:
                        if (direction != 3) {
                            setFrameMap(upFrames);
                        }
                        break;

                    case 4:
                        if (direction != 4) {
                            setFrameMap(downFrames);
                        }
                        break;
                }
                setDelay(3);
                break;

            case 5:
                setFrameMap(frameMap);
                break;

            case 6:
                // The flag makes one entry into state 6 cost the board's blast range once. For
                // example, health 3 with blast range 3 leaves 0, which checkAttackHit turns into
                // death.
                if (vulnerable) {
                    health -= GameBoard.getInstance().getBlastRange();
                    vulnerable = false;
                }
                setFrameMap(frameMap);
                break;
        }
    }

    // health reaching exactly zero triggers the death state once
    protected void checkAttackHit() {
        // Only exact zero matches; resetting health to -1 keeps later calls from entering state 2
        // again.
        if (health == 0) {
            setAnimation(2);
            health = -1;
        }
    }

    public void update() {

        // Common movement update
        super.update();

        if (!stunned && !hurt) {
            if (animation == 4) {
                MoveRules.moveAndResolve(this, holdUp, holdDown, false, GameBoard.getInstance().getPlayer().getRow(), GameBoard.getInstance().getPlayer().getColumn());
            }
        }
    }
}

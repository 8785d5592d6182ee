/*
 * Defines an enemy that walks toward the player's current cell like the boar but does not die as
 * soon as it runs out of health. Once health is at or below zero, update takes it through three
 * steps. It turns in state 8, then rises in state 17, which records the player's cell and shows a
 * target marker there. Finally it falls in state 18 from row 0 of that column until it reaches the
 * recorded row, and state 2 then hides it, sweeps the board from its cell and removes it. The
 * marker is a separate Character added to the board's display, and it is saved and restored after
 * the snake's own state.
 */
package unnamed;

// Enemy that, once out of health, marks the player's cell, leaves the screen upwards and drops back onto the marked cell.
public class Snake extends Creature {

    // Animation frame indices for each behavior phase
    private byte[] turnFrames = new byte[] {12, 13, 14, 15};
    private byte[] eatFrames  = new byte[] {16, 17, 18};
    private byte[] hideFrames = new byte[] {21, 20, 19};

    /**
     * Player cell recorded on entering state 17; the fall in state 18 stops when the snake reaches
     * this row.
     */
    int row;
    int column;
    Character marker;

    public Snake(boolean toggleY, int levelId) {
        super(ImageAssets.getSnakeImage(), 1, 22, 2, 1, toggleY, levelId);
        setAnimation(4);
        setDirection(4);
        setMode(1);
        power = 5;
        radius = 1;
        setTag(11);
        marker = new Character(ImageAssets.getTargetImage(), 1, 3);
        marker.setVisible(false);
        GameBoard.getInstance().getDisplay().add(marker);
    }

    // Drawn 4 pixels lower than the base position
    public int getScreenY() {
        return super.getScreenY() + 4;
    }

    // Include the lower baseline offset when testing on-screen visibility
    protected boolean isInViewport() {
        if (viewport != null && !viewport.area.intersects(posX - (width >> 1), posY - height + 4, width, height)) {
            return false;
        }
        return true;
    }

    // Handles all state transitions for the snake
    protected void onStateChange(int oldState, int newState, int frameId, int dir) {
        if (marker != null) marker.setVisible(false); // null while Creature's constructor sets the first animation

        // Keeps the animation being left in resumeAnimation, unless it is the same one being
        // entered.
        if (oldState != frameId) {
            this.resumeAnimation = oldState;
        }

        // Animation runs by default; only state 1 stops it.
        setRunning(true);

        switch (frameId) {

            case 1:
                setRunning(false);
                setFrameMap(frameMap);
                break;

            case 2:
                hurt = false;
                stunned = false;
                setVisible(false);
                setEnabled(false);
                marker.setVisible(false);
                GameBoard.getInstance().sweepAll(getRow(), getColumn(), power, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), getOwnerId(), this);
                GameBoard.getInstance().removeCreature(this);
                break;

            case 4:
                switch (dir) {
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
                if (vulnerable) {
                    health -= GameBoard.getInstance().getBlastRange();
                    vulnerable = false;
                }
                setFrameMap(frameMap);
                break;

            case 8:
                setFrameMap(turnFrames);
                break;

            case 17:
                column = GameBoard.getInstance().getPlayer().getColumn();
                row = GameBoard.getInstance().getPlayer().getRow();
                setFrameMap(eatFrames);
                setLooping(false);
                // Centres the marker horizontally in the 23-pixel cell. Column 4 with a
                // 9-pixel-wide marker gives x = 92 + 7 = 99, and y is row * 23 + 5.
                marker.setPosition(column * 23 + (23 - marker.getWidth2()) / 2, row * 23 + 5);
                marker.setVisible(true);
                break;

            case 18:
                setFrameMap(hideFrames);
                setLooping(false);
                break;
        }
    }

    /**
     * Left empty so that zero health does not jump straight to state 2; update sends the snake
     * through states 8, 17 and 18 first.
     */
    protected void checkAttackHit() {}

    // Re-arms the pending hit after a short delay
    protected void tickAttackDelay() {

        if (!vulnerable) {
            attackDelayTicks++;
            // The counter must pass 12, so the hit is re-armed on the 13th tick without
            // vulnerability. The snake then returns to walking with its current direction applied
            // again.
            if (attackDelayTicks > 12) {
                setAnimation(4);
                setDirection(getDirection());
                vulnerable = true;
                attackDelayTicks = 0;
            }
        }
    }

    public void update() {

        // Common movement update
        super.update();

        if (!stunned && !hurt) {
            switch (animation) {

                case 4:
                    MoveRules.moveAndResolve(this, holdUp, holdDown, false, GameBoard.getInstance().getPlayer().getRow(), GameBoard.getInstance().getPlayer().getColumn());
                    // At or below zero, so damage that overshoots zero still starts the exit
                    // sequence.
                    if (health <= 0) {
                        setAnimation(8);
                    }
                    break;

                case 8:
                    // Turn, then mark the player's cell
                    if (frame == lastFrame) {
                        setAnimation(17);
                    }
                    // Set on each turning tick; the rise and fall below move posY by speed on
                    // every tick.
                    setSpeed(10);
                    break;

                case 17:
                    // Rise off-screen, then reappear at the top of the marked column
                    posY -= speed;
                    // isInViewport treats posY as the sprite's bottom edge, so this waits until
                    // posY is more than one sprite height above zero. setTile then places the
                    // snake in row 0 of the marked column.
                    if (posY + height < 0) {
                        setAnimation(18);
                        setTile(0, column);
                    }
                    break;

                case 18:
                    // Drop down until reaching the marked row
                    posY += speed;
                    // The row is derived from posY, so the snake keeps dropping by speed pixels
                    // each tick until it lands in the recorded row.
                    if (getRow() == row) {
                        setAnimation(2);
                    }
                    break;
            }
        }
    }

    // serialize: parent state followed by marker state
    public int writeState(byte[] stateBuf, int pos) {
        // readState must read in the same order: the parent's bytes first, then the marker's.
        int next = super.writeState(stateBuf, pos);
        next = marker.writeState(stateBuf, next);
        return next;
    }

    // deserialize: parent then marker
    public int readState(byte[] stateBuf, int pos) {
        int next = super.readState(stateBuf, pos);
        next = marker.readState(stateBuf, next);
        return next;
    }
}

/*
 * Implements a bomb-like piece created for an owner actor, taking its range, blast type and power
 * from that owner. update drives it by animation number: an idle countdown that switches to
 * animation 2, a slide along a direction until a creature sits in the next cell, a straight fall
 * to a chosen row, and an Animator-driven arc that lands on a free cell or vanishes. updateRegion
 * applies per-state effects on the shared TileMap and GameBoard: occupying a cell with bit 0x20,
 * clearing cells, exploding, or showing a target marker sprite. Every setVisible call on the unit
 * bumps the owner's actionCount, and the save format appends the unit's fields, the animator's and
 * the marker's after GameActor's.
 */
package unnamed;

public class Unit extends GameActor {
    /**
     * All four frame maps hold the same sequence; setBombType picks one per type.
     */
    private byte[] idleFrames = new byte[]{0, 1, 0, 2};
    private byte[] walkFrames = new byte[]{0, 1, 0, 2};
    private byte[] attackFrames = new byte[]{0, 1, 0, 2};
    private byte[] deathFrames = new byte[]{0, 1, 0, 2};
    /**
     * The number of idleCounter ticks allowed before the unit switches to animation 2; the
     * constructor sets it to 75.
     */
    private int timeout;
    private int idleCounter;
    private int bombType;
    GameActor owner;
    /**
     * Copied from the owner's energy at creation and passed to sweepAll as the reach.
     */
    int blastRange;
    /**
     * The owner's id at creation; type 3 skips the idle countdown in update.
     */
    int blastType;
    /**
     * Not assigned in this class. update uses it in animation 4 without a null test, so it must be
     * set before that animation starts; saving skips it when null.
     */
    Animator animator;
    /**
     * The row a falling unit stops at, chosen in updateRegion state 5.
     */
    public int targetRow;
    /**
     * Target marker showing where a falling unit will land; hidden except after state 5.
     */
    Actor sprite;
    public int power;

    /**
     * Takes range, blast type and power from the owner at this moment, so later changes to the
     * owner do not affect this unit. bodyRect is centred with a one-pixel inset: the offsets are
     * half the size minus one and the rect is two pixels smaller. For a 16x16 frame the rect is
     * 14x14 and starts 7 pixels up and left of the position. The marker is added to the display
     * here, hidden.
     */
    public Unit(GameActor owner) {
        super(SpriteIds.getBombImage(), 1, 3);
        this.setTimeout(75);
        this.setSpeed(7);
        this.owner = owner;
        this.offsetX = super.width / 2 - 1;
        this.offsetY = super.height / 2 - 1;
        super.bodyRect = new Rect(super.posX - this.offsetX, super.posY - this.offsetY, super.width - 2, super.height - 2);
        this.blastRange = owner.getEnergy();
        this.blastType = owner.getOwnerId();
        this.power = owner.getSpeed2();
        super.setTag(2);
        this.sprite = new Actor(SpriteIds.getTargetImage(), 1, 3);
        this.sprite.setVisible(false);
        GameBoard.getInstance().getDisplay().add(this.sprite);
    }

    /**
     * Places the unit one pixel higher than GameActor.setTile does; row 2, col 3 gives (80, 56).
     */
    public void setTile(final int row, final int col) {
        super.setPosition(col * 23 + 11, row * 23 + 11 - 1);
    }

    /**
     * Dispatches on state. The marker is hidden first, so only state 5 leaves it showing.
     */
    protected void updateRegion(final int sourceX, final int sourceY, final int state, final int direction) {
        this.sprite.setVisible(false);
        switch (state) {
            case 2: {
                this.explode();
                this.sprite.setVisible(false);
                break;
            }
            // Resets to the idle frames when the incoming direction differs from the current one,
            // then clears the unit's cell on the grid, including the neighbour marks.
            case 3: {
                this.setDelay(3);
                switch (direction) {
                    case 1: {
                        if (super.direction != 1) {
                            this.setFrameMap(this.idleFrames);
                            break;
                        }
                        break;
                    }
                    case 2: {
                        if (super.direction != 2) {
                            this.setFrameMap(this.idleFrames);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        if (super.direction != 3) {
                            this.setFrameMap(this.idleFrames);
                            break;
                        }
                        break;
                    }
                    case 4: {
                        if (super.direction != 4) {
                            this.setFrameMap(this.idleFrames);
                            break;
                        }
                        break;
                    }
                }
                GameBoard.getInstance().getGrid().clearTile(this.getRow(), this.getColumn());
                break;
            }
            // Clears the cell one row below the unit's current row.
            case 4: {
                GameBoard.getInstance().getGrid().clearTile(this.getRow() + 1, this.getColumn());
                break;
            }
            case 5: {
                this.setFrameMap(this.idleFrames);
                // land somewhere within two rows of the player
                this.targetRow = RandomUtil.nextInRange(GameBoard.getInstance().getPlayer().getRow() - 2, GameBoard.getInstance().getPlayer().getRow() + 2);
                // Centres the marker horizontally in the unit's column and places it 5 pixels into
                // the target row: column 3 with a 15-pixel-wide marker gives x = 69 + 4 = 73.
                this.sprite.setPosition(this.getColumn() * 23 + (23 - this.sprite.getWidth2()) / 2, this.targetRow * 23 + 5);
                this.sprite.setVisible(true);
                break;
            }
            // Settles the unit: sets delay 5 and reapplies the sheet for the current bomb type. It
            // then marks the cell with 0x20, so hasBomb becomes true and canPlaceBomb false there,
            // and stores the unit in the board's cellsE table at the same row and column.
            case 1: {
                this.setFrameMap(this.idleFrames);
                this.setDelay(5);
                this.setBombType(this.getBombType());
                GameBoard.getInstance().getGrid().setFlag20(this.getRow(), this.getColumn());
                GameBoard.getInstance().getCellsE()[this.getRow()][this.getColumn()] = this;
                break;
            }
        }
    }

    /**
     * Hiding first counts toward the owner's actionCount. sweepAll gets the unit's cell, its
     * range, its blast type and the owner; the cell's bits are cleared afterwards, and then
     * triggerBlasts is called with this unit.
     */
    public void explode() {
        this.setVisible(false);
        this.setEnabled(false);
        GameBoard.getInstance().sweepAll(this.getRow(), this.getColumn(), this.blastRange, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), this.blastType, this.owner);
        GameBoard.getInstance().getGrid().clearTile(this.getRow(), this.getColumn());
        GameBoard.getInstance().triggerBlasts(this);
    }

    public int getBombType() {
        return this.bombType;
    }

    /**
     * Types 1, 3 and 4 swap both the sheet and the frame map; type 5 keeps the current sheet and
     * changes only the frames. Any other value is stored with no visual change. readState calls
     * this to restore the sheet.
     */
    public void setBombType(final int bombType) {
        this.bombType = bombType;
        switch (bombType) {
            case 1: {
                this.setSheet(SpriteIds.getBombImage(), 1, 3);
                this.setFrameMap(this.idleFrames);
                break;
            }
            case 3: {
                this.setSheet(SpriteIds.getRemoteBomImage(), 1, 3);
                this.setFrameMap(this.walkFrames);
                break;
            }
            case 4: {
                this.setSheet(SpriteIds.getSpikeBomImage(), 1, 3);
                this.setFrameMap(this.attackFrames);
                break;
            }
            case 5: {
                this.setFrameMap(this.deathFrames);
                break;
            }
        }
    }

    /**
     * Draws 3 pixels lower than GameActor's placement.
     */
    public int getScreenY() {
        return super.getScreenY() + 3;
    }

    /**
     * Every call, showing or hiding, adds one to the owner's actionCount directly, without the
     * getMaxAction clamp that advanceAction applies. The marker is a plain Actor, so its calls do
     * not count.
     */
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        this.owner.actionCount++;
    }

    /**
     * Each slide step sets animation 3 and a direction (3 left, 4 right, 1 up, 2 down), then moves
     * by the distance the board's probe returns.
     */
    public void moveLeft() {
        this.setAnimation(3);
        this.setDirection(3);
        super.posX -= GameBoard.getInstance().probeLeft(this, false, false, true);
    }

    public void moveRight() {
        this.setAnimation(3);
        this.setDirection(4);
        super.posX += GameBoard.getInstance().probeRight(this, false, false, true);
    }

    public void moveUp() {
        this.setAnimation(3);
        this.setDirection(1);
        super.posY -= GameBoard.getInstance().probeUp(this, false, false, true);
    }

    public void moveDown() {
        this.setAnimation(3);
        this.setDirection(2);
        super.posY += GameBoard.getInstance().probeDown(this, false, false, true);
    }

    /**
     * Runs Actor's update first, then acts on the current animation number.
     */
    public void update() {
        super.update();
        // Units falling in animation 5, and units of blast type 3, never count down. With timeout
        // 75 the counter passes it on the 76th counted tick. While the unit is airborne in
        // animation 4 the switch is skipped but the counter keeps growing, so it fires on the
        // first tick after landing.
        if (this.animation != 5 && this.blastType != 3) {
            ++this.idleCounter;
            if (this.idleCounter > this.getTimeout() && this.getAnimation() != 4) {
                SoundManager.getInstance().playBombSound();
                this.setAnimation(2);
                this.idleCounter = 0;
            }
        }
        // Sliding: each tick checks the next cell in the facing direction for a creature. If one
        // is there, hasCollisionAt stops the slide; otherwise the unit moves one probe step.
        if (this.animation == 3) {
            switch (this.direction) {
                case 1: {
                    if (!this.hasCollisionAt(-1, 0)) {
                        this.moveUp();
                        break;
                    }
                    break;
                }
                case 2: {
                    if (!this.hasCollisionAt(1, 0)) {
                        this.moveDown();
                        break;
                    }
                    break;
                }
                case 3: {
                    if (!this.hasCollisionAt(0, -1)) {
                        this.moveLeft();
                        break;
                    }
                    break;
                }
                case 4: {
                    if (!this.hasCollisionAt(0, 1)) {
                        this.moveRight();
                        break;
                    }
                    break;
                }
            }
        }
        // Falling: moves down by speed pixels (7 from the constructor) each tick until its row
        // equals targetRow, then snaps to that cell.
        if (this.animation == 5) {
            super.posY += this.speed;
            if (this.getRow() == this.targetRow) {
                this.setTile(this.getRow(), this.getColumn());
                // Landing on the outer ring (rows 0 or 1, the last row, the first or last column)
                // removes the unit and calls triggerBlasts without sweepAll.
                if (this.getRow() <= 1 || this.getRow() >= GameBoard.getInstance().grid.grid.length - 1 || this.getColumn() <= 0 || this.getColumn() >= GameBoard.getInstance().grid.grid[0].length - 1) {
                    this.setVisible(false);
                    this.sprite.setVisible(false);
                    GameBoard.getInstance().triggerBlasts(this);
                }
                else if (!GameBoard.getInstance().getGrid().hasFlag40(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getGrid().hasFlag80(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getGrid().hasBomb(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getGrid().hasFlag200(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getGrid().isHazardTile(this.getRow(), this.getColumn())) {
                    this.setAnimation(1);
                }
                else {
                    this.setVisible(false);
                    this.sprite.setVisible(false);
                    GameBoard.getInstance().triggerBlasts(this);
                }
            }
        }
        // Arc flight: the animator advances each tick. Once its offset passes the threshold for
        // the direction (125 down, 60 left or right, below -106 otherwise), the landing cell is
        // tested.
        if (this.animation == 4) {
            this.animator.tick();
            switch (this.direction) {
                case 2: {
                    if (this.animator.getOffset() >= 125) {
                        // A free grid cell that the terrain does not block stops the motion. If
                        // that cell is a pit the unit is removed; otherwise it settles as
                        // animation 1.
                        if (GameBoard.getInstance().getGrid().isFreeTile(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getTerrain().isBlocked(this.getRow(), this.getColumn())) {
                            this.animator.setMotion(0, 0, 0, 0);
                            if (GameBoard.getInstance().getPanel().isPit(this.getRow(), this.getColumn())) {
                                this.setVisible(false);
                                GameBoard.getInstance().triggerBlasts(this);
                            }
                            else {
                                this.setAnimation(1);
                            }
                            break;
                        }
                        // Going past the edge removes the unit; otherwise the animator gets a new
                        // motion and later ticks test again.
                        if (this.getRow() >= GameBoard.getInstance().getPanel().getTiles()[0].length) {
                            this.setVisible(false);
                            GameBoard.getInstance().triggerBlasts(this);
                            break;
                        }
                        this.animator.setMotion(-2, 110, 0, 8);
                        break;
                    }
                    break;
                }
                case 3: {
                    if (this.animator.getOffset() >= 60) {
                        if (GameBoard.getInstance().getGrid().isFreeTile(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getTerrain().isBlocked(this.getRow(), this.getColumn())) {
                            this.animator.setMotion(0, 0, 0, 0);
                            if (GameBoard.getInstance().getPanel().isPit(this.getRow(), this.getColumn())) {
                                this.setVisible(false);
                                GameBoard.getInstance().triggerBlasts(this);
                            }
                            else {
                                this.setAnimation(1);
                            }
                            break;
                        }
                        if (this.getColumn() < 0) {
                            this.setVisible(false);
                            GameBoard.getInstance().triggerBlasts(this);
                            break;
                        }
                        this.animator.setMotion(-34, -80, -1, 20);
                        break;
                    }
                    break;
                }
                case 4: {
                    if (this.animator.getOffset() >= 60) {
                        if (GameBoard.getInstance().getGrid().isFreeTile(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getTerrain().isBlocked(this.getRow(), this.getColumn())) {
                            this.animator.setMotion(0, 0, 0, 0);
                            if (GameBoard.getInstance().getPanel().isPit(this.getRow(), this.getColumn())) {
                                this.setVisible(false);
                                GameBoard.getInstance().triggerBlasts(this);
                            }
                            else {
                                this.setAnimation(1);
                            }
                            break;
                        }
                        if (this.getColumn() >= GameBoard.getInstance().getPanel().getTiles()[0].length) {
                            this.setVisible(false);
                            GameBoard.getInstance().triggerBlasts(this);
                            break;
                        }
                        this.animator.setMotion(34, -80, 1, 20);
                        break;
                    }
                    break;
                }
                default: {
                    // The default branch serves every direction other than 2, 3 and 4, and its
                    // threshold is a lower bound rather than an upper one.
                    if (this.animator.getOffset() < -106) {
                        if (GameBoard.getInstance().getGrid().isFreeTile(this.getRow(), this.getColumn()) && !GameBoard.getInstance().getTerrain().isBlocked(this.getRow(), this.getColumn())) {
                            this.animator.setMotion(0, 0, 0, 0);
                            if (GameBoard.getInstance().getPanel().isPit(this.getRow(), this.getColumn())) {
                                this.setVisible(false);
                                GameBoard.getInstance().triggerBlasts(this);
                            }
                            else {
                                this.setAnimation(1);
                            }
                            break;
                        }
                        if (this.getRow() < 0) {
                            this.setVisible(false);
                            GameBoard.getInstance().triggerBlasts(this);
                            break;
                        }
                        this.animator.setMotion(0, -110, 0, -8);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Checks every creature for one at the offset cell. On a hit it also stops the unit: it sets
     * animation 1 and direction 0 and snaps the unit to its current tile, so callers get that side
     * effect along with true. Entries in the creatures list must be Creature instances, or the
     * cast throws ClassCastException.
     */
    public boolean hasCollisionAt(final int rowOffset, final int colOffset) {
        for (int i = 0; i < GameBoard.getInstance().creatures.count(); ++i) {
            final Actor creature = (Creature)GameBoard.getInstance().creatures.get(i);
            if (creature.getRow() == this.getRow() + rowOffset && creature.getColumn() == this.getColumn() + colOffset) {
                this.setAnimation(1);
                this.setDirection(0);
                this.setTile(this.getRow(), this.getColumn());
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the rect's corner from the current position on each call, since the move methods
     * change only posX and posY. Width and height stay as set by the constructor or by readState.
     */
    public Rect getBodyRect() {
        super.bodyRect.x = super.posX - this.offsetX;
        super.bodyRect.y = super.posY - this.offsetY;
        return super.bodyRect;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(final int timeout) {
        this.timeout = timeout;
    }

    /**
     * Appends eight 4-byte ints (32 bytes) after GameActor's record, then the animator's state
     * only when one exists, then the marker's. The reader must have an animator in the same null
     * state, or the offsets drift.
     */
    public int writeState(final byte[] data, int offset) {
        offset = super.writeState(data, offset);
        System.arraycopy(ByteCodec.intToBytes(this.timeout), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.idleCounter), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.bombType), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.blastRange), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.blastType), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.targetRow), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.power), 0, data, offset, 4);
        offset += 4;
        // The owner's actionCount is saved here too, so loading a unit rewrites the owner's count.
        System.arraycopy(ByteCodec.intToBytes(this.owner.actionCount), 0, data, offset, 4);
        offset += 4;
        if (this.animator != null) {
            offset = this.animator.writeState(data, offset);
        }
        return this.sprite.writeState(data, offset);
    }

    /**
     * Mirrors writeState field for field. setBombType runs last, so the sheet and frame map match
     * the loaded type.
     */
    public int readState(final byte[] data, int offset) {
        offset = super.readState(data, offset);
        this.timeout = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.idleCounter = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.bombType = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.blastRange = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.blastType = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.targetRow = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.power = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        // Overwrites the owner's count with the saved value; if several units share one owner, the
        // last one read wins.
        this.owner.actionCount = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        if (this.animator != null) {
            offset = this.animator.readState(data, offset);
        }
        offset = this.sprite.readState(data, offset);
        this.setBombType(this.getBombType());
        return offset;
    }
}

/*
 * A falling hazard with a landing marker. In state 18 it drops speed pixels (15) per update toward
 * a target row beside the player's, while shadow marks the landing cell. On reaching that row,
 * unless it is on the player's cell, it switches to state 14. updateRegion's case 14 ends it
 * (state 2) at the grid edge or on a wall or flagged cell; otherwise it goes to state 1, a magma
 * state that clears board actors, cells and hits under it every update for 126 updates before
 * ending. writeState/readState store its own fields, then the shadow's.
 */
package unnamed;

public class Hunter extends Actor {
    private byte[] walkFrames;
    private byte[] attackFrames;
    public int targetRow;
    public int targetY2;
    private int ticks;

    Character shadow;  // Shadow image to indicate where monster will land

    public Hunter() {
        super(ImageAssets.getMeteorImage(), 1, 2);
        walkFrames = new byte[8];
        // walkFrames alternates 0 and 1 across eight steps.
        walkFrames[1] = walkFrames[3] = walkFrames[5] = walkFrames[7] = 1;
        attackFrames = new byte[4];
        attackFrames[1] = 1;
        attackFrames[2] = 2;
        attackFrames[3] = 3;
        setSpeed(15);
        setTag(6);

        shadow = new Character(ImageAssets.getTargetImage(), 1, 3);
        shadow.setVisible(false);
        GameBoard.getInstance().getDisplay().add(shadow);
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        // The marker is hidden for every level, so only case 18 leaves it showing.
        shadow.setVisible(false);
        switch (level) {
            case 1:
                setTag(27);
                // Snaps to its current cell before switching to the four-column magma sheet.
                setTile(getRow(), getColumn());
                setSheet(ImageAssets.getMagmaImage(), 1, 4);
                setFrameMap(attackFrames);
                break;
            case 2:
                setVisible(false);
                setEnabled(false);
                shadow.setVisible(false);
                GameBoard.getInstance().removeHunter(this);
                break;
            case 14:
                // Rows 0 and 1, the last row, column 0 and the last column all end the hazard.
                if (getRow() <= 1 || getRow() >= GameBoard.getInstance().getGrid().getGrid().length - 1 ||
                        getColumn() <= 0 || getColumn() >= GameBoard.getInstance().getGrid().getGrid()[0].length - 1) {
                    setAnimation(2);
                } else if (GameBoard.getInstance().getGrid().isWallTile(getRow(), getColumn()) ||
                        GameBoard.getInstance().getGrid().hasFlag200(getRow(), getColumn())) {
                    setAnimation(2);
                } else {
                    setAnimation(1);
                }
                break;
            case 18:
                setFrameMap(walkFrames);
                // Pick a target row next to the player's row
                targetRow = RandomUtil.nextInt(GameBoard.getInstance().getPlayer().getRow() - 1, GameBoard.getInstance().getPlayer().getRow() + 1);
                // The marker is centred in its 23-pixel column and placed 5 pixels below the top
                // of the target row.
                shadow.setPosition((getColumn() * 23) + ((23 - shadow.getWidth2()) / 2), (targetRow * 23) + 5);
                shadow.setVisible(true);
                break;
        }
    }

    public void update() {
        super.update();

        if (animation == 18) {
            posY += speed;
            // With a 15-pixel step and 23-pixel rows, every row is occupied for at least one
            // update, so the equality check cannot be skipped over.
            if (getRow() == targetRow) {
                if (getRow() != GameBoard.getInstance().getPlayer().getRow() ||
                        getColumn() != GameBoard.getInstance().getPlayer().getColumn()) {
                    setAnimation(14);
                }
            }
        }
        if (animation == 14) {
            if (frame == lastFrame && frameTick == frameDelay) {
                setAnimation(1);
            }
        }
        if (animation == 1) {
            ticks++;
            // The removal and clearing calls run on every update of state 1, so anything entering
            // the cell during the attack is affected too.
            updateWorld();
            if (ticks > 125) {
                setAnimation(2);
                ticks = 0;
            }
        }
    }

    public void updateWorld() {
        GameBoard.getInstance().removeActor(this);
        GameBoard.getInstance().clearCellsForActor(this);
        GameBoard.getInstance().clearHitsForActor(this);
    }

    @Override
    public int writeState(byte[] data, int offset) {
        offset = super.writeState(data, offset);
        // Three ints (12 bytes) follow the Actor fields, then the shadow's own state, in the same
        // order readState uses.
        System.arraycopy(ByteUtil.encodeInt(targetRow), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(targetY2), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(ticks), 0, data, offset, 4);
        offset += 4;
        offset = shadow.writeState(data, offset);
        return offset;
    }

    @Override
    public int readState(byte[] data, int offset) {
        offset = super.readState(data, offset);
        targetRow = ByteUtil.decodeInt(data, offset);
        offset += 4;
        targetY2 = ByteUtil.decodeInt(data, offset);
        offset += 4;
        ticks = ByteUtil.decodeInt(data, offset);
        offset += 4;
        offset = shadow.readState(data, offset);
        return offset;
    }
}

/*
 * Extends Actor with what a board piece carries: timers, an energy count kept in Actor's health
 * field, counters held under overridable maximums, a block of boolean flags and an owner id.
 * Movement either shifts the pixel position directly or asks the GameBoard singleton how far the
 * piece may step in a direction. The step call forwards the pass flags and whether the piece is
 * carrying. Position is the sprite's horizontal centre, with the bottom edge 8 pixels below it, so
 * the screen and viewport rectangles are shifted from it. writeState and readState handle the
 * fields in one fixed order, then defer to Actor for its part.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameActor extends Actor {
    /**
     * Unit sets these to half its size minus one and uses them to place bodyRect around the
     * position.
     */
    public int offsetX;
    public int offsetY;
    public int moveTimer;
    /**
     * Its parity decides visibility in draw, and readState restores it, so a saved blink phase
     * survives a reload.
     */
    public int blinkCounter = 0;
    public int actionCount;
    public boolean alive = true;
    public boolean blocked = false;
    public boolean flagG = false;
    public boolean flagH = false;
    public boolean flagI = false;
    public boolean flagJ = false;
    public boolean flagK = false;
    public boolean flagL = false;
    public boolean flagM = false;
    public boolean flagN = false;
    public boolean flagO = true;
    public boolean flagP = false;
    public boolean flagQ = false;
    public boolean flagR = false;
    public boolean flagS;
    public boolean flagT = false;
    public int immuneTimer = 0;
    int auxA = 0;
    int auxB = 0;
    int auxC;
    public int auxD;
    /**
     * Exposed under a second name through setMode and getMode; Unit copies it into its blast type.
     */
    private int ownerId;
    public int speed2;
    public boolean cursed, canKick, immune, shielded, carrying, gripping, gripNext, bombPass, wallPass, stunned, hurt;
    public int curseType, curseTimer;

    public void setSpeed2(final int speed2) {
        this.speed2 = speed2;
    }

    public int getSpeed2() {
        return this.speed2;
    }

    public GameActor(final Image image, final int columns, final int rows) {
        super(image, columns, rows);
    }

    public void draw(final Graphics graphics) {
        // odd blink counter values hide the actor
        if (this.blinkCounter % 2 == 0) {
            super.draw(graphics);
        }
    }

    /**
     * Shifts the position with no collision check, unlike the directional moves below, which ask
     * the board.
     */
    public void move(final int dx, final int dy) {
        super.posX += dx;
        super.posY += dy;
    }

    /**
     * Clamps at getMaxAccel: with speed already 8, the increment gives 9, which is cut back to 8.
     */
    public void accelerate() {
        ++super.speed;
        if (super.speed > this.getMaxAccel()) {
            super.speed = this.getMaxAccel();
        }
    }

    /**
     * Subclasses may override these limits; accelerate, increaseEnergy, incrementMoveTimer and
     * advanceAction read them through virtual calls, so an override changes the clamp.
     */
    public int getMaxAccel() {
        return 8;
    }

    /**
     * Energy is Actor's health under another name; Unit reads it as its blast range.
     */
    public int getEnergy() {
        return super.health;
    }

    public void setEnergy(final int health) {
        super.health = health;
    }

    public void increaseEnergy() {
        ++super.health;
        if (super.health > this.getMaxEnergy()) {
            super.health = this.getMaxEnergy();
        }
    }

    public void incrementMoveTimer() {
        ++this.moveTimer;
        if (this.moveTimer > this.getMaxMoveTimer()) {
            this.moveTimer = this.getMaxMoveTimer();
        }
    }

    public int getMaxEnergy() {
        return 5;
    }

    public int getMaxMoveTimer() {
        return 6;
    }

    /**
     * Goes through the accessors rather than the field, so a subclass overriding them sees the
     * change; the count stops at getMaxAction, 10.
     */
    public void advanceAction() {
        this.setActionCount(this.getActionCount() + 1);
        if (this.getActionCount() > this.getMaxAction()) {
            this.setActionCount(this.getMaxAction());
        }
    }

    /**
     * The board returns how far this actor may go, and the position moves by exactly that amount,
     * so a zero return leaves it in place. The five pass flags and the carrying field are
     * forwarded unchanged.
     */
    public void moveRight(final boolean passFlag20, final boolean passFlag40, final boolean passFlag80, final boolean altPassFlag20, final boolean altPassFlag40) {
        super.posX += GameBoard.getInstance().stepRight(this, passFlag20, passFlag40, passFlag80, altPassFlag20, altPassFlag40, this.carrying);
    }

    /**
     * Same contract as moveRight, but the returned distance is subtracted, so the move goes toward
     * smaller x.
     */
    public void moveLeft(final boolean passFlag20, final boolean passFlag40, final boolean passFlag80, final boolean altPassFlag20, final boolean altPassFlag40) {
        super.posX -= GameBoard.getInstance().stepLeft(this, passFlag20, passFlag40, passFlag80, altPassFlag20, altPassFlag40, this.carrying);
    }

    public void moveDown(final boolean passFlag20, final boolean passFlag40, final boolean passFlag80, final boolean altPassFlag20, final boolean altPassFlag40) {
        super.posY += GameBoard.getInstance().stepDown(this, passFlag20, passFlag40, passFlag80, altPassFlag20, altPassFlag40, this.carrying);
    }

    public void moveUp(final boolean passFlag20, final boolean passFlag40, final boolean passFlag80, final boolean altPassFlag20, final boolean altPassFlag40) {
        super.posY -= GameBoard.getInstance().stepUp(this, passFlag20, passFlag40, passFlag80, altPassFlag20, altPassFlag40, this.carrying);
    }

    public int getMaxAction() {
        return 10;
    }

    /**
     * posX is the sprite's horizontal centre: with width 24 the drawn left edge is 12 pixels left
     * of Actor's value.
     */
    public int getScreenX() {
        return super.getScreenX() - (super.width >> 1);
    }

    /**
     * Puts the sprite's bottom edge 8 pixels below posY; a 30-pixel-tall sprite starts 22 pixels
     * above it.
     */
    public int getScreenY() {
        return super.getScreenY() - super.height + 8;
    }

    /**
     * Uses the same left and top shifts as getScreenX and getScreenY, in world coordinates, so the
     * visibility test matches what is drawn. With no viewport every actor counts as visible.
     */
    protected boolean isInViewport() {
        return super.viewport == null || super.viewport.bounds.intersects(super.posX - (super.width >> 1), super.posY - super.height + 8, super.width, super.height);
    }

    /**
     * Cells are 23 pixels apart and the +11 puts the position near the cell's middle: row 2, col 3
     * gives x 80, y 57.
     */
    public void setTile(final int row, final int col) {
        super.setPosition(col * 23 + 11, row * 23 + 11);
    }

    public void setMoveTimer(final int moveTimer) {
        this.moveTimer = moveTimer;
    }

    /**
     * Writes sixteen 4-byte ints and then fifteen one-byte flags, 79 bytes, before Actor appends
     * its own part. Returns the offset after the last byte written, and the caller must size data
     * for the whole record. Flags go out in the order alive, blocked, G, H, I, L, N, O, P, Q, J,
     * K, R, S, T.
     */
    public int writeState(final byte[] data, int offset) {
        System.arraycopy(ByteCodec.intToBytes(this.offsetX), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.offsetY), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.moveTimer), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.blinkCounter), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(super.bodyRect.x), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(super.bodyRect.y), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(super.bodyRect.width), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(super.bodyRect.height), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.immuneTimer), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.auxA), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.auxB), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.auxC), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.ownerId), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.auxD), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.actionCount), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.intToBytes(this.speed2), 0, data, offset, 4);
        offset += 4;
        data[offset++] = boolToByte(this.alive);
        data[offset++] = boolToByte(this.blocked);
        data[offset++] = boolToByte(this.flagG);
        data[offset++] = boolToByte(this.flagH);
        data[offset++] = boolToByte(this.flagI);
        data[offset++] = boolToByte(this.flagL);
        data[offset++] = boolToByte(this.flagN);
        data[offset++] = boolToByte(this.flagO);
        data[offset++] = boolToByte(this.flagP);
        data[offset++] = boolToByte(this.flagQ);
        data[offset++] = boolToByte(this.flagJ);
        data[offset++] = boolToByte(this.flagK);
        data[offset++] = boolToByte(this.flagR);
        data[offset++] = boolToByte(this.flagS);
        data[offset++] = boolToByte(this.flagT);
        return super.writeState(data, offset);
    }

    /**
     * Reads the record in the same order writeState lays it out and returns the offset just past
     * Actor's part. Any change to the field order in one method must be made in the other, or
     * every later field shifts.
     */
    public int readState(final byte[] data, int offset) {
        this.offsetX = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.offsetY = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.moveTimer = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.blinkCounter = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        // bodyRect must already exist, since its fields are overwritten in place.
        super.bodyRect.x = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        super.bodyRect.y = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        super.bodyRect.width = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        super.bodyRect.height = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.immuneTimer = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.auxA = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.auxB = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.auxC = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.ownerId = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.auxD = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.actionCount = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.speed2 = ByteCodec.bytesToInt(data, offset);
        offset += 4;
        this.alive = byteToBool(data[offset++]);
        this.blocked = byteToBool(data[offset++]);
        this.flagG = byteToBool(data[offset++]);
        this.flagH = byteToBool(data[offset++]);
        this.flagI = byteToBool(data[offset++]);
        this.flagL = byteToBool(data[offset++]);
        this.flagN = byteToBool(data[offset++]);
        this.flagO = byteToBool(data[offset++]);
        this.flagP = byteToBool(data[offset++]);
        this.flagQ = byteToBool(data[offset++]);
        this.flagJ = byteToBool(data[offset++]);
        this.flagK = byteToBool(data[offset++]);
        this.flagR = byteToBool(data[offset++]);
        this.flagS = byteToBool(data[offset++]);
        this.flagT = byteToBool(data[offset++]);
        return super.readState(data, offset);
    }

    public int getActionCount() {
        return this.actionCount;
    }

    public void setActionCount(final int actionCount) {
        this.actionCount = actionCount;
    }

    /**
     * The step limit is the Actor speed that accelerate raises.
     */
    public int getMaxStep() {
        return getSpeed();
    }

    /**
     * Mode and owner id are the same field.
     */
    public void setMode(int m) {
        setOwnerId(m);
    }

    public int getMode() {
        return getOwnerId();
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(final int ownerId) {
        this.ownerId = ownerId;
    }
}

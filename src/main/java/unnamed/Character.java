/*
 * Keeps a sprite on a grid of 23-pixel tiles and saves its state to bytes. Each move method sets a
 * facing direction and then moves by a pixel step, but only while the current tile row or column
 * is inside a limit; otherwise it switches the animation to 4. setTile, getRow and getColumn
 * convert between tiles and pixels. setSheet cuts an image into equal frames. writeState and
 * readState use one fixed 30-byte layout, so their field order must stay the same.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Character extends AnimatedSprite2
{
    /**
     * Neither rect is assigned in this class. The getters below return these same objects, so any
     * change a caller makes to a returned Rect is seen here too.
     */
    public Rect bodyRect;
    public Rect hitRect;
    public int health;
    
    public Character(final Image image, final int rows, final int columns) {
        super(image, rows, columns);
    }
    
    /**
     * Faces direction 4 and moves only if the column, taken from posX before the step, is below
     * limit. With limit 5, posX 114 is column 4 and moves; posX 115 is column 5, so the sprite
     * stays put and gets animation 4. One step can carry posX into column limit or beyond.
     */
    public void moveRight(final int limit, final int step) {
        this.setDirection(4);
        if (this.getColumn() < limit) {
            this.posX += step;
        }
        else {
            this.setAnimation(4);
        }
    }
    
    /**
     * Same as moveRight, mirrored: direction 3, and the sprite moves only while its column is
     * strictly greater than limit.
     */
    public void moveLeft(final int limit, final int step) {
        this.setDirection(3);
        if (this.getColumn() > limit) {
            this.posX -= step;
        }
        else {
            this.setAnimation(4);
        }
    }
    
    /**
     * Faces direction 2 and moves down only while the row taken from posY is below limit; at the
     * limit it takes animation 4 instead.
     */
    public void moveDown(final int limit, final int step) {
        this.setDirection(2);
        if (this.getRow() < limit) {
            this.posY += step;
        }
        else {
            this.setAnimation(4);
        }
    }
    
    /**
     * Faces direction 1 and moves up only while the row is strictly greater than limit.
     */
    public void moveUp(final int limit, final int step) {
        this.setDirection(1);
        if (this.getRow() > limit) {
            this.posY -= step;
        }
        else {
            this.setAnimation(4);
        }
    }
    
    // tiles are 23 pixels square
    public void setTile(final int row, final int column) {
        // Column goes to x and row to y, so row 2, column 3 puts the top-left corner at (69, 46).
        this.setPosition(column * 23, row * 23);
    }
    
    /**
     * Uses the top-left pixel, so a sprite that spans two rows reports the upper one.
     */
    public int getRow() {
        return this.pixelToRow(this.posY);
    }
    
    public int getColumn() {
        return this.pixelToColumn(this.posX);
    }
    
    public Rect getHitRect() {
        return this.hitRect;
    }
    
    public Rect getBodyRect() {
        return this.bodyRect;
    }
    
    // short forms of the members above and of Sprite
    public int getCol() { return this.getColumn(); }
    /**
     * Returns bodyRect, so collision code that calls getBounds gets the body rect.
     */
    public Rect getBounds() { return this.getBodyRect(); }
    public void setActive(final boolean active) { this.setEnabled(active); }
    public boolean isActive() { return this.isEnabled(); }
    /**
     * Reads the frame width set by setSheet, not the full image width.
     */
    public int getWidth() { return this.width; }
    public int getHeight() { return this.height; }
    public void setImage(final Image image, final int rows, final int columns) { this.setSheet(image, rows, columns); }
    public int getType() { return this.getTag(); }
    
    /**
     * Integer division truncates toward zero, so pixels -22 to 22 all map to column 0.
     */
    public int pixelToColumn(final int pixel) {
        return pixel / 23;
    }
    
    public int pixelToRow(final int pixel) {
        return pixel / 23;
    }
    
    /**
     * Frame size is the image size divided by the grid. For example, a 230x92 image with 10
     * columns and 4 rows gives 23x23 frames. The image is assigned before the checks, so a throw
     * leaves the new image paired with the old frame size. Zero rows or columns throw
     * ArithmeticException from the modulo.
     */
    public void setSheet(final Image image, final int rows, final int columns) {
        this.image = image;
        if (image.getWidth() % columns != 0) {
            throw new IllegalArgumentException(" Chieu dai khong phu hop voi so cot");
        }
        if (image.getHeight() % rows != 0) {
            throw new IllegalArgumentException(" Chieu rong khong phu hop voi so hang");
        }
        this.width = image.getWidth() / columns;
        this.height = image.getHeight() / rows;
        this.rows = rows;
        this.columns = columns;
    }
    
    /**
     * Writes seven 4-byte ints and then two flag bytes, 30 bytes in total. It returns the offset
     * just past them, so calls can be chained into one buffer. The array must have 30 free bytes
     * from offset.
     */
    public int writeState(final byte[] array, int offset) {
        System.arraycopy(ByteUtil.toBytes(this.posX), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.posY), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.animation), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.direction), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.speed), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.frame), 0, array, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.toBytes(this.health), 0, array, offset, 4);
        offset += 4;
        array[offset++] = boolToByte(this.visible);
        array[offset++] = boolToByte(this.enabled);
        return offset;
    }
    
    /**
     * Reads the layout written by writeState, in the same order, and returns the offset after the
     * bytes it consumed. Health is stored as soon as it is read. The other values are applied only
     * after every read succeeds.
     */
    public int readState(final byte[] array, int offset) {
        try {
            final int x = ByteUtil.toInt(array, offset);
            offset += 4;
            final int y = ByteUtil.toInt(array, offset);
            offset += 4;
            final int savedAnimation = ByteUtil.toInt(array, offset);
            offset += 4;
            final int savedDirection = ByteUtil.toInt(array, offset);
            offset += 4;
            final int savedSpeed = ByteUtil.toInt(array, offset);
            offset += 4;
            final int savedFrame = ByteUtil.toInt(array, offset);
            offset += 4;
            this.health = ByteUtil.toInt(array, offset);
            offset += 4;
            final boolean savedVisible = byteToBool(array[offset++]);
            final boolean savedEnabled = byteToBool(array[offset++]);
            this.setPosition(x, y);
            this.setAnimation(savedAnimation);
            this.setDirection(savedDirection);
            this.setVisible(savedVisible);
            this.setEnabled(savedEnabled);
            // Speed is set after position and animation.
            this.setSpeed(savedSpeed);
            // Assigned last, so any frame change made by the setters above is overwritten with the
            // saved frame.
            this.frame = savedFrame;
        }
        catch (Exception ex) {
            // A failed read is only printed. The returned offset stops where the failure happened,
            // and health may already have changed.
            ex.printStackTrace();
        }
        return offset;
    }
    
    public static final byte boolToByte(final boolean b) {
        if (b) {
            return 1;
        }
        return 0;
    }
    
    public static final boolean byteToBool(final byte b) {
        // Only 1 reads as true, matching boolToByte. Any other byte value, including other nonzero
        // ones, reads as false.
        return b == 1;
    }
}

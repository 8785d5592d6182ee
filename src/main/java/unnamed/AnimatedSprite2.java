/*
 * Draws one cell of an image cut into an equal grid of rows and columns, and steps through the
 * cells over time. setGrid, called from the constructor, sets the cell size and the full frame
 * range. setFrameMap can replace that range with a list of cell indices. Each update counts ticks
 * and advances the frame, and draw maps the current frame to a cell, clips to it and paints it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite2 extends Sprite
{
    protected int rows;
    protected int columns;
    protected int firstFrame;
    protected int lastFrame;
    protected int frame;
    protected byte[] frameMap;
    protected int frameDelay;
    protected int frameTick;
    protected boolean looping;
    protected boolean running;
    
    public AnimatedSprite2(final Image image, final int rows, final int columns) {
        super(image);
        this.looping = true;
        this.running = true;
        this.setGrid(image, rows, columns);
    }
    
    public void setGrid(final Image image, final int rows, final int columns) {
        final int width = image.getWidth();
        // Both image dimensions must divide evenly by the grid or IllegalArgumentException is
        // thrown; a zero column or row count throws ArithmeticException from the remainder
        // instead.
        if (width % columns != 0) {
            throw new IllegalArgumentException(String.valueOf(this.getClass().getName()) + ": Chieu dai khong chia het cho so cot");
        }
        final int height = image.getHeight();
        if (height % rows != 0) {
            throw new IllegalArgumentException(String.valueOf(this.getClass().getName()) + ": Chieu cao khong chia het cho so hang");
        }
        this.rows = rows;
        this.columns = columns;
        // The inherited width and height become one cell's size: a 64x32 image with 2 rows and 4
        // columns gives 16x16 cells and frames 0 to 7. Any frame map already set is kept.
        this.width = width / columns;
        this.height = height / rows;
        this.firstFrame = 0;
        this.lastFrame = rows * columns - 1;
        this.frame = 0;
        this.frameDelay = 1;
    }
    
    public void setFrameMap(final byte[] frameMap) {
        this.frameMap = frameMap;
        // With a map, frame counts positions in the map and draw reads each byte as a cell index;
        // null restores the whole grid as the range.
        if (frameMap == null) {
            this.firstFrame = 0;
            this.lastFrame = this.rows * this.columns - 1;
            this.frame = 0;
        }
        else {
            this.firstFrame = 0;
            this.lastFrame = frameMap.length - 1;
            this.frame = 0;
        }
    }
    
    /**
     * Empty hook that receives old and new animation and direction before the parent applies the
     * change.
     */
    protected void updateRegion(final int oldAnimation, final int oldDirection, final int newAnimation, final int newDirection) {
    }
    
    public void setAnimation(final int animation) {
        this.updateRegion(this.animation, this.direction, animation, this.direction);
        super.setAnimation(animation);
    }
    
    public void setDirection(final int direction) {
        this.updateRegion(this.animation, this.direction, this.animation, direction);
        super.setDirection(direction);
    }
    
    public void draw(final Graphics graphics) {
        graphics.setClip(this.getScreenX(), this.getScreenY(), this.width, this.height);
        byte b = (byte)this.frame;
        if (this.frameMap != null) {
            b = this.frameMap[this.frame];
        }
        // The cell index is row-major: with 4 columns of 16x16 cells, index 6 is column 2, row 1,
        // at source (32, 16). Mode 0 shifts the whole image so only the clipped cell shows;
        // otherwise drawRegion copies just that cell, mirrored by transform 2.
        if (this.regionMode == 0) {
            graphics.drawImage(this.image, this.getScreenX() - b % this.columns * this.width, this.getScreenY() - b / this.columns * this.height, 0);
        }
        else {
            graphics.drawRegion(this.image, b % this.columns * this.width, b / this.columns * this.height, this.width, this.height, 2, this.getScreenX(), this.getScreenY(), 0);
        }
        graphics.setClip(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
    }
    
    public void update() {
        super.update();
        ++this.frameTick;
        // The frame advances once every frameDelay + 1 calls, so the default delay of 1 advances
        // every second call. The tick also resets while paused.
        if (this.frameTick > this.frameDelay) {
            this.frameTick = 0;
            if (this.running) {
                ++this.frame;
                if (this.frame > this.lastFrame) {
                    if (this.looping) {
                        this.frame = this.firstFrame;
                    }
                    else {
                        this.frame = this.lastFrame;
                    }
                }
            }
        }
    }
    
    public void setLooping(final boolean looping) {
        this.looping = looping;
    }
    
    public void setRunning(final boolean running) {
        this.running = running;
    }
    
    public void setDelay(final int frameDelay) {
        this.frameDelay = frameDelay;
    }
}

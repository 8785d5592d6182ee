/*
 * Holds a drawable image at a world position and can slide it toward a target at a fixed speed.
 * When a Camera viewport is set, screen coordinates are the world position minus the viewport's
 * origin plus its offset; with no viewport, the world position is used as is. moveTo sets up a
 * 16.16 fixed-point step, and each update() call then moves one step and calls onArrive or
 * onBlocked for subclasses to override. Subclasses read and write the protected fields directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{
    protected int tag;
    /**
     * 0 draws the image as is; any other value draws it mirrored.
     */
    protected int regionMode;
    protected Image image;
    protected boolean enabled;
    protected boolean visible;
    protected int direction;
    protected int animation;
    protected Camera viewport;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected int speed;
    protected int targetX;
    protected int targetY;
    /**
     * Position in 16.16 fixed point, used while a moveTo is in progress so that fractional steps
     * add up across updates.
     */
    private int fixedX;
    private int fixedY;
    private int stepX;
    private int stepY;
    private boolean moving;
    protected Rect bounds;
    
    /**
     * A null image leaves image null and width and height at 0.
     */
    public Sprite(final Image image) {
        this.regionMode = 0;
        this.enabled = true;
        this.visible = true;
        this.speed = 2;
        this.bounds = new Rect();
        if (image == null) {
            return;
        }
        this.image = image;
        this.posY = (this.posX = 0);
        this.width = image.getWidth();
        this.height = image.getHeight();
    }
    
    /**
     * For example, posX 100, viewport x 40 and offsetX 8 give screen x 68.
     */
    public int getScreenX() {
        if (this.viewport == null) {
            return this.posX;
        }
        return this.posX - this.viewport.rect.x + this.viewport.offsetX;
    }
    
    public int getScreenY() {
        if (this.viewport == null) {
            return this.posY;
        }
        return this.posY - this.viewport.rect.y + this.viewport.offsetY;
    }
    
    protected boolean isInViewport() {
        return this.viewport == null || this.viewport.rect.intersects(this.posX, this.posY, this.width, this.height);
    }
    
    public void draw(final Graphics graphics) {
        // Clips to the sprite's rectangle on screen and leaves that clip set for the caller.
        graphics.setClip(this.getScreenX(), this.getScreenY(), this.width, this.height);
        if (this.regionMode == 0) {
            graphics.drawImage(this.image, this.getScreenX(), this.getScreenY(), 0);
        }
        else {
            // Transform 2 is TRANS_MIRROR in MIDP, which flips the image horizontally.
            graphics.drawRegion(this.image, 0, 0, this.width, this.height, 2, this.getScreenX(), this.getScreenY(), 0);
        }
    }
    
    /**
     * Does nothing unless moveTo was called. Each call moves one step; onBlocked runs on every
     * step that ends short of the target, and onArrive runs once when the step lands on it.
     */
    public void update() {
        if (this.moving) {
            if (this.stepTowardTarget()) {
                this.onArrive();
            }
            else {
                this.onBlocked();
            }
        }
    }
    
    protected void onArrive() {
    }
    
    protected void onBlocked() {
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
    
    public int getDirection() {
        return this.direction;
    }
    
    public void setDirection(final int direction) {
        this.direction = direction;
    }
    
    public int getAnimation() {
        return this.animation;
    }
    
    public void setAnimation(final int animation) {
        this.animation = animation;
    }
    
    public void translate(final int dx, final int dy) {
        this.posX += dx;
        this.posY += dy;
    }
    
    public void setPosition(final int posX, final int posY) {
        this.posX = posX;
        this.posY = posY;
    }
    
    /**
     * Each axis is clamped to its target once the step passes it in the direction of motion, so
     * the sprite never goes beyond the target. Arrival is checked on whole pixels after the shift
     * down by 16, and arriving clears moving.
     */
    private boolean stepTowardTarget() {
        this.fixedX += this.stepX;
        this.fixedY += this.stepY;
        final int targetX = this.targetX << 16;
        final int targetY = this.targetY << 16;
        if ((this.fixedX > targetX && this.stepX > 0) || (this.fixedX < targetX && this.stepX < 0)) {
            this.fixedX = targetX;
        }
        if ((this.fixedY > targetY && this.stepY > 0) || (this.fixedY < targetY && this.stepY < 0)) {
            this.fixedY = targetY;
        }
        this.posX = this.fixedX >> 16;
        this.posY = this.fixedY >> 16;
        if (this.posX == this.targetX && this.posY == this.targetY) {
            this.moving = false;
            return true;
        }
        return false;
    }
    
    /**
     * The step is speed times the unit vector in 16.16 form. From (0,0) to (30,40), if the square
     * root is 50, stepX is 2*39321 = 78642 and stepY is 2*52428 = 104856, about 1.2 and 1.6 pixels
     * per update. The max with 1 avoids a division by zero when the target equals the position;
     * the step is then 0 and the next update arrives. dx and dy must stay within plus or minus
     * 32767 so that the shift by 16 fits in an int.
     */
    public void moveTo(final int targetX, final int targetY) {
        this.moving = true;
        this.targetX = targetX;
        this.targetY = targetY;
        final int dx = targetX - this.posX;
        final int dy = targetY - this.posY;
        final int distance = Math.max(1, MathUtil.sqrt(dx * dx + dy * dy));
        // steps and positions are kept in 16.16 fixed point
        this.stepX = this.speed * ((dx << 16) / distance);
        this.stepY = this.speed * ((dy << 16) / distance);
        this.fixedX = this.posX << 16;
        this.fixedY = this.posY << 16;
    }
    
    public int getWidth2() {
        return this.width;
    }
    
    public int getHeight2() {
        return this.height;
    }
    
    public int getPosX() {
        return this.posX;
    }
    
    public int getPosY() {
        return this.posY;
    }
    
    public int getSpeed() {
        return this.speed;
    }
    
    public void setSpeed(final int speed) {
        this.speed = speed;
    }
    
    public int getTag() {
        return this.tag;
    }
    
    public void setTag(final int tag) {
        this.tag = tag;
    }
}

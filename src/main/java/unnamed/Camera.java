/*
 * Keeps a view rectangle inside a bounds area, either centered on a point or following a focus
 * sprite. The rect, bounds and area fields hold one shared Rect, so moving one moves all three.
 * update is final: it recenters on the focus first and then calls onUpdate, the hook for
 * subclasses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Camera
{
    public int boundsX;
    public int boundsY;
    public int boundsW;
    public int boundsH;
    public int offsetX;
    public int offsetY;
    public Rect rect;
    public Rect bounds, area;  // other names of rect
    public Sprite focus;
    
    public Camera(final Rect rect, final int offsetX, final int offsetY) {
        this(0, 0, 0, 0, rect, offsetX, offsetY);
    }
    
    public Camera(final int boundsX, final int boundsY, final int boundsW, final int boundsH, final Rect rect, final int offsetX, final int offsetY) {
        this.boundsX = boundsX;
        this.boundsY = boundsY;
        this.boundsW = boundsW;
        this.boundsH = boundsH;
        this.rect = this.bounds = this.area = rect;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    public Rect getRect() {
        return this.rect;
    }
    
    public Rect getOffset() {
        return this.rect;
    }
    
    public void centerAt(final int centerX, final int centerY) {
        // The rect is centered on the point and then clamped. The far-edge checks run last, so
        // they decide the position when the rect is larger than the bounds. Example: bounds 320
        // wide from 0, rect 240 wide, center 300 gives left 180, which reaches 420 and is pulled
        // back to 80.
        int left = centerX - (this.rect.width >> 1);
        int top = centerY - (this.rect.height >> 1);
        if (left < this.boundsX) {
            left = this.boundsX;
        }
        if (left + this.rect.width > this.boundsX + this.boundsW) {
            left = this.boundsX + (this.boundsW - this.rect.width);
        }
        if (top < this.boundsY) {
            top = this.boundsY;
        }
        if (top + this.rect.height > this.boundsY + this.boundsH) {
            top = this.boundsY + (this.boundsH - this.rect.height);
        }
        this.rect.x = left;
        this.rect.y = top;
    }
    
    public void centerOn(final Sprite sprite) {
        this.centerAt(sprite.posX + (sprite.width >> 1), sprite.posY + (sprite.height >> 1));
    }
    
    public void setFocus(final Sprite focus) {
        this.focus = focus;
    }
    
    public void draw(final Graphics graphics) {
    }
    
    public final void update() {
        if (this.focus != null) {
            this.centerOn(this.focus);
        }
        this.onUpdate();
    }
    
    protected void onUpdate() {
    }
}

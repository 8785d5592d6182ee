/*
 * Holds a pixel rectangle whose right and bottom edges are excluded, for overlap and point tests.
 */
package unnamed;

/**
 * Rectangle in pixels.
 */
public class Rect {

    public int x, y, width, height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        set(x, y, width, height);
    }

    public void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean intersects(int x, int y, int width, int height) {
        // Rectangles that only touch don't intersect: x 0 width 10 and x 10 give 10 < 10, false.
        return x < this.x + this.width && this.x < x + width && y < this.y + this.height && this.y < y + height;
    }

    public boolean intersects(Rect r) {
        return intersects(r.x, r.y, r.width, r.height);
    }

    public boolean contains(int x, int y) {
        // Inside means x from this.x to this.x + width - 1.
        return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
    }
}

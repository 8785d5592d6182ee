package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something drawn at a position on the screen.
 */
public abstract class Drawable {

    protected int x, y, width, height, offsetX, offsetY, anchor;
    protected boolean paused;

    public abstract void paint(Graphics g, int x, int y);

    public abstract void update();

    public void paint(Graphics g) {
        paint(g, x, y);
    }
}

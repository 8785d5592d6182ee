package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A row of a TextPanel: laid out to the panel's viewport, stepped each tick and
 * drawn at the row's top-left corner.
 */
public abstract class Item {

    public abstract String getType();

    public abstract void layout(Rect viewport);

    public abstract int getHeight();

    public void step() {
    }

    public abstract void draw(Graphics g, int x, int y);
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The body of a message box: a TextPanel made a box centred on the screen, the
 * title on top and the caption wrapped and centred below it (scrolling when it
 * is too long).
 */
public class Menu extends TextPanel {

    public Menu(String title, String caption, int style) {
        this(title, new TextItem(caption, 1));
    }

    private Menu(String title, TextItem caption) {
        super(title, new Item[]{caption});
        int top = font.getLineHeight() + 8;
        width = Screen.width - 20;
        setViewport(4, top, width - 8, Screen.height);
        height = Math.min(top + caption.getHeight() + 8, Screen.height - 2 * Listener.barHeight);
        setViewport(4, top, width - 8, height - top);
        setAlignment(1);
        x = (Screen.width - width) / 2;
        y = (Screen.height - height) / 2;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void animate() {
        tick();
    }

    public void pointerPressed(int px, int py) {
        super.pointerPressed(px - x, py - y);
    }

    public void paint(Graphics g) {
        g.translate(x, y);
        super.paint(g);
        g.setColor(0xFFFFFF);
        g.drawRect(0, 0, width - 1, height - 1);
        g.translate(-x, -y);
        g.setClip(0, 0, Screen.width, Screen.height);
    }
}

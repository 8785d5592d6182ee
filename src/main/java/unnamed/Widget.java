package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An overlay panel or dialog shown over the current screen.
 */
public abstract class Widget extends GameCanvasBase {

    public static int defaultStyle = 0;

    protected int x, y, width, height;
    protected boolean enabled = true;
    protected Drawable background;
    public GameCanvasBase screen;
    private int returnState = -1;

    /**
     * @param style 1 for a popup, 0 for a full-screen panel; both start with
     *              the display's bounds
     */
    public Widget(int style) {
        width = Screen.width;
        height = Screen.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHandler(Listener item) {
        setLeftCommand(item);
    }

    public Listener getHandler() {
        return leftCommand;
    }

    public void setCenterHandler(Listener item) {
        setCenterCommand(item);
    }

    public void setRightHandler(Listener item) {
        setRightCommand(item);
    }

    public void handleKey(int code) {
        keyPressed(code);
    }

    public void keyPressed(int code) {
    }

    public void pointerPressed(int x, int y) {
    }

    protected void tick() {
    }

    public abstract void paint(Graphics g);

    protected void onShow() {
    }

    protected void onHide() {
    }

    public void reset() {
    }

    /**
     * Adds a background to draw under the panel, or the font of its text.
     */
    public void add(Object part) {
        if (part instanceof Drawable) {
            background = (Drawable) part;
        } else if (part instanceof TextRenderer) {
            setFont((TextRenderer) part);
        }
    }

    public void setFont(TextRenderer font) {
    }

    public void setReturnState(int state) {
        returnState = state;
    }

    public int getReturnState() {
        return returnState;
    }
}

package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A soft-key item: a label and the command id it sends. The host places it and
 * calls toggle() when its key is pressed.
 */
public class MenuBase extends Listener {

    public int x, y, width;
    /**
     * More than 0 while the item is shown pressed; the host counts it down.
     */
    public int highlight;
    private String label;
    private int value;
    private int color = 0xFFFFFF;

    public MenuBase(String label, int value) {
        this.label = label;
        this.value = value;
        // Measured once here with the default font, the same font that draw() uses.
        this.width = Font.getDefaultFont().stringWidth(label);
        // The item sits on the bottom bar: screen height minus barHeight, read at construction.
        this.y = GameSettings.screenHeight - barHeight;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void draw(Graphics g) {
        g.setColor(color);
        g.setFont(Font.getDefaultFont());
        g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public boolean toggle() {
        // Shown pressed for 4 host countdown steps. It always returns true.
        highlight = 4;
        return true;
    }

    public void refresh() {
        highlight = 0;
    }

    public int getValue() {
        return value;
    }
}

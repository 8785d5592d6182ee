/*
 * Defines the font contract that text drawing uses: line height, string and character widths, and
 * drawing of whole strings or substrings with an alignment. stringWidth, getHeight and drawString
 * are final aliases that pass straight to the abstract methods.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A font: draws text in its colour. Alignment 0 left, 1 centre, 2 right.
 */
public abstract class TextRenderer {

    protected int color;

    public abstract int getLineHeight();

    public abstract int getStringWidth(String text);

    public abstract void drawText(Graphics g, String text, int x, int y, int alignment);

    /**
     * Draws length characters of text starting at offset, as one string.
     */
    public abstract void drawSubstring(Graphics g, String text, int offset, int length, int x, int y, int alignment);

    public abstract int getCharWidth(char ch);

    public abstract void reset();

    public abstract void setAntiAlias(boolean enabled);

    /**
     * Final, so the aliases can never disagree with the methods they call.
     */
    public final int stringWidth(String text) {
        return getStringWidth(text);
    }

    public final int getHeight() {
        return getLineHeight();
    }

    public final void drawString(Graphics g, String text, int x, int y, int alignment) {
        drawText(g, text, x, y, alignment);
    }
}

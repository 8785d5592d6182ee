package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The story's scrolling text: its lines drawn top to bottom in the current font.
 * It starts with the first chapter's text.
 */
public class MessagePanel {

    public String[] lines = Fonts.wrapText(Texts.storyTexts[0], Screen.width - 20);

    public void update() {
    }

    /**
     * Draws the lines from (x, y) down and leaves the colour black.
     */
    public void draw(Graphics g, int x, int y) {
        Fonts.drawLines(g, Fonts.currentFont, lines, x, y, Screen.width - 20, Screen.height, 0);
        g.setColor(0x000000);
    }
}

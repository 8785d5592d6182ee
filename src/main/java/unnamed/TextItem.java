package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A paragraph row: its text wrapped to the viewport's width (or given line by
 * line), aligned 0 left, 1 centre, 2 right.
 */
public class TextItem extends Item {

    private String text;
    private String[] lines;
    private int align;
    private int width;
    private TextRenderer font = Fonts.fallbackFont;

    public TextItem(String text, int align) {
        this.text = text;
        this.align = align;
    }

    public TextItem(String[] parts, boolean flag, int align) {
        this.lines = parts;
        this.align = align;
    }

    public void setFont(TextRenderer font) {
        this.font = font;
    }

    /**
     * Only one font is drawn.
     */
    public void setSecondaryFont(TextRenderer font) {
    }

    public String getType() {
        return "StringItem";
    }

    public void layout(Rect viewport) {
        width = viewport.width;
        if (text != null) {
            lines = Fonts.wrapTextWithFont(text, width, font);
        }
    }

    public int getHeight() {
        return lines.length * font.getLineHeight();
    }

    public void draw(Graphics g, int x, int y) {
        Fonts.drawLines(g, font, lines, x, y, width, getHeight(), align);
    }
}

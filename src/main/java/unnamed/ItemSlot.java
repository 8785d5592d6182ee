package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A shop item's description: its text wrapped to a width, also broken at each
 * '\n', drawn line under line at an offset from the given point.
 */
public class ItemSlot {

    private TextRenderer font;
    private String[] lines;
    private int x, y, width, lineHeight, align;

    public ItemSlot(TextRenderer font, String text, int x, int y, int width, int lineHeight, int align) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.lineHeight = lineHeight;
        this.align = align;
        Vector all = new Vector();
        while (text != null) {
            int cut = text.indexOf('\n');
            String[] part = Fonts.wrapTextWithFont(cut < 0 ? text : text.substring(0, cut), width, font);
            for (int i = 0; i < part.length; i++) {
                all.addElement(part[i]);
            }
            text = cut < 0 ? null : text.substring(cut + 1);
        }
        lines = new String[all.size()];
        all.copyInto(lines);
    }

    public void paint(Graphics g, int px, int py) {
        int left = px + x + (align == 1 ? width / 2 : align == 2 ? width : 0);
        for (int i = 0; i < lines.length; i++) {
            font.drawText(g, lines[i], left, py + y + i * lineHeight, align);
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image row: one frame (row, col) of a sheet of rows x cols frames, centred
 * in the viewport.
 */
public class ItemIcon extends Item {

    private Image sheet;
    private int frameX, frameY, frameWidth, frameHeight;
    private int left;

    public ItemIcon(Image sheet, int rows, int cols, int row, int col) {
        this.sheet = sheet;
        frameWidth = sheet.getWidth() / cols;
        frameHeight = sheet.getHeight() / rows;
        frameX = col * frameWidth;
        frameY = row * frameHeight;
    }

    public String getType() {
        return "ImageItem";
    }

    public void layout(Rect viewport) {
        left = (viewport.width - frameWidth) / 2;
    }

    public int getHeight() {
        return frameHeight;
    }

    public void draw(Graphics g, int x, int y) {
        Draw.drawRegion(g, sheet, frameX, frameY, frameWidth, frameHeight, x + left, y, 0);
    }
}

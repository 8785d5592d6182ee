/*
 * Draws a tile grid through a camera rect. Tile size is the sheet's size divided by its columns
 * and rows, and the world size is the grid's size times the tile size. paint visits only the cells
 * that overlap the rect, clips to each cell and shifts the sheet so the chosen tile shows there,
 * then resets the clip to the full screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A scrolling tiled layer: a grid of tile numbers (cells of the tile sheet, row by row; -1 = no tile) seen through its
 * camera rect, drawn at the camera's screen offset.
 */
public class TileSprite extends Camera {

    protected Image image;
    /**
     * Byte cells, so tile numbers can be at most 127; any negative value draws nothing.
     */
    private byte[][] tiles;
    private int columns, tileWidth, tileHeight;

    public TileSprite(Image image, int columns, int rows, byte[][] tiles, int x, int y, Rect view, int offsetX, int offsetY) {
        // Example: a 160-pixel-wide sheet with 10 columns gives 16-pixel tiles, so a grid row of
        // 20 cells makes the layer 320 pixels wide. The grid needs at least one row.
        super(x, y, tiles[0].length * (image.getWidth() / columns), tiles.length * (image.getHeight() / rows), view, offsetX, offsetY);
        this.image = image;
        this.tiles = tiles;
        this.columns = columns;
        tileWidth = image.getWidth() / columns;
        tileHeight = image.getHeight() / rows;
    }

    public void setTarget(Sprite sprite) {
        setFocus(sprite);
    }

    public void follow(Sprite sprite) {
        centerOn(sprite);
    }

    public void scrollTo(int x, int y) {
        centerAt(x, y);
    }

    public void paint(Graphics g) {
        // Starts at the first row touching the rect. For example, rect.y = 40 with 16-pixel tiles
        // starts at row 2. Stops past the rect's bottom or the grid's last row; columns are
        // handled the same way.
        for (int r = rect.y / tileHeight; r < tiles.length && r * tileHeight < rect.y + rect.height; r++) {
            for (int c = rect.x / tileWidth; c < tiles[r].length && c * tileWidth < rect.x + rect.width; c++) {
                int tile = tiles[r][c];
                if (tile >= 0) {
                    int x = c * tileWidth - rect.x + offsetX;
                    int y = r * tileHeight - rect.y + offsetY;
                    // Clipping to the cell keeps the rest of the sheet from showing.
                    g.setClip(x, y, tileWidth, tileHeight);
                    // Example: tile 13 with 10 columns sits at sheet column 3, row 1, so with
                    // 16-pixel tiles the sheet is drawn at (x - 48, y - 16).
                    g.drawImage(image, x - tile % columns * tileWidth, y - tile / columns * tileHeight, 0);
                }
            }
        }
        // Resets the clip to the whole screen, which replaces any clip the caller had set.
        g.setClip(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
    }
}

/*
 * Shows the map image through a camera rect: it is drawn shifted by the rect's position plus the
 * camera's screen offset, and focus and updates go to the camera.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The world map image seen through its camera rect (the level-select screen).
 */
public class MapBase extends Camera {

    private Image image;
    public Rect scrollOffset;

    public MapBase(Image map, Rect view, int offsetX, int offsetY) {
        super(0, 0, map.getWidth(), map.getHeight(), view, offsetX, offsetY);
        image = map;
        // Holds the same Rect object as the camera's rect, not a copy, so it reflects every camera
        // move.
        scrollOffset = rect;
    }

    public void addSprite(Sprite sprite) {
        setFocus(sprite);
    }

    public void updateMap() {
        update();
    }

    public void draw(Graphics g) {
        // Example: with rect.x = 100 and offsetX = 0, the image is drawn at x = -100, so map
        // column 100 appears at the screen's left edge.
        g.drawImage(image, offsetX - rect.x, offsetY - rect.y, 0);
    }
}

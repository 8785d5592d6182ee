/*
 * Keeps the scene items in one Vector with no duplicates. update and paint walk that Vector in
 * insertion order, so earlier items are drawn under later ones. Sprites are updated only while
 * enabled and drawn only while visible and inside the viewport. The camera is updated and drawn at
 * its own place in the list. In update, every other item is treated as a Layer, while paint also
 * accepts a TileSprite.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The scene: layers, the camera and the sprites, updated and painted in the order they were added. The first camera
 * added is the viewport of every sprite, those added before it too.
 */
public class Effects {

    private Vector items = new Vector();
    private Camera camera;

    public void add(Object item) {
        // Adding an item already in the list does nothing, so its drawing order stays the same.
        if (items.contains(item)) {
            return;
        }
        items.addElement(item);
        if (camera != null && item instanceof Sprite) {
            ((Sprite) item).viewport = camera;
        }
        // Only the first camera added becomes the viewport. A later camera is kept in the list,
        // but no sprite is bound to it.
        if (camera == null && item instanceof Camera) {
            camera = (Camera) item;
            // Sprites added before the camera are bound to it here.
            for (int i = 0; i < items.size(); i++) {
                if (items.elementAt(i) instanceof Sprite) {
                    ((Sprite) items.elementAt(i)).viewport = camera;
                }
            }
        }
    }

    public void remove(Object item) {
        items.removeElement(item);
    }

    public void update() {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof Sprite) {
                if (((Sprite) item).isEnabled()) {
                    ((Sprite) item).update();
                }
            } else if (item instanceof Camera) {
                ((Camera) item).update();
            } else {
                ((Layer) item).update();
            }
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof Sprite) {
                Sprite sprite = (Sprite) item;
                if (sprite.isVisible() && sprite.isInViewport()) {
                    sprite.draw(g);
                }
            } else if (item instanceof TileSprite) {
                ((TileSprite) item).paint(g);
            } else if (item instanceof Camera) {
                ((Camera) item).draw(g);
            } else {
                ((Layer) item).paint(g);
            }
        }
    }
}

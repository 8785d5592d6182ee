package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The game's sprite: an animated Character.
 */
public class Actor extends Character {

    /**
     * rows and columns are passed unchanged to Character, which cuts the sheet with them.
     */
    public Actor(Image image, int rows, int columns) {
        super(image, rows, columns);
    }
}

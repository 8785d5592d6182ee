package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An animated sprite of the map (traps, blocks): the game's Actor under another name.
 */
public class AnimatedObject extends Actor {

    public AnimatedObject(Image image, int rows, int columns) {
        super(image, rows, columns);
    }
}

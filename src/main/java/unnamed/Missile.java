package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An enemy missile (the `missiles` list): flies like a Pursuer and, when it hits (animation 1), leaves `missiles` too.
 */
public class Missile extends Pursuer {
    public Missile(Image image, int rows, int columns) {
        super(image, rows, columns);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        // super first, so Pursuer's handling of the change runs before the missile leaves the list
        // on a hit.
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
        if (newAnimation == 1) {
            GameBoard.getInstance().removeMissile(this);
        }
    }
}

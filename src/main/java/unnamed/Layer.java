package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A layer of a scene, updated and painted with it.
 */
public abstract class Layer {

    public abstract void update();

    public abstract void paint(Graphics g);
}

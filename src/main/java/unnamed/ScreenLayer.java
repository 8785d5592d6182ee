package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The bottom layer of the play scene (the game screen clears the screen itself).
 */
public class ScreenLayer extends Layer {

    public ScreenLayer(GameScreen owner) {
    }

    public void update() {
    }

    public void paint(Graphics g) {
    }
}

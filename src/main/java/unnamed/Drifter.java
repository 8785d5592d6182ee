/*
 * A short-lived effect that starts in state 1 on appearFrames, seven zeros, so frame 0 is held for
 * seven steps. At that state's last frame it switches to state 8 and plays frames 1 to 5. At state
 * 8's last frame it hides, disables and removes itself from the board. setTile puts posX at a
 * cell's centre column and posY 3 pixels below its top, and the screen offsets centre the sprite
 * on that point.
 */
package unnamed;

public class Drifter extends Character {
    byte[] vanishFrames;
    byte[] appearFrames;

    public Drifter() {
        super(ImageAssets.getRodImage(), 1, 6);

        vanishFrames = new byte[] { 1, 2, 3, 4, 5 };
        appearFrames = new byte[7];
        setAnimation(1);
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 1:
                setFrameMap(appearFrames);
                break;
            case 8:
                setFrameMap(vanishFrames);
                break;
        }
    }

    public int getScreenX() {
        return super.getScreenX() - (width >> 1);
    }

    public int getScreenY() {
        return super.getScreenY() - (height >> 1);
    }

    public void setTile(int row, int col) {
        setPosition(col * 23 + 11, row * 23 + 3);
    }

    public void update() {
        super.update();

        if (animation == 1) {
            if (frame == lastFrame) {
                setAnimation(8);
            }
        }
        if (animation == 8) {
            if (frame == lastFrame) {
                setVisible(false);
                setEnabled(false);
                GameBoard.getInstance().removeDrifter(this);
            }
        }
    }

}

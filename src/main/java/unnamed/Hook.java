package unnamed;

/**
 * A boss's falling hook: it drops from above the boss (animation 17, harmless) to the player's row,
 * strikes there (animation 8: GameBoard.checkHooks hurts the player on its cell) and vanishes (animation 2).
 */
public class Hook extends GameActor {
    public int targetRow;

    public Hook() {
        super(ImageAssets.getEffectB1Image(), 1, 5);
        // speed is the step added to posY on each update while the hook falls.
        setSpeed(10);
        bodyRect = new Rect();
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        switch (newAnimation) {
            case 17:
                // The target row is fixed when the fall starts, so later player moves do not
                // change where it strikes.
                targetRow = GameBoard.getInstance().getPlayer().getRow();
                break;
            case 8:
                setFrameMap(null);
                break;
            case 2:
                setVisible(false);
                setEnabled(false);
                // Last step of the hook: it is hidden, disabled and taken off the board's list.
                GameBoard.getInstance().removeHook(this);
                break;
        }
    }

    public void update() {
        super.update();
        if (animation == 17) {
            posY += speed;
            // Uses >= rather than ==, because a 10-pixel step can pass the target row without
            // stopping on it.
            if (getRow() >= targetRow) {
                setAnimation(8);
            }
        } else if (animation == 8 && frame == lastFrame && frameTick == frameDelay) {
            setAnimation(2);
        }
    }
}

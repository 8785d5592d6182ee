package unnamed;

/**
 * An enemy spark (the `sparks` list): flies like a Pursuer and, when it hits (animation 1), leaves `sparks` too.
 */
public class Spark extends Pursuer {
    public Spark() {
        super(ImageAssets.getWeapons2Image(), 1, 4);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        // The parent switches the region first; only then is the spark taken off the board.
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
        // Animation 1 is the hit; from then on the spark is no longer in the board's spark list.
        if (newAnimation == 1) {
            GameBoard.getInstance().removeSpark(this);
        }
    }
}

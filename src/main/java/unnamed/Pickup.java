/*
 * Shows a five-frame item that loops its idle frames and sets a flag on its grid cell. When
 * switched to animation 2, it swaps to a three-frame burned image; once that sequence finishes, it
 * hides, spawns a sentry at its position and removes itself from the board.
 */
package unnamed;

public class Pickup extends Actor {
    private byte[] idleFrames;
    private byte[] burnFrames;

    public Pickup() {
        super(ImageAssets.getBatteryImage(), 1, 5);
        idleFrames = new byte[]{0, 1, 2, 3, 4};
        burnFrames = new byte[]{0, 1, 2};
    }

    protected void updateRegion(int oldAnimation, int oldDirection,
                                int newAnimation, int newDirection) {
        switch (newAnimation) {
            case 1:
                setDelay(3);
                setFrameMap(idleFrames);
                GameBoard.getInstance().getGrid().setFlag200(getRow(), getColumn());
                break;
            case 2:
                setImage(ImageAssets.getItemBurnedImage(), 1, 3);
                setFrameMap(burnFrames);
                break;
        }
    }

    public void update() {
        super.update();
        // The test passes only on the last tick of the final frame, so the burn plays through once
        // before the sentry appears.
        if (animation == 2 && frame == lastFrame &&
                frameTick == frameDelay) {
            setVisible(false);
            GameBoard.getInstance().spawnSentry(getPosX(), getPosY());
            GameBoard.getInstance().removePickup(this);
        }
    }
}

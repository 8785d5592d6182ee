/*
 * A one-row, 28-frame fire sprite that shows one of seven pose sequences chosen by animation
 * number, then hides and removes itself once a sequence has played through. Its mode is fixed when
 * it is built and is saved with the actor state.
 */
package unnamed;

public class ModeSprite extends Actor {

    private byte[] poseA = {1, 0, 1, 2, 3};
    private byte[] poseB = new byte[] {
        13, 12, 13, 14, 15
    };
    private byte[] poseC = new byte[] {
        17, 16, 17, 18, 19
    };
    private byte[] poseD = new byte[] {
        21, 20, 21, 22, 23
    };
    private byte[] poseE = {25, 24, 25, 26, 27};
    private byte[] poseF = {5, 4, 5, 6, 7};
    private byte[] poseG = {9, 8, 9, 10, 11};
    public static byte[] seqA = {
        9, 9, 8, 9, 10, 11
    };
    public static byte[] seqB = {
        1, 0, 1, 2, 3, 3
    };
    public int mode;

    public ModeSprite() {
        super(ImageAssets.getFireImage(), 1, 28);
        // Mode 1 if health is below the maximum energy, otherwise mode 2; this is read once, so
        // later health changes do not alter it.
        if (GameBoard.getInstance().getPlayer().health < GameBoard.getInstance().getPlayer().getMaxEnergy()) {
            mode = 1;
        } else {
            mode = 2;
        }
        this.setTag(5);
    }

    protected void updateRegion(int left, int right, int top, int bottom) {
        // The third argument picks the pose: values 1 to 7 each install a five-entry frame map, 8
        // retires the sprite, and any other value keeps the current map.
        switch (top) {
        case 1: 
            this.setFrameMap(poseA);
            break;
        case 2: 
            this.setFrameMap(poseB);
            break;
        case 3: 
            this.setFrameMap(poseC);
            break;
        case 4: 
            this.setFrameMap(poseD);
            break;
        case 5: 
            this.setFrameMap(poseE);
            break;
        case 6: 
            this.setFrameMap(poseF);
            break;
        case 7: 
            this.setFrameMap(poseG);
            break;
        case 8: 
            this.setVisible(false);
            this.setEnabled(false);
            GameBoard.getInstance().removeMode(this);
            break;
        }
    }

    public void update() {
        // True only on the last tick of the last frame, so the sequence finishes before animation
        // 8 is requested.
        if (this.frame == this.lastFrame && this.frameTick == this.frameDelay) {
            this.setAnimation(8);
        }
        super.update();
    }

    public int writeState(byte[] array, int p) {
        p = super.writeState(array, p);
        // The mode is written as 4 bytes after the superclass bytes, and readState consumes them
        // in this same order.
        System.arraycopy(ByteUtil.toBytes(mode), 0, array, p, 4);
        p += 4;
        return p;
    }

    public int readState(byte[] array, int p) {
        p = super.readState(array, p);
        mode = ByteUtil.fromBytes(array, p);
        p += 4;
        return p;
    }
}

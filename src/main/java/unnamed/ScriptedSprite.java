/*
 * An egg sprite whose frame sequence follows its state. It idles under animation 1, periodically
 * switches to animation 17, which is driven by an Animator offset, and under animation 2 swaps to
 * a three-frame burned sheet, clears its grid tile and removes itself after the last frame.
 * updateRegion sets up each animation on entry, and update advances the counters on every tick.
 * The state, tick count and animator are saved ahead of the superclass state.
 */
package unnamed;

public class ScriptedSprite extends Actor {
    private int state;
    private byte[] frameSeqA = {6, 7, 6, 8};
    private byte[] frameSeqB = {
        0, 1, 0, 2
    };
    private byte[] frameSeqC = {
        9, 10, 9, 11
    };
    private byte[] frameSeqD = {
        3, 4, 3, 5
    };
    private byte[] frameSeqE = {
        0, 1, 2
    };
    Animator animator;

    public ScriptedSprite() {
        super(ImageAssets.getEggImage(), 1, 12);
        animator = new Animator(0, -40, 0, 4, this);
    }

    protected void updateRegion(int left, int right, int top, int bottom) {
        switch (top) {
        case 1: 
            GameBoard.getInstance().getGrid().setFlag100(this.getRow(), this.getColumn());
            // Re-installs the frame map that belongs to the currently stored state.
            this.setState(this.getState());
            this.setDelay(3);
            animator.setMotion(0, -40, 0, 4);
            break;
        
        case 2: 
            this.setSheet(ImageAssets.getItemBurnedImage(), 1, 3);
            this.setFrameMap(frameSeqE);
            GameBoard.getInstance().getGrid().clearTile(this.getRow(), this.getColumn());
            break;
        
        default: 
            break;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state1) {
        this.state = state1;
        // States 1 to 4 each pick a four-entry map; any other value is stored but leaves the frame
        // map unchanged.
        switch (state1) {
        case 1: 
            this.setFrameMap(frameSeqA);
            break;
        case 2: 
            this.setFrameMap(frameSeqB);
            break;
        case 3: 
            this.setFrameMap(frameSeqC);
            break;
        case 4: 
            this.setFrameMap(frameSeqD);
            break;
        }
    }

    private int ticks;

    public void update() {
        super.update();
        if (this.animation == 1) {
            this.ticks++;
            // Starting from 0, the 51st tick spent in animation 1 triggers animation 17, and the
            // count restarts only at that point.
            if (ticks > 50) {
                this.setAnimation(17);
                ticks = 0;
            }
        }
        if (this.animation == 17) {
            animator.tick();
            // Animation 17 lasts until the animator's offset reaches 36, then returns to idle.
            if (animator.getOffset() >= 36) {
                this.setAnimation(1);
            }
        }
        if (this.animation == 2) {
            if (this.frame == this.lastFrame && this.frameTick == this.frameDelay) {
                this.setVisible(false);
                GameBoard.getInstance().removeScripted(this);
            }
        }
    }

    public int writeState(byte[] array, int p) {
        // The sprite's own fields and the animator come before the superclass bytes, the reverse
        // of ModeSprite's layout, so readState must read them back in exactly this order.
        System.arraycopy(ByteUtil.toBytes(state), 0, array, p, 4);
        p += 4;
        System.arraycopy(ByteUtil.toBytes(ticks), 0, array, p, 4);
        p += 4;
        p = animator.writeState(array, p);
        p = super.writeState(array, p);
        return p;
    }

    public int readState(byte[] array, int p) {
        state = ByteUtil.fromBytes(array, p);
        p += 4;
        ticks = ByteUtil.fromBytes(array, p);
        p += 4;
        p = animator.readState(array, p);
        p = super.readState(array, p);
        return p;
    }
}

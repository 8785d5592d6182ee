/*
 * An actor that, in state 2, plays a four-frame map at delay 1 and moves each update in its
 * direction (1 up, 2 down, 3 left, 4 right). Each move covers whatever distance the board's probe
 * methods return. Entering state 1 spawns fragments and triggers blasts before hiding and
 * disabling it; state 3 does the same without fragments. Its body box is 20x16, centred on the
 * position through offsetX and offsetY.
 */
package unnamed;

public class Porter extends GameActor {
    protected byte[] frames;

    public Porter() {
        super(ImageAssets.getTornadoImage(), 1, 4);

        frames = new byte[4];
        frames[1] = 1;
        frames[2] = 2;
        frames[3] = 3;

        setSpeed(5);
        offsetX = 10;
        offsetY = 8;
        // The offsets keep the box centred; getBodyRect reapplies them on each call.
        bodyRect = new Rect(posX - offsetX, posY - offsetY, 20, 16);
        setTag(23);
    }

    @Override
    public Rect getBodyRect() {
        bodyRect.x = posX - offsetX;
        bodyRect.y = posY - offsetY;
        return bodyRect;
    }

    @Override
    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 1:
                GameBoard.getInstance().spawnTornadoFragments(this);
                GameBoard.getInstance().triggerBlasts(this);
                setVisible(false);
                setEnabled(false);
                break;
            case 2:
                setFrameMap(frames);
                setDelay(1);
                break;
            case 3:
                GameBoard.getInstance().triggerBlasts(this);
                setVisible(false);
                setEnabled(false);
                break;
        }
    }

    public void moveLeft() {
        // The position shifts by the value probeLeft returns; all four probes get the same three
        // false flags.
        posX -= GameBoard.getInstance().probeLeft(this, false, false, false);
    }

    public void moveRight() {
        posX += GameBoard.getInstance().probeRight(this, false, false, false);
    }

    public void moveUp() {
        posY -= GameBoard.getInstance().probeUp(this, false, false, false);
    }

    public void moveDown() {
        posY += GameBoard.getInstance().probeDown(this, false, false, false);
    }

    public void update() {
        super.update();

        if (animation == 2) {
            switch (direction) {
                case 1:
                    moveUp();
                    break;
                case 2:
                    moveDown();
                    break;
                case 3:
                    moveLeft();
                    break;
                case 4:
                    moveRight();
                    break;
            }
        }
    }
}

/*
 * Walks an actor in four directions over the GameBoard, letting the board's probe methods limit
 * each step, and keeps a 20 by 20 body rectangle centred on its position. Level 1 of updateRegion
 * takes it off the board; level 3 picks a facing frame pair from regionA.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Walker extends GameActor {
    byte[] leftFrames;
    byte[] upFrames;
    byte[] downFrames;
    byte[] rightFrames;

    public Walker(Image image) {
        super(image, 1, 8);

        leftFrames = new byte[] { 2, 3 };
        upFrames = new byte[2];
        upFrames[1] = 1;
        downFrames = new byte[] { 4, 5 };
        rightFrames = new byte[] { 6, 7 };

        // Offsets of half the body size centre the rectangle on the position, e.g. position (100,
        // 50) gives a rectangle at (90, 40).
        offsetX = 10;
        offsetY = 10;
        setSpeed(5);
        bodyRect = new Rect(posX - offsetX, posY - offsetY, 20, 20);
    }

    @Override
    public Rect getBodyRect() {
        // The same Rect is updated in place and returned, so callers hold a shared object that
        // changes on the next call.
        bodyRect.x = posX - offsetX;
        bodyRect.y = posY - offsetY;
        return bodyRect;
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 1:
                setVisible(false);
                setEnabled(false);
                GameBoard.getInstance().removeWalker(this);
                break;
            case 3:
                switch (regionA) {
                    case 1:
                        // Each case leaves the current frame map alone when direction already
                        // equals regionA.
                        if (direction != 1)
                            setFrameMap(downFrames);
                        break;
                    case 2:
                        if (direction != 2)
                            setFrameMap(rightFrames);
                        break;
                    case 3:
                        if (direction != 3)
                            setFrameMap(leftFrames);
                        break;
                    case 4:
                        if (direction != 4)
                            setFrameMap(upFrames);
                        break;
                }
                break;
        }
    }

    public void moveLeft() {
        // The probe returns how far the board allows the step, so posX changes by that amount
        // rather than by a fixed one.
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

        // Movement happens only while animation 3 runs; 1 is up, 2 down, 3 left and 4 right.
        if (animation == 3) {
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

/*
 * An actor for any given sprite sheet. While in state 3 it replays its current frame map at delay
 * 1 and moves one probe step per update in its direction (1 up, 2 down, 3 left, 4 right). State 1
 * hides and disables it and then triggers blasts. Its body box is the full sprite size centred on
 * the position.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Pursuer extends GameActor {
    public Pursuer(Image image, int rows, int columns) {
        super(image, rows, columns);
        setSpeed(5);
        offsetX = width / 2;
        offsetY = height / 2;
        bodyRect = new Rect(posX - offsetX, posY - offsetY, width, height);
    }

    @Override
    public Rect getBodyRect() {
        bodyRect.x = posX - offsetX;
        bodyRect.y = posY - offsetY;
        return bodyRect;
    }

    public void setTile(int row, int col) {
        // Puts the centre at a cell's middle; column 2 gives x = 2*23+11 = 57.
        setPosition(col * 23 + 11, row * 23 + 11);
    }

    @Override
    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 1:
                setVisible(false);
                setEnabled(false);
                GameBoard.getInstance().triggerBlasts(this);
                break;
            case 3:
                setFrameMap(frameMap);
                setDelay(1);
                break;
        }
    }

    public void moveLeft() {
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

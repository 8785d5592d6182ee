/*
 * Reacts to animation changes of a tagged Porter: animation 2 plays the inherited frame map with a
 * delay of 1, while animations 1 and 3 remove it from the game board and leave it hidden and
 * disabled.
 */
package unnamed;

public class Marker extends Porter {
    public Marker() {
        setTag(25);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        switch (newAnimation) {
            case 1:
                GameBoard.getInstance().removePorter(this);
                setVisible(false);
                setEnabled(false);
                break;
            case 2:
                setFrameMap(frames);
                setDelay(1);
                break;
            case 3:
                GameBoard.getInstance().removePorter(this);
                setVisible(false);
                setEnabled(false);
                break;
        }
    }
}

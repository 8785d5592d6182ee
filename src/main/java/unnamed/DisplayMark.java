package unnamed;

/**
 * The money mark that rises over the player when money is picked up, then vanishes.
 */
public class DisplayMark extends ImageActor {

    public DisplayMark() {
        super(ImageAssets.getGoldsImage());
        setDelay(8);
    }

    public void update() {
        super.update();
        posY--;
    }
}

/*
 * Moves a two-frame actor in a straight line: once animation 4 is set, every update shifts its
 * position by speed along one of eight directions.
 */
package unnamed;

public class Mover extends Actor {
    /**
     * Static, so all Movers share one frame map with entries 0 and 1.
     */
    final static byte[] frames = new byte[2];

    static {
        frames[1] = 1;
    }

    public Mover() {
        super(ImageAssets.getSnowImage(), 1, 2);
        setSpeed(5);
        setAnimation(4);
    }

    @Override
    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        switch (level) {
            case 4:
                setFrameMap(frames);
                break;
        }
    }

    public void update() {
        super.update();

        switch (animation) {
            case 4:
                // Directions 1 to 4 move along one axis and 5 to 8 diagonally; any other value
                // leaves the position unchanged.
                switch (direction) {
                    case 1:
                        posY -= speed;
                        break;
                    case 2:
                        posY += speed;
                        break;
                    case 3:
                        posX -= speed;
                        break;
                    case 4:
                        posX += speed;
                        break;
                    // Diagonals add speed on both axes, so with speed 5 the step is 5 across and 5
                    // up, about 7.07 units in all.
                    case 5:
                        posY -= speed;
                        posX += speed;
                        break;
                    case 6:
                        posX += speed;
                        posY += speed;
                        break;
                    case 7:
                        posX -= speed;
                        posY += speed;
                        break;
                    case 8:
                        posX -= speed;
                        posY -= speed;
                        break;
                }
                break;
        }
    }

}

/*
 * A creature that walks with MoveRules.walkAndBombObstacle while its animation is 4, and drops a
 * bomb through the shared GameBoard once its animation is 5. After the drop it goes back to
 * animation 4 and asks the board to rotate it. Stun or hurt pauses both steps. Its slot sets its
 * image and bomb power: slot 8 gives power 3 and slot 16 gives power 5.
 */
package unnamed;

public class Launcher extends Creature {
    public Launcher() {
        super(ImageAssets.getObject08Image(), 1, 12, 2, 2, false, 0);
        setSpeed(1);
        setAnimation(4);
        setDirection(3);
        tier = 1;
        setTag(23);
        setMode(1);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        // The slot is read again before the superclass runs, so image and power follow the current
        // slot. Any slot other than 8 or 16 leaves both as they were.
        setKind(getSlot());
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
    }

    void setKind(int kind) {
        switch (kind) {
            case 8:
                setImage(ImageAssets.getObject08Image(), 1, 12);
                power = 3;
                break;
            case 16:
                setImage(ImageAssets.getObject16Image(), 1, 12);
                power = 5;
                break;
        }
    }

    public void update() {
        super.update();

        if (!stunned && !hurt) {
            if (animation == 4) {
                MoveRules.walkAndBombObstacle(this, holdUp, holdDown, holdLeft, holdRight);
            }

            if (animation == 5) {
                GameBoard.getInstance().dropBomb(this,
                        getOwnerId(), getTag());
                setAnimation(4);
                GameBoard.getInstance().rotateAgent(this);
            }
        }
    }
}

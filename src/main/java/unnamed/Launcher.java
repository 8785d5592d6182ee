package unnamed;

public class Launcher extends Creature {
    public Launcher() {
        super(ImageAssets.getSpikeBomImage(), 1, 12, 2, 2, false, 0);
        setSpeed(1);
        setAnimation(4);
        setDirection(3);
        tier = 1;
        setTag(23);
        setMode(1);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        setKind(getSlot());
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
    }

    void setKind(int kind) {
        switch (kind) {
            case 8:
                setImage(ImageAssets.getSpikeBomImage(), 1, 12);
                power = 3;
                break;
            case 16:
                setImage(ImageAssets.getBoss3Image(), 1, 12);
                power = 5;
                break;
        }
    }

    public void update() {
        super.update();

        if (!halted && !moving) {
            if (animation == 4) {
                MoveRules.movePiece(this, walkThrough, smartMove, diagonal, aggressive);
            }

            if (animation == 5) {
                GameBoard.getInstance().launchFrom(this,
                        getType(), getTag());
                setAnimation(4);
                GameBoard.getInstance().rotateAgent((GameActor) this);
            }
        }
    }
}

/*
 * Gives a creature its image and armor from its slot. Each region update calls setKind with the
 * slot before deferring to Creature, so the parent sees the refreshed look. Kinds 4, 5 and 12 are
 * armored with values 1, 2 and 4, and kinds 5 and 12 also hold right and down. In animation 4,
 * while neither stunned nor hurt, every update steps it toward the player's cell through
 * MoveRules.
 */
package unnamed;

public class Turret extends Creature {
    boolean armored;
    int armor;

    public Turret() {
        super(ImageAssets.getObject02Image(), 1, 12, 2, 2, false, 0);
        tier = 1;
        setTag(21);
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        setKind(getSlot());
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
    }

    public int getScreenY() {
        return super.getScreenY() + 5;
    }

    protected boolean isInViewport() {
        // The box is centered on posX by subtracting half the width and sits 5 pixels lower,
        // matching the +5 in getScreenY.
        if (viewport != null && !viewport.bounds.intersects(
                posX - (width >> 1), posY - height + 5, width, height)) {
            return false;
        }
        return true;
    }

    void setKind(int kind) {
        // Unlisted kinds change nothing, and no case clears armored or the hold flags, so earlier
        // values stay until a later case overwrites them.
        switch (kind) {
            case 2:
                setImage(ImageAssets.getObject02Image(), 1, 12);
                break;
            case 4:
                setImage(ImageAssets.getObject04Image(), 1, 12);
                armored = true;
                armor = 1;
                break;
            case 5:
                setImage(ImageAssets.getObject05Image(), 1, 12);
                armored = true;
                armor = 2;
                holdRight = true;
                holdDown = true;
                break;
            case 12:
                setImage(ImageAssets.getObject12Image(), 1, 12);
                armored = true;
                armor = 4;
                holdRight = true;
                holdDown = true;
                break;
        }
    }

    public void update() {
        super.update();

        if (!stunned && !hurt && animation == 4) {
            MoveRules.moveAndResolve(this, holdUp, holdDown, false,
                    GameBoard.getInstance().getPlayer().getRow(),
                    GameBoard.getInstance().getPlayer().getColumn());
        }
    }
}

/*
 * A creature whose image is chosen by its slot: 1, 9, 11, 15 or 19, with slot 15 also setting
 * armed. While neither stunned nor hurt, in animation 4 it walks with
 * MoveRules.walkAndDetonateBombs and passes armed along. updateRegion reapplies the slot,
 * remembers the previous animation, and selects frames, the death image or blast damage by the new
 * animation. In animation 4 the frame map is picked by direction.
 */
package unnamed;

public class Walker2 extends Creature {
    /**
     * All four maps hold the same frames, so direction changes only which array is installed, not
     * what is shown.
     */
    public byte[] walkFrames = {0, 1, 2, 3};
    public byte[] turnFrames = {0, 1, 2, 3};
    public byte[] stopFrames = {0, 1, 2, 3};
    public byte[] hitFrames = {0, 1, 2, 3};
    /**
     * Only slot 15 sets armed, and nothing here clears it, so it stays true even if the slot later
     * changes.
     */
    boolean armed;

    public Walker2() {
        super(ImageAssets.getObject01Image(), 1, 4, 2, 2, false, 0);
        tier = 1;
        setTag(22);
    }

    public int getScreenY() {
        return super.getScreenY() + 2;
    }

    protected boolean isInViewport() {
        // The +2 on the vertical bound matches the +2 added in getScreenY; with no viewport the
        // creature counts as visible.
        if (viewport != null && !viewport.bounds.intersects(
                posX - (width >> 1), posY - height + 2, width, height)) {
            return false;
        }
        return true;
    }

    void setKind(int kind) {
        switch (kind) {
            case 1:
                setImage(ImageAssets.getObject01Image(), 1, 4);
                break;
            case 9:
                setImage(ImageAssets.getObject09Image(), 1, 4);
                break;
            case 11:
                setImage(ImageAssets.getObject11Image(), 1, 4);
                break;
            case 15:
                setImage(ImageAssets.getObject15Image(), 1, 4);
                armed = true;
                break;
            case 19:
                setImage(ImageAssets.getObject19Image(), 1, 4);
                break;
        }
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        setKind(getSlot());

        // Running is switched on for every new animation, and only animation 1 turns it off again
        // after reusing the current map.
        if (oldAnimation != newAnimation) this.resumeAnimation = oldAnimation;
        setRunning(true);
        switch (newAnimation) {
            case 1:
                setFrameMap(frameMap);
                setRunning(false);
                break;
            case 2:
                // Animation 2 clears hurt and stunned before showing the seven-frame die image, so
                // update does not return early during it.
                hurt = false;
                stunned = false;
                setImage(ImageAssets.getMonsterDieImage(), 1, 7);
                setFrameMap(idleFrames);
                break;
            case 4:
                switch (newDirection) {
                    case 1:
                        // With attackReady set, the map is replaced only when the new direction
                        // differs from the current direction. Without it the map is always
                        // replaced.
                        if (attackReady) {
                            if (direction != 1) {
                                setFrameMap(stopFrames);
                            }
                        } else {
                            setFrameMap(stopFrames);
                        }
                        break;
                    case 2:
                        if (attackReady) {
                            if (direction != 2) {
                                setFrameMap(hitFrames);
                            }
                        } else {
                            setFrameMap(hitFrames);
                        }
                        break;
                    case 3:
                        if (attackReady) {
                            if (direction != 3) {
                                setFrameMap(walkFrames);
                            }
                        } else {
                            setFrameMap(walkFrames);
                        }
                        break;
                    case 4:
                        if (attackReady) {
                            if (direction != 4) {
                                setFrameMap(turnFrames);
                            }
                        } else {
                            setFrameMap(turnFrames);
                        }
                        break;
                }
                // A delay of 3 applies to every walking direction, including directions outside 1
                // to 4, which leave the map unchanged.
                setDelay(3);
                break;
            case 5:
                setFrameMap(frameMap);
                break;
            case 6:
                // Blast damage lands only while vulnerable is set, and clearing it makes it one
                // loss per set.
                if (vulnerable) {
                    health -= GameBoard.getInstance().getBlastRange();
                    vulnerable = false;
                }

                setFrameMap(frameMap);
                break;
        }
    }

    public void update() {
        super.update();
        if (!stunned) {
            if (!hurt) {
                if (animation == 4) {
                    MoveRules.walkAndDetonateBombs(this, holdUp, holdDown, armed);
                }
            }
        }
    }
}

/*
 * A creature that walks with MoveRules.walkAndEatBomb while in animation 4. In animation 8, on the
 * tick of frame 0, it plays the eat sound, counts a hit and eats a bomb on the side its direction
 * gives, then returns to 4 and asks the board to rotate it. After three hits it stops dropping
 * items. While triggered it skips the eating, and draw shows a red bar above it that update
 * shrinks until the flag clears. Its counters and flags are saved and restored in one fixed order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Trap extends Creature {
    /**
     * Each map repeats a single frame three times. In animation 8, direction 1 picks idleFrames, 2
     * armedFrames, 3 readyFrames and 4 firedFrames.
     */
    private byte[] idleFrames = {14, 14, 14};
    private byte[] armedFrames = {13, 13, 13};
    private byte[] firedFrames = {12, 12, 12};
    private byte[] readyFrames = {15, 15, 15};
    boolean showBurst;
    boolean dropsItems;
    /**
     * healthLoss is how many pixels the red bar has lost, and flashTimer counts ticks toward the
     * next pixel.
     */
    private int hitCount;
    private int healthLoss;
    private int flashTimer;
    boolean triggered;

    public Trap(boolean showBurst,
                boolean dropsItems, boolean loop, int level) {
        super(ImageAssets.getObject07Image(),
                1, 16, 2, 2, loop, level);
        setAnimation(4);
        setDirection(3);
        // The body is a 20 by 20 square centred on the position, and getBodyRect re-centres it on
        // each call so it follows movement.
        bodyRect = new Rect(posX - 10,
                posY - 10, 20, 20);
        this.showBurst = showBurst;
        this.dropsItems = dropsItems;
        setTag(9);
    }

    void setKind(int kind) {
        switch (kind) {
            case 7:
                setImage(ImageAssets.getObject07Image(), 1, 16);
                break;
            case 10:
                setImage(ImageAssets.getObject10Image(), 1, 16);
                break;
        }
    }

    public int getScreenY() {
        return super.getScreenY() + 5;
    }

    protected boolean isInViewport() {
        if (viewport != null && !viewport.bounds.intersects(
                posX - (width >> 1), posY - height + 5, width, height)) {
            return false;
        }
        return true;
    }

    public Rect getBodyRect() {
        bodyRect.x = posX - 10;
        bodyRect.y = posY - 10;
        return bodyRect;
    }

    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        // The slot is applied first so the image is set before the superclass picks frames.
        // Animation 8 then overrides the frame map by direction, and any other direction keeps the
        // superclass's map.
        setKind(getSlot());
        super.updateRegion(oldAnimation, oldDirection, newAnimation, newDirection);
        switch (newAnimation) {
            case 8:
                switch (newDirection) {
                    case 1:
                        setFrameMap(idleFrames);
                        break;
                    case 2:
                        setFrameMap(armedFrames);
                        break;
                    case 3:
                        setFrameMap(readyFrames);
                        break;
                    case 4:
                        setFrameMap(firedFrames);
                        break;
                }
                break;
        }
    }

    public void draw(Graphics graphics) {
        super.draw(graphics);

        // shrinking bar above the trap
        if (triggered) {
            graphics.setColor(0xff0000);
            // The bar's left edge lines up with the sprite's left edge on screen, 10 pixels above
            // the top of the body. It is 5 pixels tall and width - healthLoss wide; for a 32-pixel
            // sprite with healthLoss 8 the bar is 24 pixels.
            graphics.fillRect(posX - width / 2 -
                    viewport.bounds.x + MapLayer.getCenteringOffset(),
                    posY - (height - bodyRect.height) - 10 - viewport.bounds.y,
                    width - healthLoss, 5);
        }
    }

    public void update() {
        super.update();

        if (stunned || hurt) {
            return;
        }

        if (animation == 4) {
            MoveRules.walkAndEatBomb(this, holdUp, holdDown, showBurst);
        }

        // From the third counted hit on, items are no longer dropped, and nothing shown sets
        // dropsItems back to true.
        if (hitCount >= 3) {
            dropsItems = false;
        }

        if (triggered) {
            flashTimer++;

            // 375 / width is integer division. At width 32 it is 11, so healthLoss grows every 12
            // ticks and clears after 33 steps, about 396 ticks. A width above 375 gives 0, which
            // grows it every tick.
            if (flashTimer > (375 / width)) {
                healthLoss++;
                flashTimer = 0;
            }

            if (healthLoss > width) {
                healthLoss = 0;
                triggered = false;
            }
        }

        if (animation == 8) {
            if (!triggered) {
                // Requiring frame 0 at the end of its tick runs the eat step once per pass through
                // animation 8.
                if (frame == 0 && frameTick == frameDelay) {
                    if (getSlot() == 7) {
                        SoundManager.getInstance().playEatSound();
                    } else if (getSlot() == 10) {
                        SoundManager.getInstance().playEatSound();
                    }

                    hitCount++;
                    // Direction picks the side eaten from: 1 left, 2 right, 3 above, 4 below.
                    // dropsItems decides whether items are left behind.
                    switch (direction) {
                        case 1:
                            MoveRules.eatBombLeft(this,
                                    GameBoard.getInstance(),
                                    GameBoard.getInstance().getWallCells(), dropsItems);
                            break;
                        case 2:
                            MoveRules.eatBombRight(this,
                                    GameBoard.getInstance(),
                                    GameBoard.getInstance().getWallCells(), dropsItems);
                            break;
                        case 3:
                            MoveRules.eatBombAbove(this,
                                    GameBoard.getInstance(),
                                    GameBoard.getInstance().getWallCells(), dropsItems);
                            break;
                        case 4:
                            MoveRules.eatBombBelow(this,
                                    GameBoard.getInstance(),
                                    GameBoard.getInstance().getWallCells(), dropsItems);
                            break;
                    }
                    setAnimation(4);
                    GameBoard.getInstance().rotateAgent(this);
                }
            } else {
                // While triggered, animation 8 is left at once without eating or counting a hit.
                setAnimation(4);
                GameBoard.getInstance().rotateAgent(this);
            }
        }
    }

    /**
     * Three 4-byte ints then three flag bytes, 15 bytes after the superclass data, in the order
     * readState expects.
     */
    public int writeState(byte[] buffer, int offset) {
        offset = super.writeState(buffer, offset);
        System.arraycopy(ByteCodec.toBytes(hitCount), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(flashTimer), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(healthLoss), 0, buffer, offset, 4);
        offset += 4;
        buffer[offset++] = Actor.boolToByte(showBurst);
        buffer[offset++] = Actor.boolToByte(dropsItems);
        buffer[offset++] = Actor.boolToByte(triggered);
        return offset;
    }

    public int readState(byte[] buffer, int offset) {
        offset = super.readState(buffer, offset);
        hitCount = ByteCodec.toInt(buffer, offset);
        offset += 4;
        flashTimer = ByteCodec.toInt(buffer, offset);
        offset += 4;
        healthLoss = ByteCodec.toInt(buffer, offset);
        offset += 4;
        showBurst = Actor.byteToBool(buffer[offset++]);
        dropsItems = Actor.byteToBool(buffer[offset++]);
        triggered = Actor.byteToBool(buffer[offset++]);
        return offset;
    }
}

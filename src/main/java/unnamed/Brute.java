/*
 * A creature that walks and pauses at blocks while in animation state 4. In state 10 it counts 100
 * updates, then switches to state 11, which plays the state-10 frames backward. At state 11's last
 * frame it goes back to walking in a direction from RandomUtil.nextInt(1, 4). updateRegion runs
 * the Creature handling first and then gives levels 10 and 11 their one-shot frame maps.
 * writeState and readState append the tick counter after the Creature fields, so the two must stay
 * in the same order.
 */
package unnamed;

public class Brute extends Creature {
    private byte[] forwardFrames;
    private byte[] reverseFrames;
    private int cycleTicks;

    public Brute(boolean alerted, int power) {
        super(ImageAssets.getObject03Image(), 1, 16, 1, 3, alerted, power);
        // Index 0 keeps its default 0, so the forward map is 0,12,13,14,15; the reverse map below
        // is 15,14,13,12,0.
        forwardFrames = new byte[5];
        forwardFrames[1] = 12;
        forwardFrames[2] = 13;
        forwardFrames[3] = 14;
        forwardFrames[4] = 15;
        reverseFrames = new byte[5];
        reverseFrames[0] = 15;
        reverseFrames[1] = 14;
        reverseFrames[2] = 13;
        reverseFrames[3] = 12;
        setAnimation(4);
        setDirection(3);
        // A 20x20 box centred on the position; getBodyRect moves this same object to posX/posY on
        // each call.
        bodyRect = new Rect(posX - 10, posY - 10, 20, 20);
        setTag(7);
    }

    @Override
    public Rect getBodyRect() {
        bodyRect.x = posX - 10;
        bodyRect.y = posY - 10;
        return bodyRect;
    }

    @Override
    public int getScreenY() {
        // Drawn 5 pixels lower than the base screen position.
        return super.getScreenY() + 5;
    }

    @Override
    protected boolean isInViewport() {
        // Change height of comparison to top of visible area
        if (viewport != null &&
                !viewport.bounds.intersects(posX - (width >> 1), posY - height + 5, width, height)) {
            return false;
        }
        return true;
    }

    @Override
    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        super.updateRegion(animation, previousAnimation, level, regionA);

        // Looping is switched back on for every level first, so only levels 10 and 11 end up
        // playing once.
        setLooping(true);
        switch (level) {
            case 10:
                setFrameMap(forwardFrames);
                setLooping(false);
                break;
            case 11:
                // Same frames in reverse order
                setFrameMap(reverseFrames);
                setLooping(false);
                break;
        }
    }

    public void update() {
        super.update();

        // Must wait for hurt animations and stun animations before action changes
        if (!stunned && !hurt) {
            if (animation == 4) {
                MoveRules.walkAndPauseAtBlock(this, blocked, flagG, flagJ, flagK);
            }
            if (animation == 10) {
                cycleTicks++;
                // At 100 updates in state 10 the count restarts and the reverse sequence begins;
                // while stunned or hurt this block is skipped, so the count pauses.
                if (cycleTicks >= 100) {
                    setAnimation(11);
                    cycleTicks = 0;
                }
            }
            if (animation == 11) {
                if (frame == lastFrame) {
                    int newDirection = RandomUtil.nextInt(1, 4);
                    // The random direction is applied after the switch back to walking.
                    setAnimation(4);
                    setDirection(newDirection);
                }
            }
        }
    }

    @Override
    public int writeState(byte[] data, int offset) {
        offset = super.writeState(data, offset);
        // Four bytes for cycleTicks after the Creature fields; readState takes them from the same
        // place, so a restored Brute resumes its pause count.
        System.arraycopy(ByteUtil.encodeInt(cycleTicks), 0, data, offset, 4);
        offset += 4;
        return offset;
    }

    @Override
    public int readState(byte[] data, int offset) {
        offset = super.readState(data, offset);
        cycleTicks = ByteUtil.decodeInt(data, offset);
        offset += 4;
        return offset;
    }

}

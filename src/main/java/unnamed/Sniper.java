/*
 * A creature with a one-cell hit radius. While walking (state 4) MoveRules decides whether to
 * shoot within sightRange. In state 8 it shows one attack frame for its facing, held for three
 * steps, and at the last step it returns to walking and the board rotates it. updateRegion runs
 * the Creature handling first, then sets chasing on level 4 and picks the attack map for regionA
 * on level 8.
 */
package unnamed;

public class Sniper extends Creature {
    private byte[] attackLeftFrames;
    private byte[] attackRightFrames;
    private byte[] attackDownFrames;
    private byte[] attackUpFrames;

    public Sniper(boolean alerted, int power) {
        super(ImageAssets.getObject06Image(), 1, 16, 2, 2, alerted, power);
        attackLeftFrames = new byte[3];
        attackRightFrames = new byte[3];
        attackUpFrames = new byte[3];
        attackDownFrames = new byte[3];
        // Each attack map repeats one frame three times: left 14, right 13, down 12, up 15.
        attackLeftFrames[0] = attackLeftFrames[1] = attackLeftFrames[2] = 14;
        attackRightFrames[0] = attackRightFrames[1] = attackRightFrames[2] = 13;
        attackDownFrames[0] = attackDownFrames[1] = attackDownFrames[2] = 12;
        attackUpFrames[0] = attackUpFrames[1] = attackUpFrames[2] = 15;
        setAnimation(4);
        setDirection(4);
        bodyRect = new Rect(posX - 10, posY - 10, 20, 20);
        // radius 1 gives getHitRect a 46x46 box centred on the position.
        radius = 1;
        setTag(8);
    }

    @Override
    public Rect getBodyRect() {
        bodyRect.x = posX - 10;
        bodyRect.y = posY - 10;
        return bodyRect;
    }

    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        super.updateRegion(animation, previousAnimation, level, regionA);

        switch (level) {
            case 4:
                chasing = true;
                break;
            case 8:
                switch (regionA) {
                    case 1:
                        setFrameMap(attackLeftFrames);
                        break;
                    case 2:
                        setFrameMap(attackRightFrames);
                        break;
                    case 3:
                        setFrameMap(attackUpFrames);
                        break;
                    case 4:
                        setFrameMap(attackDownFrames);
                        break;
                }
                break;
        }
    }

    public void update() {
        super.update();

        // Stun or hurt suspends both the walk logic and the return from the attack state.
        if (!stunned && !hurt) {
            if (animation == 4) {
                MoveRules.walkAndShootMissile(this, sightRange);
            }
            if (animation == 8) {
                if (frame == lastFrame) {
                    setAnimation(4);
                    GameBoard.getInstance().rotateAgent(this);
                }
            }
        }
    }

}

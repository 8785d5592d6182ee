/*
 * Defines a boss that walks toward a locked target cell. After a walk cooldown it picks one of
 * three attacks at random, from a pool that depends on health. The rod attack (23) repeats five
 * times at the player's cell. The Brute summon (22) is limited by the creature count. The strike
 * (19, 20, 21) vanishes, reappears at a fixed cell and spawns tornados. In states 12 to 14 it
 * lowers itself to the row holding map value 28 under other sprite sheets before walking. Death
 * (state 2) blinks, calls killCreatures, releases sixteen bubbles and removes the boss. writeState
 * and readState persist its counters and bubbles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Boss enemy that cycles through several attack phases.
public class Spike extends Creature {

    // Animation frame sequences for each Spike behavior phase
    public byte[] strikeFrames  = new byte[] {16, 18, 19};
    public byte[] hookFrames    = new byte[] {16, 0};
    public byte[] retreatFrames = new byte[] {12, 13, 14};
    public byte[] spinFrames    = new byte[] {14, 12, 13};
    public byte[] sweepFrames   = new byte[] {15, 16, 17, 16, 17, 16, 17};
    public byte[] launchFrames  = new byte[] {1};
    public byte[] dropFrames    = new byte[] {1, 0};
    public byte[] summonFrames  = new byte[] {0, 1, 4, 3, 2};

    /**
     * Walk ticks since the last attack choice; reset to 0 once it passes cooldownTicks.
     */
    int cooldownTimer;
    /**
     * Walk ticks between attacks: 400 at the start, and 150 once state 4 is entered with health 5
     * or less.
     */
    int cooldownTicks;
    final int bubbleCount;
    /**
     * Last random draw: 2 selects the rod attack, 3 the summon, and any other value the strike.
     */
    int pick;
    /**
     * Rods spawned in the current state-23 run; the fifth ends the run.
     */
    int sweepCount;
    /**
     * Player cell sampled for the latest rod.
     */
    int targetRow;
    int targetCol;
    /**
     * A single frame with index 0, shown by resetAnimation.
     */
    public byte[] resetFrames = new byte[1];
    /**
     * Counts death ticks in checkAttackHit; whether it is even or odd drives the blink in draw.
     */
    int flashTimer;
    /**
     * Cell of the last grid tile equal to 28, found in the constructor; state 12 descends until it
     * reaches bossRow.
     */
    int bossRow;
    int bossCol;
    Bubble[] bubbles;
    int dropCol;
    int dropRow;

    public Spike() {
        super(ImageAssets.getBoss1Image(), 1, 20, 3, 10, false, 0);
        cooldownTimer = 0;
        cooldownTicks = 400;
        bubbleCount = 10;
        sweepCount = 0;
        flashTimer = 0;
        bubbles = new Bubble[16];
        hitRect = new Rect(posX - 10, posY - 10, 20, 20);
        radius = 4;
        setTag(16);
        // Held false here; entering state 4 and resetAnimation set it to true again.
        GameScreen.autoStart = false;
        maxCooldown = 20;
        keepChasing = true;
        power = 5;
        stunDuration = 50;
        hurtDuration = 50;
        setMode(1);

        // Locate the tile with value 28 on the map
        for (int r = 0; r < GameBoard.getInstance().getPanel().getGrid().length; r++) {
            for (int c = 0; c < GameBoard.getInstance().getPanel().getGrid()[0].length; c++) {
                if (GameBoard.getInstance().getPanel().getGrid()[r][c] == 28) {
                    // The scan goes row by row, so with several 28 tiles the last one found wins,
                    // and with none both values stay 0.
                    bossRow = r;
                    bossCol = c;
                }
            }
        }

        // bubbles burst outward in all directions from the boss position on death
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new Bubble(ImageAssets.getExploImage());
            // Each bubble gets its own direction value, 1 to 16.
            bubbles[i].setDirection(i + 1);
            GameBoard.getInstance().gp.add(bubbles[i]);
            bubbles[i].setVisible(false);
            bubbles[i].setEnabled(false);
        }

        // the first eight bubbles move faster than the rest
        for (int i = 0; i < 8; i++) {
            bubbles[i].setSpeed(3);
        }

        // The remaining eight move at speed 2.
        for (int i = 8; i < 16; i++) {
            bubbles[i].setSpeed(2);
        }
    }

    public int getScreenY() {
        // Offset draw position to account for Spike's sprite anchor point
        return super.getScreenY() + 6;
    }

    // use offset row so culling aligns with visual center
    protected boolean isInViewport() {
        // Uses the same +6 offset as getScreenY, so the on-screen test matches where the sprite is
        // drawn; with no viewport the boss counts as visible.
        if (viewport == null || viewport.area.intersects(posX - (width >> 1), posY - height + 6, width, height)) {
            return true;
        }
        return false;
    }

    // 20x20 hitbox centered on the position
    public Rect getHitRect() {
        // Reuses one Rect, so a caller that keeps the reference sees it move with the boss.
        hitRect.x = posX - 10;
        hitRect.y = posY - 10;
        return hitRect;
    }

    // Shows the reset frame, sets GameScreen.autoStart and stops the lose sound
    protected void resetAnimation() {
        setFrameMap(resetFrames);
        GameScreen.autoStart = true;
        SoundManager.getInstance().playLoseSound();
    }

    public void draw(Graphics g) {
        if (animation == 2) {
            // flashTimer rises once per checkAttackHit call, so the boss is drawn only on even
            // counts, which makes it blink.
            if (flashTimer % 2 == 0) {
                super.draw(g);
            }
            return;
        }
        super.draw(g);
    }

    // dying sequence: blink, release the bubbles, then remove itself
    protected void checkAttackHit() {
        if (animation == 2) {

            flashTimer++;
            // Death timeline: at 5 it calls killCreatures, at 20 it hides the boss and releases
            // the bubbles, and past 50 it removes the boss.
            if (flashTimer == 5) {
                GameBoard.getInstance().killCreatures();
            }

            if (flashTimer == 20) {
                setVisible(false);
                for (int i = 0; i < bubbles.length; i++) {
                    // Every bubble is offset by half of bubble 0's size, so its centre lands on
                    // the boss position.
                    bubbles[i].setPosition(posX - bubbles[0].getWidth2() / 2, posY - bubbles[0].getHeight2() / 2);
                    bubbles[i].setVisible(true);
                    bubbles[i].setEnabled(true);
                }
            }

            if (flashTimer > 50) {
                GameBoard.getInstance().removeCreature(this);
                // Dropping to -1 takes the counter back below the removal threshold.
                flashTimer = -1;
            }
        }
    }

    protected void onStateChange(int oldState, int newState, int frameId, int dir) {
        // Base handling runs first; the cases below add Spike's frame maps, sheets and flags.
        super.onStateChange(oldState, newState, frameId, dir);

        switch (frameId) {

            case 4:
                GameScreen.autoStart = true;
                // Lock on to the player's position when entering walk for the first time
                if (retarget) {
                    chaseRow = GameBoard.getInstance().getPlayer().getRow();
                    chaseCol = GameBoard.getInstance().getPlayer().getColumn();
                    retarget = false;
                }
                // Shorter cooldown when health is low
                if (health <= 5) {
                    // Once lowered it stays at 150, and that value is saved with the state.
                    cooldownTicks = 150;
                }
                break;

            case 8:
            case 21:
                setFrameMap(retreatFrames);
                // flagS is cleared here and in state 22, and set in state 14.
                flagS = false;
                break;

            case 12:
                // Switches to another sheet for the descent; state 14 swaps the sheet again, and
                // update restores the boss sheet when leaving 14.
                setSheet(ImageAssets.getLightImage(), 1, 2);
                setFrameMap(launchFrames);
                SoundManager.getInstance().playBossAppearSound();
                break;

            case 13:
                // Snaps onto its current cell before the drop frames play.
                setTile(getRow(), getColumn());
                setFrameMap(dropFrames);
                setDelay(5);
                break;

            case 14:
                setTile(getRow(), getColumn());
                setSheet(ImageAssets.getEffectB3Image(), 1, 5);
                setFrameMap(summonFrames);
                setDelay(5);
                flagS = true;
                break;

            case 19:
                setFrameMap(strikeFrames);
                // The fixed cell where state 20 makes the boss reappear.
                dropCol = 3;
                dropRow = 5;
                setDelay(5);
                break;

            case 20:
                // Reappears at the fixed cell and shows the same effect the strike left where the
                // boss vanished.
                setTile(dropRow, dropCol);
                GameBoard.getInstance().spawnImageActor(getRow(), getColumn(), ImageAssets.getEffect07Image());
                setVisible(true);
                setFrameMap(hookFrames);
                break;

            case 22:
                setFrameMap(spinFrames);
                flagS = false;
                break;

            case 23:
                setFrameMap(sweepFrames);
                break;
        }
    }

    // runs the boss phases
    public void update() {

        super.update();

        if (!stunned && !hurt) {
            switch (animation) {

                case 4:
                    MoveRules.moveAndResolve(this, holdUp, holdDown, false, chaseRow, chaseCol);
                    // Example: with cooldownTicks at 400, the counter passes the limit on the
                    // 401st walk tick and then resets to 0.
                    cooldownTimer++;
                    if (cooldownTimer > cooldownTicks) {
                        cooldownTimer = 0;
                        // Pick a new attack phase from the available pool based on health
                        if (health >= 5) {
                            // Health 5 or more draws from nextInt(2, 3), lower health from
                            // nextInt(1, 2); only 2 and 3 have cases, so any other value falls
                            // through to the strike.
                            pick = RandomUtil.nextInt(2, 3);
                        } else {
                            pick = RandomUtil.nextInt(1, 2);
                        }
                        switch (pick) {
                            case 2:
                                setAnimation(23);
                                break;

                            case 3:
                                setAnimation(22);
                                break;

                            default:
                                setAnimation(19);
                                break;
                        }
                    }
                    break;

                case 5:
                    // One bomb per entry, then straight back to walking with rotateAgent.
                    GameBoard.getInstance().dropBomb(this, getOwnerId(), getTag());
                    setAnimation(4);
                    GameBoard.getInstance().rotateAgent(this);
                    break;

                case 12:
                    // move down until reaching the row of the tile with value 28
                    posY += 8;
                    // Lowers the boss 8 pixels per tick until its row matches bossRow, then starts
                    // the drop frames.
                    if (getRow() == bossRow) {
                        setAnimation(13);
                    }
                    break;

                case 13:
                    // True only on the last tick of the last frame, so each phase shows all its
                    // frames before moving on.
                    if (frame == lastFrame && frameTick == frameDelay) {
                        setAnimation(14);
                    }
                    break;

                case 14:
                    // Restore the boss sheet and walk again
                    if (frame == lastFrame && frameTick == frameDelay) {
                        setSheet(ImageAssets.getBoss1Image(), 1, 20);
                        setAnimation(4);
                        setDirection(3);
                    }
                    break;

                case 19:
                    // spawn the effect tile, then vanish
                    if (frame == lastFrame && frameTick == frameDelay) {
                        // Leaves the effect where the boss vanished; state 20 shows it again at
                        // the fixed cell.
                        GameBoard.getInstance().spawnImageActor(getRow(), getColumn(), ImageAssets.getEffect07Image());
                        setVisible(false);
                        setAnimation(20);
                    }
                    break;

                case 20:
                    if (frame == lastFrame && frameTick == frameDelay) {
                        setAnimation(21);
                    }
                    break;

                case 21:
                    if (frame == lastFrame && frameTick == frameDelay) {
                        // After the tornados, walking resumes in a random direction from
                        // nextInt(1, 4).
                        GameBoard.getInstance().spawnTornados(this);
                        setAnimation(4);
                        // Pick a random direction
                        setDirection(RandomUtil.nextInt(1, 4));
                    }
                    break;

                case 22:
                    // Only summon Brutes while at most 15 creatures are counted
                    if (GameBoard.getInstance().creatures.count() <= 15) {
                        if (frame == lastFrame && frameTick == frameDelay) {
                            GameBoard.getInstance().spawnBruteMinions();
                            setAnimation(4);
                            setDirection(RandomUtil.nextInt(1, 4));
                            SoundManager.getInstance().playSummonSound();
                        }
                    } else {
                        // With more than 15 counted creatures the summon gives way to state 21, so
                        // the tornado attack runs instead.
                        setAnimation(21);
                    }
                    break;

                case 23:
                    // Snapshot the player's row and column, then spawn a column there
                    if (frame == lastFrame && frameTick == frameDelay) {
                        targetRow = GameBoard.getInstance().getPlayer().getRow();
                        targetCol = GameBoard.getInstance().getPlayer().getColumn();
                        GameBoard.getInstance().spawnRod(targetRow, targetCol);
                        // Requests state 23 again for the next rod pass.
                        setAnimation(23);
                        sweepCount++;
                    }
                    // After 5 repeats, walk again
                    if (sweepCount >= 5) {
                        // Checked on every tick, so the fifth rod ends the run at once: counts 1
                        // to 4 repeat, while 5 resets the count and goes back to walking.
                        sweepCount = 0;
                        setAnimation(4);
                        setDirection(RandomUtil.nextInt(1, 4));
                    }
                    break;
            }
        }
    }

    // serialize: parent state followed by all Spike-specific fields and bubble array
    public int writeState(byte[] stateBuf, int pos) {

        // Layout: parent state, then nine ints of 4 bytes each (36 bytes), then the sixteen
        // bubbles; readState must read them in this order.
        int next = super.writeState(stateBuf, pos);

        // Write Spike attack ints
        System.arraycopy(ByteUtil.toBytes(cooldownTimer), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(pick), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(targetRow), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(targetCol), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(sweepCount), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(flashTimer), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(dropCol), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(dropRow), 0, stateBuf, next, 4);
        next += 4;

        System.arraycopy(ByteUtil.toBytes(cooldownTicks), 0, stateBuf, next, 4);
        next += 4;

        // bubbles state
        for (int i = 0; i < bubbles.length; i++) {
            next = bubbles[i].writeState(stateBuf, next);
        }

        return next;
    }

    // deserialize: parent, fields, and bubbles
    public int readState(byte[] stateBuf, int pos) {

        // Mirrors writeState field for field; a change to one side must be made to the other.
        int next = super.readState(stateBuf, pos);

        // fields
        cooldownTimer = ByteUtil.readInt(stateBuf, next);
        next += 4;

        pick = ByteUtil.readInt(stateBuf, next);
        next += 4;

        targetRow = ByteUtil.readInt(stateBuf, next);
        next += 4;

        targetCol = ByteUtil.readInt(stateBuf, next);
        next += 4;

        sweepCount = ByteUtil.readInt(stateBuf, next);
        next += 4;

        flashTimer = ByteUtil.readInt(stateBuf, next);
        next += 4;

        dropCol = ByteUtil.readInt(stateBuf, next);
        next += 4;

        dropRow = ByteUtil.readInt(stateBuf, next);
        next += 4;

        cooldownTicks = ByteUtil.readInt(stateBuf, next);
        next += 4;

        // bubbles
        for (int i = 0; i < bubbles.length; i++) {
            next = bubbles[i].readState(stateBuf, next);
        }

        return next;
    }
}

/*
 * A boss creature run as a state machine keyed on its animation number. update advances timers and
 * picks the next animation, and updateRegion swaps frame maps and images and drives the helper
 * sprites for the new animation. The constructor builds the helpers and registers them, hidden,
 * with the board's display or sprite layer: two bars, two gauges, sixteen Bubble sprites, four
 * arrows and a cursor. The attack states later place and show them. While in animation 4 it moves
 * toward chaseRow/chaseCol, and every spawnInterval ticks it starts one of animations 21 to 24,
 * chosen from a range that shifts as health drops. writeState and readState must walk the same
 * fields in the same order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LevelScene extends Creature {
    public byte[] stillFrames;
    /**
     * updateRegion selects these maps: openFrames for animations 1, 4 and 18, closeFrames for 17,
     * hitFrames for 8, idleFrames for 21, walkFrames for 22, attackFrames for 23 and deathFrames
     * for 24.
     */
    public byte[] idleFrames = {3, 4, 3, 5};
    public byte[] walkFrames = {6, 7, 6, 8};
    public byte[] openFrames = {0, 1, 0, 2};
    public byte[] closeFrames = {0, 1, 2, 3};
    public byte[] hitFrames = {13, 14, 13, 15};
    public byte[] attackFrames = {9, 10, 11, 12, 9, 10, 9, 10};
    public byte[] deathFrames = {9, 10, 9, 10, 3, 4, 3, 5, 6, 7, 6, 8};
    /**
     * These maps serve the arrow sequence: spawnFrames for 100, arrowFrames for 101, burstFrames
     * for 102 and aimFrames for 103. hiddenFrames goes on the boss in 20 and 104, while the cursor
     * plays pulseFrames or flashFrames.
     */
    private byte[] spawnFrames;
    private byte[] arrowFrames;
    private byte[] burstFrames;
    private byte[] aimFrames;
    private byte[] flashFrames;
    private byte[] hiddenFrames;
    private byte[] pulseFrames;
    /**
     * This counts ticks of animation 4 between attack choices. It starts at 400 and drops to 100
     * when animation 4 is entered with health at 15 or less.
     */
    private int spawnInterval;
    int attackChoice;
    int attackTimer;
    int idleTimer;
    int blinkTimer;
    /**
     * This is the grid row at which the descent of animation 18 stops and animation 20 begins.
     */
    private int targetRow;
    /**
     * These are tick counters for animations 100, 101 and 104.
     */
    private int arrowDelayTimer;
    private int arrowTimer;
    private int flashTimer;
    /**
     * This counts calls of checkAttackHit during animation 2, and draw blinks by its parity.
     */
    int flashCounter;
    /**
     * This flag lets spawnBombRain fire once per pass through animation 23. It is cleared after
     * the shot and set again when the animation ends.
     */
    boolean canAttack;
    /**
     * These sixteen bubbles are released at once when flashCounter reaches 20.
     */
    Bubble[] enemies = new Bubble[16];
    final int maxSpawnInterval = 30;
    Bar leftBar, rightBar;
    Gauge leftGauge, rightGauge;
    ImageSprite3 cursor;
    Arrow arrowLeft, arrowUp, arrowRight, arrowDown;

    public LevelScene() {
        super(ImageAssets.getBoss5Image(), 1, 16, 5, 10, false, 0);
        spawnInterval = 400;
        canAttack = true;
        attackTimer = 0;
        stillFrames = new byte[1]; // stationary pose
        flashCounter = 0;
        // Java zero-fills new arrays, so setting index 1 gives the map {0, 1}. arrowFrames below
        // is built the same way.
        spawnFrames = new byte[2];
        spawnFrames[1] = 1;
        arrowFrames = new byte[2];
        arrowFrames[1] = 1;
        burstFrames = new byte[]{2, 3};
        aimFrames = new byte[]{4, 5};
        // Filled out, this reads {0,1,0,1,0,1,2,3,2,3,2,3,2,3}: three alternations of frames 0 and
        // 1, then four of frames 2 and 3.
        flashFrames = new byte[14];
        flashFrames[1] = 1;
        flashFrames[3] = 1;
        flashFrames[5] = 1;
        flashFrames[6] = 2;
        flashFrames[7] = 3;
        flashFrames[8] = 2;
        flashFrames[9] = 3;
        flashFrames[10] = 2;
        flashFrames[11] = 3;
        flashFrames[12] = 2;
        flashFrames[13] = 3;
        hiddenFrames = new byte[]{-1, -1, -1, -1, -1, -1};
        pulseFrames = new byte[]{4, 5, 4, 5, 4, 5};
        arrowDelayTimer = 0;
        arrowTimer = 0;
        flashTimer = 0;

        // The bars get opposite offsets of 10 and -10. They stay hidden until animation 23 ends,
        // and update hides them again more than 75 ticks into animation 8.
        leftBar = new Bar(ImageAssets.getLeftHandImage(), 10);
        leftBar.setVisible(false);
        leftBar.setEnabled(false);
        rightBar = new Bar(ImageAssets.getRightHandImage(), -10);
        rightBar.setVisible(false);
        rightBar.setEnabled(false);
        GameBoard.getInstance().getDisplay().add(leftBar);
        GameBoard.getInstance().getDisplay().add(rightBar);
        power = 5;

        // The gauges stay hidden until frames 5 and 9 of animation 24 launch them, and update
        // hides them when animation 1 ends.
        leftGauge = new Gauge(ImageAssets.getBullet1Image());
        leftGauge.setVisible(false);
        leftGauge.setEnabled(false);
        GameBoard.getInstance().getDisplay().add(leftGauge);
        rightGauge = new Gauge(ImageAssets.getBullet2Image());
        rightGauge.setVisible(false);
        rightGauge.setEnabled(false);
        GameBoard.getInstance().getDisplay().add(rightGauge);
        tier = 5;

        setTag(20);
        setMode(1);

        stunDuration = 50;
        hurtDuration = stunDuration;
        // The flag is cleared while the boss is built. Entering animation 4, or resetAnimation,
        // sets it true again.
        GameScreen.autoStart = false;

        // row of the grid cell marked 32
        for (int i = 0; i < GameBoard.getInstance().getPanel().getGrid().length; i++) {
            // The scan never breaks early, so if several cells hold 32 the last matching row wins,
            // and if none does targetRow stays 0. The inner bound uses row 0's length, so every
            // row is taken to be that long.
            for (int j = 0; j < GameBoard.getInstance().getPanel().getGrid()[0].length; j++) {
                if (GameBoard.getInstance().getPanel().getGrid()[i][j] == 32) {
                    targetRow = i;
                }
            }
        }

        // Each bubble gets direction i + 1, from 1 to 16. The first eight move at speed 3 and the
        // last eight at speed 2, and all wait hidden and disabled.
        for (int i = 0; i < enemies.length; i++) {
            enemies[i] = new Bubble(ImageAssets.getExploImage());
            enemies[i].setDirection(i + 1);
            GameBoard.getInstance().spriteLayer.add(enemies[i]);
            enemies[i].setVisible(false);
            enemies[i].setEnabled(false);
        }

        for (int i = 0; i < 8; i++) {
            enemies[i].setSpeed(3);
        }

        for (int i = 8; i < 16; i++) {
            enemies[i].setSpeed(2);
        }
        buildArrows();

        // The cursor has six frames with delay 3. Animations 20 and 104 centre it on the boss and
        // show it, while the boss itself plays hiddenFrames.
        cursor = new ImageSprite3(ImageAssets.getCombineImage(), 1, 6);
        cursor.setDelay(3);
        cursor.setVisible(false);
        GameBoard.getInstance().spriteLayer.add(cursor);
    }

    /**
     * The four arrow sprites are created hidden and added to the display. Animation 101 places and
     * shows them, 102 switches them to animation 14, and 103 spreads them around the boss.
     */
    void buildArrows() {
        arrowUp = new Arrow(ImageAssets.getEffectB1Image());
        arrowUp.setVisible(false);
        GameBoard.getInstance().getDisplay().add(arrowUp);

        arrowLeft = new Arrow(ImageAssets.getEffectB2Image());
        arrowLeft.setVisible(false);
        GameBoard.getInstance().getDisplay().add(arrowLeft);

        arrowDown = new Arrow(ImageAssets.getEffectB3Image());
        arrowDown.setVisible(false);
        GameBoard.getInstance().getDisplay().add(arrowDown);

        arrowRight = new Arrow(ImageAssets.getEffectB4Image());
        arrowRight.setVisible(false);
        GameBoard.getInstance().getDisplay().add(arrowRight);
    }

    /**
     * Whenever the animation changes, the old one is saved in resumeAnimation, and immune is
     * cleared on every call. The switch then sets up frames and helpers for the new animation; any
     * number not listed keeps the current frame map.
     */
    protected void updateRegion(int oldAnimation, int oldDirection, int newAnimation, int newDirection) {
        if (oldAnimation != newAnimation) this.resumeAnimation = oldAnimation;
        immune = false;

        switch (newAnimation) {
            case 1:
                setFrameMap(openFrames);
                looping = false;
                break;
            case 2:
                resetAnimation();
                break;
            case 4:
                setFrameMap(openFrames);
                GameScreen.autoStart = true;

                // The chase target is copied from the player only while retarget is set, and
                // clearing the flag keeps later entries into animation 4 from updating it.
                if (retarget) {
                    chaseRow = GameBoard.getInstance().getPlayer().getRow();
                    chaseCol = GameBoard.getInstance().getPlayer().getColumn();
                    retarget = false;
                }

                // This test uses <= 15 while update's attack choice uses >= 15. At exactly 15 the
                // interval already drops to 100, yet attacks are still drawn from 1 to 2.
                if (health <= 15) spawnInterval = 100;
                setDelay(3);
                break;
            case 5:
                setFrameMap(frameMap);
                break;
            case 6:
                // Health falls by the board's blast range only while vulnerable is set, and
                // clearing it limits this to one loss per set.
                if (vulnerable) {
                    health -= GameBoard.getInstance().getBlastRange();
                    vulnerable = false;
                }

                setFrameMap(frameMap);
                break;
            case 8:
                setFrameMap(hitFrames);
                looping = false;
                break;
            case 17:
                // Animation 17 switches to a four-frame effect image while update lifts the boss
                // off the top of the screen.
                setImage(ImageAssets.getEffectB5iImage(), 1, 4);
                setFrameMap(closeFrames);
                break;
            case 18:
                cursor.setVisible(false);
                // Animation 18 restores the sixteen-frame boss image, which animation 17 or 100
                // replaced.
                setImage(ImageAssets.getBoss5Image(), 1, 16);
                setFrameMap(openFrames);
                break;
            case 20:
                SoundManager.getInstance().playFinalBossSound();
                // The cursor pulses through six frames. update leaves animation 20 once the boss's
                // own frame map runs out.
                cursor.setVisible(true);
                cursor.setFrameMap(pulseFrames);

                setFrameMap(hiddenFrames);
                break;
            case 21:
                setFrameMap(idleFrames);
                looping = false;
                break;
            case 22:
                setFrameMap(walkFrames);
                looping = false;
                break;
            case 23:
                setFrameMap(attackFrames);
                looping = false;
                break;
            case 24:
                setFrameMap(deathFrames);
                looping = false;
                break;
            case 100:
                setImage(ImageAssets.getEffectB5Image(), 1, 6);
                setFrameMap(spawnFrames);
                break;
            case 101:
                SoundManager.getInstance().playSkillSound();
                // arrowUp and arrowDown are placed two columns on either side of the boss's
                // column, and arrowLeft and arrowRight two rows on either side of its row.
                arrowUp.placeAt(getRow(), getColumn() - 2);
                arrowLeft.placeAt(getRow() - 2, getColumn());
                arrowDown.placeAt(getRow(), getColumn() + 2);
                arrowRight.placeAt(getRow() + 2, getColumn());

                setFrameMap(arrowFrames);
                arrowUp.setVisible(true);
                arrowUp.setAnimation(20);
                arrowLeft.setVisible(true);
                arrowLeft.setAnimation(20);
                arrowDown.setVisible(true);
                arrowDown.setAnimation(20);
                arrowRight.setVisible(true);
                arrowRight.setAnimation(20);
                break;
            case 102:
                setFrameMap(burstFrames);
                // From here update waits in animation 102 until arrowUp reports triggered.
                arrowUp.setAnimation(14);
                arrowLeft.setAnimation(14);
                arrowDown.setAnimation(14);
                arrowRight.setAnimation(14);
                break;
            case 103:
                setFrameMap(aimFrames);
                // Each arrow is moved 20 pixels from the boss's pixel position along the same axis
                // it was offset on in animation 101.
                arrowUp.moveTo(getPosX() - 20, getPosY());
                arrowLeft.moveTo(getPosX(), getPosY() - 20);
                arrowDown.moveTo(getPosX() + 20, getPosY());
                arrowRight.moveTo(getPosX(), getPosY() + 20);
                break;
            case 104:
                // Subtracting half the cursor's size centres it on (posX, posY).
                cursor.setPosition(posX - cursor.getWidth() / 2,
                        posY - cursor.getHeight() / 2);
                cursor.setVisible(true);
                cursor.setFrameMap(flashFrames);
                setFrameMap(hiddenFrames);
                break;
        }
    }

    /**
     * This is reached for animation 2. It shows the single still frame, clears hurt and stunned so
     * the death sequence is not skipped by update's early return, and plays the lose sound.
     */
    protected void resetAnimation() {
        setFrameMap(stillFrames);
        GameScreen.autoStart = true;
        hurt = false;
        stunned = false;
        SoundManager.getInstance().playLoseSound();
    }

    /**
     * In animation 2 the sprite is drawn only on even flashCounter values, so it blinks each
     * counted tick. Otherwise, while flashTimer is at least 40 and odd, the whole screen is filled
     * with colour 0 after the sprite. Update resets the timer at 51, so values 41, 43, 45, 47 and
     * 49 give five blacked-out frames late in animation 104.
     */
    public void draw(Graphics graphics) {
        if (animation == 2) {
            if (flashCounter % 2 == 0) {
                super.draw(graphics);
            }
        } else {
            super.draw(graphics);
            if (flashTimer >= 40 && flashTimer % 2 == 1) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, Screen.width, Screen.height);
            }
        }
    }

    /**
     * During animation 2 each call tells the board to kill its creatures and advances
     * flashCounter.
     */
    protected void checkAttackHit() {
        if (animation == 2) {
            GameBoard.getInstance().killCreatures();
            flashCounter++;

            if (flashCounter == 20) {
                setAnimation(17);
                // Every bubble is centred on the boss using enemies[0]'s size; all sixteen share
                // one image, so that size fits them all.
                for (int i = 0; i < enemies.length; i++) {
                    enemies[i].setPosition(posX - enemies[0].getWidth() / 2,
                            posY - enemies[0].getHeight() / 2);
                    enemies[i].setVisible(true);
                    enemies[i].setEnabled(true);
                }
            }

            if (flashCounter > 50) {
                GameBoard.getInstance().removeCreature(this);
                flashCounter = -1;
            }
        }
    }

    /**
     * The +4 here matches the +4 on the vertical bound in isInViewport.
     */
    public int getScreenY() {
        return super.getScreenY() + 4;
    }

    protected boolean isInViewport() {
        // The box is centred horizontally on posX and its bottom sits at posY + 4. With no
        // viewport the boss counts as visible.
        if (viewport != null && !viewport.bounds.intersects(
                posX - (width >> 1), posY - height + 4, width, height)) {
            return false;
        }
        return true;
    }

    public void update() {
        super.update();

        // While stunned or hurt the state machine does not advance, so every timer below pauses.
        if (stunned || hurt) return;

        switch (animation) {
            case 1:
                blinkTimer++;
                // The boss leaves animation 1 after more than 250 ticks, or earlier once neither
                // gauge is active. It then hides both gauges and walks again in a random
                // direction.
                if (blinkTimer > 250 || !(leftGauge.isActive() || rightGauge.isActive())) {
                    blinkTimer = 0;
                    leftGauge.setVisible(false);
                    leftGauge.setEnabled(false);
                    rightGauge.setVisible(false);
                    rightGauge.setEnabled(false);

                    setAnimation(4);
                    setDirection(RandomUtil.between(1, 4));
                }
                break;
            case 4:
                MoveRules.moveAndResolve(this, holdUp, holdDown, false, chaseRow, chaseCol);
                attackTimer++;
                if (attackTimer >= spawnInterval) {
                    attackTimer = 0;
                    // Health of 15 or more draws from between(1, 2), 10 to 14 from between(2, 3),
                    // and below 10 from between(2, 4). The switch maps 1 to 21, 2 to 22, 3 to 23
                    // and anything else to 24. At health 12, a draw of 3 starts animation 23.
                    if (health >= 15) {
                        attackChoice = RandomUtil.between(1, 2);
                    } else if (health < 15 && health >= 10) {
                        attackChoice = RandomUtil.between(2, 3);
                    } else if (health < 10) {
                        attackChoice = RandomUtil.between(2, 4);
                    }

                    switch (attackChoice) {
                        case 1:
                            setAnimation(21);
                            break;
                        case 2:
                            setAnimation(22);
                            break;
                        case 3:
                            setAnimation(23);
                            break;
                        default:
                            setAnimation(24);
                            break;
                    }
                }
                break;
            case 8:
                idleTimer++;
                // The bars shown at the end of animation 23 stay up for 76 ticks of animation 8,
                // then the boss walks again.
                if (idleTimer > 75) {
                    leftBar.setVisible(false);
                    leftBar.setEnabled(false);
                    rightBar.setVisible(false);
                    rightBar.setEnabled(false);

                    setAnimation(4);
                    setDirection(RandomUtil.between(1, 4));
                    idleTimer = 0;
                }
                break;
            case 17:
                // Animation 17 raises the boss 5 pixels per tick and removes it from the board
                // once posY goes negative.
                posY -= 5;
                if (posY < 0) {
                    setVisible(false);
                    GameBoard.getInstance().removeCreature(this);
                }
                break;
            case 18:
                posY += 5;
                // The descent checks the row after each 5-pixel step and switches to animation 20
                // on the tick the row equals targetRow.
                if (getRow() == targetRow) {
                    setAnimation(20);
                }
                break;
            case 20:
                // The check waits for the tick where the frame is lastFrame and frameTick equals
                // frameDelay, so the last frame is held for its full delay.
                if (frame == lastFrame && frameTick == frameDelay) {
                    cursor.setVisible(false);
                    setImage(ImageAssets.getBoss5Image(), 1, 16);
                    setAnimation(4);
                }
                break;
            case 21:
                if (frame == lastFrame && frameTick == frameDelay) {
                    GameBoard.getInstance().spawnTornadosAt(this, 0, 0);
                    setAnimation(4);
                    setDirection(RandomUtil.between(1, 4));
                }
                break;
            case 22:
                // Minions are summoned only while the board holds 15 creatures or fewer. Otherwise
                // the attack turns into the tornado attack of animation 21.
                if (GameBoard.getInstance().creatures.count() <= 15) {
                    if (frame == lastFrame && frameTick == frameDelay) {
                        GameBoard.getInstance().spawnSprite(posX + 22,
                                bodyRect.y, ImageAssets.getEffect07Image());
                        GameBoard.getInstance().spawnBoarMinions();
                        setAnimation(4);
                        setDirection(RandomUtil.between(1, 4));
                        SoundManager.getInstance().playSummonSound();
                    }
                } else {
                    setAnimation(21);
                }

                break;
            case 23:
                // canAttack keeps the bomb rain, aimed at the player's column, to one shot, even
                // if frame 3 lasts several ticks.
                if (frame == 3 && canAttack) {
                    GameBoard.getInstance().spawnBombRain(0,
                            GameBoard.getInstance().getPlayer().getColumn(), this);
                    canAttack = false;
                }

                if (frame == lastFrame && frameTick == frameDelay) {
                    // The bars are placed 30 pixels right of and 65 pixels left of posX, 44 pixels
                    // up, and shown for animation 8.
                    leftBar.setPosition(posX + 30, posY - 44);
                    leftBar.setAnimation(4);
                    rightBar.setPosition(posX - 65, posY - 44);
                    rightBar.setAnimation(4);

                    leftBar.setVisible(true);
                    rightBar.setVisible(true);
                    leftBar.setEnabled(true);
                    rightBar.setEnabled(true);

                    setAnimation(8);
                    canAttack = true;
                }
                break;
            case 24:
                // On frame 5 the left gauge is launched and on frame 9 the right one, each with a
                // launch effect. The frameTick test fires each launch once.
                if (frame == 5 && frameTick == frameDelay) {
                    GameBoard.getInstance().spawnSprite(
                            posX - 50, posY - 30, ImageAssets.getLaunchEffectImage());
                    leftGauge.setPosition(posX - 30, posY - 10);
                    leftGauge.setSpeed(3);
                    leftGauge.setVisible(true);
                    leftGauge.setEnabled(true);
                }

                if (frame == 9 && frameTick == frameDelay) {
                    GameBoard.getInstance().spawnSprite(
                            posX, posY - 30, ImageAssets.getLaunchEffectImage());
                    rightGauge.setPosition(posX + 25, posY - 10);
                    rightGauge.setSpeed(3);
                    rightGauge.setVisible(true);
                    rightGauge.setEnabled(true);
                }

                // This test has no frameTick check, so animation 1 starts as soon as the last
                // frame is reached.
                if (frame == lastFrame) {
                    setAnimation(1);
                }
                break;
            case 100:
                arrowDelayTimer++;
                // The sequence runs 100 to 101 after 101 ticks, 101 to 102 after another 101
                // ticks, then 102 to 103 on arrowUp.triggered. It goes 103 to 104 at the end of
                // the aim frames, and 104 to 20 after 51 ticks.
                if (arrowDelayTimer > 100) {
                    setAnimation(101);
                    arrowDelayTimer = 0;
                }
                break;
            case 101:
                arrowTimer++;
                if (arrowTimer > 100) {
                    setAnimation(102);
                    arrowTimer = 0;
                }
                break;
            case 102:
                if (arrowUp.triggered) {
                    setAnimation(103);
                }
                break;
            case 103:
                if (frame == lastFrame && frameTick == frameDelay) {
                    setAnimation(104);
                }
                break;
            case 104:
                flashTimer++;
                if (flashTimer > 50) {
                    flashTimer = 0;
                    setAnimation(20);
                }
                break;
        }
    }

    /**
     * After the superclass data come five 4-byte ints and one byte, 21 bytes in all, then each
     * bar's and gauge's own state in a fixed order. readState must consume exactly this layout.
     */
    public int writeState(byte[] buffer, int offset) {
        offset = super.writeState(buffer, offset);

        System.arraycopy(ByteCodec.toBytes(attackChoice), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(attackTimer), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(idleTimer), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(blinkTimer), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteCodec.toBytes(flashCounter), 0, buffer, offset, 4);
        offset += 4;
        buffer[offset++] = Actor.boolToByte(canAttack);

        offset = leftBar.writeState(buffer, offset);
        offset = rightBar.writeState(buffer, offset);
        offset = leftGauge.writeState(buffer, offset);
        offset = rightGauge.writeState(buffer, offset);

        return offset;
    }

    /**
     * This mirrors writeState field for field and returns the offset just past the last gauge, so
     * the next reader continues from there.
     */
    public int readState(byte[] buffer, int offset) {
        offset = super.readState(buffer, offset);
        attackChoice = ByteCodec.toInt(buffer, offset);
        offset += 4;
        attackTimer = ByteCodec.toInt(buffer, offset);
        offset += 4;
        idleTimer = ByteCodec.toInt(buffer, offset);
        offset += 4;
        blinkTimer = ByteCodec.toInt(buffer, offset);
        offset += 4;
        flashCounter = ByteCodec.toInt(buffer, offset);
        offset += 4;
        canAttack = Actor.byteToBool(buffer[offset++]);

        offset = leftBar.readState(buffer, offset);
        offset = rightBar.readState(buffer, offset);
        offset = leftGauge.readState(buffer, offset);
        offset = rightGauge.readState(buffer, offset);

        return offset;
    }
}

/*
 * Base for the board's creatures: it holds combat state (health, attack cooldown, stun and hurt
 * timers, spawn-on-death) and maps animation states to frame maps. Each update runs the GameActor
 * update only while the player is active or the creature is in state 2, the dying state. It then
 * advances cooldown, post-hit delay, death check, stun and hurt, in that order. updateRegion
 * forwards to onStateChange, and subclasses extend it by calling super first and then replacing
 * frame maps. draw positions the stun and hurt overlay icons, and writeState/readState handle the
 * fields in a fixed order before the GameActor fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Creature extends GameActor {
    public boolean alerted = false;
    public boolean pendingSpawn = false;
    public boolean marked = false;
    public int sightRange;
    protected int spawnKind;
    public int radius;
    public int cooldown;
    /**
     * cooldown must climb above this value before attackReady turns on, so 100 means 101 updates.
     */
    public int maxCooldown = 100;
    public boolean attackReady, vulnerable = true, chasing, keepChasing, dashing, holdUp, holdDown, holdLeft, holdRight, useAltPass;
    public int attackDelayTicks, power, tier, team;

    /**
     * Each walk map repeats a middle frame between two steps, for example 6,7,6,8.
     */
    public byte[] leftFrames = { 6, 7, 6, 8 };
    public byte[] rightFrames = { 3, 4, 3, 5 };
    public byte[] upFrames = { 9, 10, 9, 11 };
    public byte[] downFrames;
    public byte[] idleFrames = { 1, 2, 3, 4, 5, 6 };
    public int resumeAnimation;
    private int slot;
    public int chaseRow;
    public int chaseCol;
    public boolean retarget = true;
    public int stunTicks;
    public int stunDuration;
    public int hurtTicks;
    public int hurtDuration;
    /**
     * Horizontal jitter for the stun icon, halved when drawn, so it shifts by -1, +1, +1, -1
     * pixels.
     */
    private int[] sway = new int[] { -2, 2, 2, -2 };
    private int swayIndex = 0;
    ImageSprite3 hurtIcon;
    ImageSprite3 stunIcon;

    public Creature(Image image, int rows, int columns, int power, int charges, boolean spawner, int spawnFlag) {
        super(image, rows, columns);
        // downFrames ends up as 0,1,0,2.
        downFrames = new byte[4];
        downFrames[1] = 1;
        downFrames[3] = 2;

        // The third argument sets speed, the fourth starting health, the fifth whether an egg
        // spawns on death and the sixth the kind passed to spawnEgg.
        speed = power;
        setAnimation(4);
        setDirection(4);

        this.health = charges;
        pendingSpawn = spawner;
        this.spawnKind = spawnFlag;
        team = 2;
        actionCount = 1; // one bomb in hand, as the player starts (Launcher, Summoner and Spike drop bombs)
        bodyRect = new Rect(posX - 10, posY - 9, 20, 20);
        // radius is still 0 here, so the hit box starts empty; getHitRect rebuilds it from radius
        // on each call, so a radius set later takes effect (radius 1 gives 46x46 centred on the
        // position).
        hitRect = new Rect(posX - radius * 23, posY - radius * 23, 2 * radius * 23, 2 * radius * 23);
        sightRange = 3;
        stunDuration = 100;
        hurtDuration = 100;
        // The two icons go into different containers: hurtIcon into the display, stunIcon into gp
        // with tag 6.
        hurtIcon = new ImageSprite3(ImageAssets.getStunImage(), 1, 3);
        hurtIcon.setVisible(false);
        GameBoard.getInstance().getDisplay().add(hurtIcon);
        stunIcon = new ImageSprite3(ImageAssets.getFreezeImage(), 1, 2);
        stunIcon.setVisible(false);
        stunIcon.setTag(6);
        GameBoard.getInstance().gp.add(stunIcon);
    }

    @Override
    public Rect getHitRect() {
        hitRect.x = posX - radius * 23;
        hitRect.y = posY - radius * 23;
        hitRect.width = 2 * radius * 23;
        hitRect.height = 2 * radius * 23;
        return hitRect;
    }

    @Override
    public void draw(Graphics graphics) {
        super.draw(graphics);

        if (stunned) {
            // x is pulled left by a quarter of the two-column freeze image width, half a frame,
            // plus the halved sway offset.
            stunIcon.setPosition(
                    posX - ImageAssets.getFreezeImage().getWidth() / 4 + (sway[swayIndex] / 2),
                    posY - 5);
            stunIcon.setVisible(true);
        } else {
            stunIcon.setVisible(false);
        }
        if (hurt) {
            // Centred on posX and raised above the body by the sprite height not covered by the
            // body box, plus one and a half icon heights.
            hurtIcon.setPosition(
                    posX - (hurtIcon.getWidth2() / 2),
                    posY - (hurtIcon.getHeight2() / 2) - (height - bodyRect.height) - (hurtIcon.getHeight2()));
            hurtIcon.setVisible(true);
        } else {
            hurtIcon.setVisible(false);
        }
    }

    @Override
    public Rect getBodyRect() {
        bodyRect.x = posX - 10;
        bodyRect.y = posY - 9;
        return bodyRect;
    }

    public void update() {
        // The death animation must keep advancing even when the player is inactive, or
        // checkAttackHit would never see its last frame.
        if (GameBoard.getInstance().getPlayer().active || animation == 2) {
            super.update();
        }

        tickCooldown();
        tickAttackDelay();
        checkAttackHit();
        tickStun();
        tickHurt();
    }

    protected void tickHurt() {
        if (hurt) {
            hurtTicks++;
            // Strict comparison: with hurtDuration 100 the flag clears on the 101st update.
            if (hurtTicks > hurtDuration) {
                hurtTicks = 0;
                hurt = false;
                setRunning(true);
            }
        }
    }

    protected void tickCooldown() {
        // The cooldown only advances while in state 4 and while no attack is ready.
        if (animation == 4) {
            if (!attackReady) {
                cooldown++;
                if (cooldown > maxCooldown) {
                    attackReady = true;
                    cooldown = 0;
                }
            }
        }
    }

    protected void tickStun() {
        if (stunned) {
            stunTicks++;
            // Sway only advances from update 93 onward with stunDuration 100, the last stretch
            // before the stun ends; the index wraps after 3.
            if (stunTicks > stunDuration - 8) {
                swayIndex++;
            }
            if (swayIndex > sway.length - 1) {
                swayIndex = 0;
            }
            if (stunTicks > stunDuration) {
                stunTicks = 0;
                stunned = false;
                setRunning(true);
            }
        }
    }

    protected void tickAttackDelay() {
        // vulnerable is cleared when a blast hits in onStateChange case 6; after 13 updates the
        // creature returns to resumeAnimation, or to state 2 if health is used up.
        if (!vulnerable) {
            attackDelayTicks++;
            if (attackDelayTicks > 12) {
                if (health > 0) {
                    setAnimation(resumeAnimation);
                } else {
                    setAnimation(2);
                }
                setDirection(getDirection());
                vulnerable = true;
                attackDelayTicks = 0;
            }
        }
    }

    protected void checkAttackHit() {
        // Only an exact 0 starts dying here; setting -1 stops it firing again. Health driven below
        // 0 by a blast skips this branch, but tickAttackDelay, which runs first, has already sent
        // it to state 2.
        if (health == 0) {
            setAnimation(2);
            health = -1;
        }
        if (animation == 2) {
            // Removal waits for the last frame's tick to reach frameDelay, so the final death
            // frame is shown in full.
            if (frame == lastFrame && frameTick == frameDelay) {
                setVisible(false);
                setEnabled(false);
                GameBoard.getInstance().removeCreature(this);
                // Clearing pendingSpawn means at most one egg appears at the cell of death.
                if (pendingSpawn) {
                    GameBoard.getInstance().spawnEgg(getRow(), getColumn(), spawnKind);
                    pendingSpawn = false;
                }
            }
        }
    }

    protected void resetAnimation() {
        // The dying sheet has 7 columns and idleFrames plays frames 1 to 6.
        setSheet(ImageAssets.getMonsterDieImage(), 1, 7);
        setFrameMap(idleFrames);
    }

    protected void updateRegion(int a, int b, int c, int d) {
        onStateChange(a, b, c, d);
    }

    /**
     * The third argument, named mapFlags here and level in subclasses, selects the case; the first
     * is kept as resumeAnimation whenever the two differ.
     */
    protected void onStateChange(int animation, int map, int mapFlags, int regionA) {
        if (animation != mapFlags) {
            this.resumeAnimation = animation;
        }
        setRunning(true);
        // Running is turned back on for every value; only case 1 stops it.
        switch (mapFlags) {
            case 1:
                setFrameMap(frameMap);
                setRunning(false);
                break;
            case 2:
                resetAnimation();
                stunned = false;
                hurt = false;
                break;
            case 4:
                switch (regionA) {
                    case 1:
                        // With an attack ready, the map is only replaced when the heading changes,
                        // so a kept heading keeps its running frames; without one it is always
                        // replaced.
                        if (attackReady) {
                            if (direction != 1)
                                setFrameMap(leftFrames);
                        } else {
                            setFrameMap(leftFrames);
                        }
                        break;
                    case 2:
                        if (attackReady) {
                            if (direction != 2)
                                setFrameMap(rightFrames);
                        } else {
                            setFrameMap(rightFrames);
                        }
                        break;
                    case 3:
                        if (attackReady) {
                            if (direction != 3)
                                setFrameMap(upFrames);
                        } else {
                            setFrameMap(upFrames);
                        }
                        break;
                    case 4:
                        if (attackReady) {
                            if (direction != 4)
                                setFrameMap(downFrames);
                        } else {
                            setFrameMap(downFrames);
                        }
                        break;
                }
                // Delay 3 applies to all four walk maps.
                setDelay(3);
                break;
            case 5:
                setFrameMap(frameMap);
                break;
            case 6:
                // Damage lands once per hit because vulnerable stays false until tickAttackDelay
                // restores it; for example health 3 with blast range 2 leaves 1.
                if (vulnerable) {
                    health -= GameBoard.getInstance().getBlastRange();
                    vulnerable = false;
                }
                break;
        }
    }

    @Override
    public int writeState(byte[] data, int offset) {
        // Three flag bytes, ten 4-byte ints and one more flag make 44 bytes before the GameActor
        // fields; readState must keep exactly this order.
        data[offset++] = Character.boolToByte(alerted);
        data[offset++] = Character.boolToByte(pendingSpawn);
        data[offset++] = Character.boolToByte(marked);
        System.arraycopy(ByteUtil.encodeInt(slot), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(sightRange), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(spawnKind), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(resumeAnimation), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(radius), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(cooldown), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(chaseRow), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(chaseCol), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(stunTicks), 0, data, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtil.encodeInt(hurtTicks), 0, data, offset, 4);
        offset += 4;
        data[offset++] = Character.boolToByte(retarget);
        offset = super.writeState(data, offset);
        return offset;
    }

    @Override
    public int readState(byte[] data, int offset) {
        alerted = Character.byteToBool(data[offset++]);
        pendingSpawn = Character.byteToBool(data[offset++]);
        marked = Character.byteToBool(data[offset++]);
        slot = ByteUtil.decodeInt(data, offset);
        offset += 4;
        sightRange = ByteUtil.decodeInt(data, offset);
        offset += 4;
        spawnKind = ByteUtil.decodeInt(data, offset);
        offset += 4;
        resumeAnimation = ByteUtil.decodeInt(data, offset);
        offset += 4;
        radius = ByteUtil.decodeInt(data, offset);
        offset += 4;
        cooldown = ByteUtil.decodeInt(data, offset);
        offset += 4;
        chaseRow = ByteUtil.decodeInt(data, offset);
        offset += 4;
        chaseCol = ByteUtil.decodeInt(data, offset);
        offset += 4;
        stunTicks = ByteUtil.decodeInt(data, offset);
        offset += 4;
        hurtTicks = ByteUtil.decodeInt(data, offset);
        offset += 4;
        retarget = Character.byteToBool(data[offset++]);
        offset = super.readState(data, offset);
        return offset;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int value) {
        slot = value;
    }

    // the bosses' names for setFrameMap, setDelay, setAnimation and setTile
    public void setFrames(byte[] frames) {
        setFrameMap(frames);
    }

    public void setFrameDelay(int delay) {
        setDelay(delay);
    }

    public void changeState(int state) {
        setAnimation(state);
    }

    public void snapToCell(int row, int col) {
        setTile(row, col);
    }
}

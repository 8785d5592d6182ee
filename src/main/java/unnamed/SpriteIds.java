package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The bomb sheets, the burst effect and the player sheets by character kind
 * (getTargetImage and getSpikeBomImage are inherited from ImageAssets).
 */
public class SpriteIds extends ImageAssets {

    private static Image bomb, remoteBom, burst;

    /** Player sheet of character 0 (= getPlayer1Image). */
    public static Image kind0Sprite() { return getPlayer1Image(); }
    /** Player sheet of character 1 (= getPlayer2Image). */
    public static Image kind1Sprite() { return getPlayer2Image(); }
    /** Player sheet of character 2 (= getPlayer3Image). */
    public static Image kind2Sprite() { return getPlayer3Image(); }

    public static Image getBombImage() { return bomb = lazy(bomb, I + "bomb"); }
    public static Image getRemoteBomImage() { return remoteBom = lazy(remoteBom, I + "remotebom"); }
    /** Burst effect: one row of square frames. */
    public static Image burstSprite() { return burst = lazy(burst, I + "burst"); }
}

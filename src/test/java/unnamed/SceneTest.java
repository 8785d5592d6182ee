/*
 * Checks the motion, scene and one-shot animation pieces on their own, with 23-pixel sprites and
 * no screen manager. A thrown bomb follows an Animator tick by tick until its offset reaches 60,
 * then stops. A sprite added to Effects before a tile layer is drawn through that layer's scroll.
 * An Explosion loops until animation 2 plays it out and hides it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The motion, the scene and the one-shot animations that the play and victory screens rely on.
 */
public class SceneTest {

    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    @Test
    public void bombThrownRightLandsFiveTilesAwayAndStops() {
        Actor bomb = new Actor(Image.createImage(23, 23), 1, 1);
        // The centre of tile (2,2): 2*23+11 = 57, 2*23+10 = 56.
        bomb.setPosition(2 * 23 + 11, 2 * 23 + 10);
        // GameBoard.aimUnit, direction 4: lift the bomb, then throw it; Unit stops it once getOffset() >= 60
        bomb.setPosition(bomb.getPosX(), bomb.getPosY() - 25);
        Animator animator = new Animator(66, -30, 2, 6, bomb);
        // Ticks until the offset reaches 60, the point where the bomb stops.
        do {
            animator.tick();
        } while (animator.getOffset() < 60);
        // Zero motion keeps later ticks from moving it.
        animator.setMotion(0, 0, 0, 0);
        // Column 7 is five tiles right of column 2, on the same row once the lift is undone.
        assertEquals(7, bomb.getColumn());
        assertEquals(2, bomb.getRow());
        int x = bomb.getPosX(), y = bomb.getPosY();
        for (int i = 0; i < 10; i++) {
            animator.tick();
        }
        assertEquals(x, bomb.getPosX());
        assertEquals(y, bomb.getPosY());
    }

    @Test
    public void aSpriteSentWhereItStandsStaysThere() {
        Actor sprite = new Actor(Image.createImage(23, 23), 1, 1);
        sprite.setPosition(50, 40);
        // moveTo on its own place must leave x and y unchanged after an update.
        sprite.moveTo(50, 40);
        sprite.update();
        assertEquals(50, sprite.getPosX());
        assertEquals(40, sprite.getPosY());
    }

    @Test
    public void spriteAddedBeforeTheCameraIsSeenThroughIt() {
        Effects scene = new Effects();
        Actor sprite = new Actor(Image.createImage(23, 23), 1, 1);
        sprite.setPosition(100, 60);
        scene.add(sprite);
        byte[][] tiles = new byte[10][10];
        // A 10x10 map of 23-pixel tiles over a 92x92 view, with an offset of 8.
        TileSprite ground = new TileSprite(Image.createImage(46, 23), 2, 1, tiles, 0, 0, new Rect(0, 0, 92, 92), 8, 0);
        scene.add(ground);
        ground.scrollTo(100, 100);
        // After scrolling to (100,100), the sprite at (100,60) shows at 100-54+8 = 54 across and
        // 60-54 = 6 down.
        assertEquals(100 - 54 + 8, sprite.getScreenX());
        assertEquals(60 - 54, sprite.getScreenY());
    }

    @Test
    public void explosionLoopsUntilAnimationTwoPlaysItOutAndHidesIt() {
        Effects effects = new Effects();
        Explosion explosion = new Explosion();
        effects.add(explosion);
        // A hundred updates leave the looping explosion visible; after animation 2, twenty updates
        // play it out and hide it.
        for (int i = 0; i < 100; i++) {
            effects.update();
        }
        assertTrue(explosion.isVisible());
        explosion.setAnimation(2);
        for (int i = 0; i < 20; i++) {
            effects.update();
        }
        assertFalse(explosion.isVisible());
    }
}

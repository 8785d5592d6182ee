/*
 * Plays the first level through the screen manager with the emulator's paint-then-update ticks,
 * and checks winning, saving and resuming, and the timer running out. Each test starts from
 * GameStartup.initGame, so progress and money begin empty. play opens the level from the map and
 * steps 50 ticks past its intro; playOut steps until the manager replaces the screen. askedId
 * reads the manager's private nextId by reflection, which shows the screen asked for before the
 * change takes place.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A level on GameScreen, driven through the screen manager as the
 * host drives it: winning it, saving and resuming it, and its timer.
 */
public class PlayLevelTest {

    /**
     * The one screen manager, shared by all tests.
     */
    private static DrawUtil screens;

    @BeforeClass
    public static void start() {
        Emulator.startScreens();
        screens = DrawUtil.getInstance();
    }

    @Before
    public void newGame() {
        GameStartup.initGame();
    }

    /** Opens the level of the stored progress from the map and plays its intro slide. */
    static GameScreen play() {
        // From the map screen (2) to the level screen (1); the 50 steps cover the loading tick and
        // the intro slide.
        screens.changeScreen(2, 1);
        Emulator.step(50);
        return (GameScreen) screens.current;
    }


    /** Steps until the manager leaves the screen, at most 400 ticks. */
    static void playOut(GameScreen level) {
        // Capped at 400 ticks so a level that never ends cannot hang the test.
        for (int i = 0; i < 400 && screens.current == level; i++) {
            Emulator.step(1);
        }
    }

    static int askedId() throws Exception {
        Field next = DrawUtil.class.getDeclaredField("nextId");
        next.setAccessible(true);
        return next.getInt(screens);
    }

    @Test
    public void lastCreatureGoneAndGoalReachedWinsAndAdvancesTheProgress() throws Exception {
        GameScreen level = play();
        GameBoard board = GameBoard.getInstance();
        // Removing every creature is half of the win rule; standing on the goal is the other.
        while (board.creatures.size() > 0) {
            board.removeCreature((Creature) board.creatures.get(0));
        }
        // The cursor marks the goal; its floor tile gets animation 2 and the player is set near
        // the goal's centre, 2 pixels left and 5 up.
        Actor goal = level.cursor;
        level.floorTiles[goal.getRow()][goal.getCol()].setAnimation(2);
        level.player.setPosition(goal.getPosX() + goal.getWidth() / 2 - 2, goal.getPosY() + goal.getHeight() / 2 - 5);
        playOut(level);
        assertEquals(1, GameState.getLevel());
        // Record 999 holds the progress; the int at byte 4 is the level, now 1, and the manager
        // asks for the map (2).
        byte[] progress = RecordCache.read(RecordCache.open("bom", 1024, 1024), 999);
        assertEquals(1, ByteUtil.toInt(progress, 4));
        assertEquals(2, askedId());
    }

    /** The player, then each creature's tag and each creature's and bomb's place. */
    private static int[] places(GameScreen level) {
        GameBoard board = GameBoard.getInstance();
        // Two ints for the player, three per creature (tag, x, y) and two per bomb; with 2
        // creatures and 1 bomb that is 2+6+2 = 10.
        int[] places = new int[2 + board.creatures.size() * 3 + board.bombs.size() * 2];
        int n = 0;
        places[n++] = level.player.getPosX();
        places[n++] = level.player.getPosY();
        for (int i = 0; i < board.creatures.size(); i++) {
            Creature c = (Creature) board.creatures.get(i);
            places[n++] = c.getType();
            places[n++] = c.getPosX();
            places[n++] = c.getPosY();
        }
        for (int i = 0; i < board.bombs.size(); i++) {
            Unit bomb = (Unit) board.bombs.get(i);
            places[n++] = bomb.getPosX();
            places[n++] = bomb.getPosY();
        }
        return places;
    }

    @Test
    public void gameSavedFromTheMenuResumesWithPlayerCreaturesAndBombsInPlace() throws Exception {
        GameScreen level = play();
        int[] start = places(level);
        // Keys 153 and 96 move the player and drop one bomb, so the saved positions differ from
        // the start.
        screens.keyPressed(153);
        Emulator.step(1);
        screens.keyPressed(96);
        Emulator.step(8);
        screens.keyReleased(96);
        assertEquals(1, GameBoard.getInstance().bombs.size());
        int[] saved = places(level);
        assertTrue(saved[0] != start[0]);
        // The soft keys and two presses of 99 go through the in-game menu to save and leave; the
        // manager then asks for the main menu (0).
        screens.softKey(0);
        screens.keyPressed(99);
        screens.keyPressed(99);
        screens.softKey(1);
        screens.softKey(0);
        assertEquals(0, askedId());
        // The lists are cleared so the new GameScreen holds only what it restores from the save.
        GameBoard.getInstance().resetLists();
        GameScreen resumed = new GameScreen();
        assertArrayEquals(saved, places(resumed));
    }

    @Test
    public void timerReachingZeroKillsThePlayerAndTheLevelRestarts() throws Exception {
        GameScreen level = play();
        // With one second left, 25 ticks run the timer out and set the player to animation 2.
        level.levelTimer.setSeconds(1);
        Emulator.step(25);
        assertEquals(2, level.player.getAnimation());
        playOut(level);
        // After the death plays out, one more step builds a fresh GameScreen for the same level.
        Emulator.step(1);
        assertEquals(1, screens.currentId);
        assertTrue(screens.current instanceof GameScreen);
        assertNotSame(level, screens.current);
    }
}

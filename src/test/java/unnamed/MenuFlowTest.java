package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens before a level, driven through the screen manager as the host
 * drives it: main menu, character choice and the world map.
 */
public class MenuFlowTest {


    @BeforeClass
    public static void start() {
        Emulator.startScreens();
    }

    /** Opens screen id as the manager does: the loading screen paints, then the next update builds it. */
    private static DrawUtil open(int id) {
        DrawUtil screens = DrawUtil.getInstance();
        // One step paints the loading screen and then the update builds the screen, so currentId
        // is already the new id.
        screens.changeScreen(-1, id);
        Emulator.step(1);
        assertEquals(id, screens.currentId);
        return screens;
    }


    @Test
    public void newGameClearsProgressAndOpensTheStory() {
        // Progress is stored first so the test can see the new game remove record 999.
        GameState.advance(13);
        GameState.persist();
        RecordCache.save(GameBase.dataCache);
        DrawUtil screens = open(0);
        screens.softKey(1);
        assertEquals(0, GameState.getWorld());
        assertEquals(0, GameState.getLevel());
        assertEquals(null, RecordCache.read(RecordCache.open("bom", 1024, 1024), 999));
        // The story screen, id 3, opens only on the next update.
        Emulator.step(1);
        assertEquals(3, screens.currentId);
    }

    @Test
    public void secondCharacterIsStoredAndOpensTheMap() {
        DrawUtil screens = open(8);
        // Key 98 moves to the second character; record 100 then holds its index, 1.
        screens.keyPressed(98);
        screens.softKey(2);
        byte[] stored = RecordCache.read(RecordCache.open("bom", 1024, 1024), 100);
        assertEquals(1, ByteUtil.toInt(stored, 0));
        Emulator.step(1);
        assertEquals(2, screens.currentId);
    }

    @Test
    public void mapPlayShowsTheNewItemsWhosePlayOpensTheLevelAndBackOpensTheMenu() {
        GameState.reset();
        DrawUtil screens = open(2);
        Emulator.step(21);
        // Soft key 0 on the map shows the new-items panel. Its soft key 1 closes the panel and
        // asks for screen 1, the level.
        screens.softKey(0);
        assertTrue(screens.top() instanceof TextPanel);
        screens.softKey(1);
        assertEquals(null, screens.top());
        Emulator.step(1);
        assertEquals(1, screens.currentId);

        open(2);
        Emulator.step(21);
        // Soft key 2 on the map leads back to the main menu, id 0.
        screens.softKey(2);
        Emulator.step(1);
        assertEquals(0, screens.currentId);
    }
}

/*
 * Checks RecordCache against a real RecordStore: values read back after reopening, ids removed for
 * good, failed saves, and the GameState progress and new-game reset. Each cache test uses its own
 * store name so tests do not share records. The game's store "bom" holds the choice (100), item
 * counts (998), progress (999) and money (1002), and initGame must remove all four.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The record cache, the progress and the new-game reset through a real
 * RecordStore.
 */
public class StorageTest {

    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    /**
     * Deterministic bytes, so the same length and seed always give equal arrays.
     */
    private static byte[] bytes(int length, int seed) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (seed + i * 7);
        }
        return data;
    }

    /**
     * Opens the "bom" store and reports whether an id is present.
     */
    private static boolean stored(int id) {
        return RecordCache.containsId(RecordCache.open("bom", 1024, 1024), id);
    }

    @Test
    public void savedValuesAreReadBackAfterReopen() {
        RecordCache cache = RecordCache.open("put", 16, 256);
        RecordCache.put(cache, 5, bytes(40, 1));
        RecordCache.put(cache, 6, bytes(20, 2));
        RecordCache.save(cache);
        RecordCache reopened = RecordCache.open("put", 16, 256);
        // Reopening reads from the store, so a match shows the values were saved.
        assertArrayEquals(bytes(40, 1), RecordCache.read(reopened, 5));
        assertArrayEquals(bytes(20, 2), RecordCache.read(reopened, 6));
    }

    @Test
    public void invalidatedIdIsGoneAfterSaveAndReopen() {
        RecordCache cache = RecordCache.open("gone", 16, 256);
        RecordCache.put(cache, 5, bytes(20, 1));
        RecordCache.put(cache, 6, bytes(30, 2));
        RecordCache.save(cache);
        // After invalidate and save, read returns null, and a later put and save must not bring id
        // 5 back.
        RecordCache.invalidate(cache, 5);
        RecordCache.save(cache);
        assertNull(RecordCache.read(cache, 5));
        RecordCache.put(cache, 7, bytes(18, 3));
        RecordCache.save(cache);
        RecordCache reopened = RecordCache.open("gone", 16, 256);
        assertFalse(RecordCache.containsId(reopened, 5));
        assertArrayEquals(bytes(30, 2), RecordCache.read(reopened, 6));
        assertArrayEquals(bytes(18, 3), RecordCache.read(reopened, 7));
    }

    @Test
    public void aFailedSaveIsReportedAndTriedAgain() {
        RecordCache cache = RecordCache.open("small", 16, 12);
        RecordCache.put(cache, 5, bytes(20, 1));
        // With these open arguments the 20-byte value does not fit; each save returns a negative
        // result.
        assertTrue(RecordCache.save(cache) < 0);
        assertTrue(RecordCache.save(cache) < 0);
    }

    @Test
    public void advanceFromLastLevelGoesToNextWorldAndPersists() {
        GameState.reset();
        // Advancing 9 reaches the last level; one more moves to world 1, level 0.
        GameState.advance(9);
        GameState.advance(1);
        assertEquals(1, GameState.getWorld());
        assertEquals(0, GameState.getLevel());
        // Level 1 is stored and saved, then reset and reload must bring back world 1, level 1.
        GameState.advance(1);
        GameState.persist();
        RecordCache.save(GameBase.dataCache);
        GameState.reset();
        GameState.reload();
        assertEquals(1, GameState.getWorld());
        assertEquals(1, GameState.getLevel());
    }

    @Test
    public void initGameClearsProgressMoneyItemsAndChoice() {
        GameState.advance(3);
        GameState.persist();
        GameScreen.gold = 20;
        GameScreen.saveGold();
        GameBase.addItem(2, 3, 6);
        SaveData.saveSelection();
        RecordCache.save(GameBase.dataCache);
        // All four records must exist before initGame for the reset check to mean anything.
        int[] ids = {100, 998, 999, 1002};
        for (int i = 0; i < ids.length; i++) {
            assertTrue("record " + ids[i], stored(ids[i]));
        }

        GameStartup.initGame();
        assertEquals(0, GameState.getWorld());
        assertEquals(0, GameState.getLevel());
        assertEquals(0, GameScreen.gold);
        assertNull(GameBase.loadItemCounts());
        for (int i = 0; i < ids.length; i++) {
            assertFalse("record " + ids[i], stored(ids[i]));
        }
    }
}

/*
 * Clears saved game state at two depths: initGame also resets progress and options, while
 * resetGame keeps them. Both then drop four cached records and persist the cache.
 */
package unnamed;

public class GameStartup extends GameBase {
    public static void initGame() {
        GameBase.resetProgress();
        GameBase.resetLevels();
        GameBase.resetOptions();
        GameBase.resetScores();
        GameState.reset();
        GameState.clear();

        // Invalidating only marks the entry's blocks pending, so the save writes the new index and
        // the removal lasts across restarts.
        RecordCache.invalidate(GameBase.dataCache, 1001);
        RecordCache.invalidate(GameBase.dataCache, 1002);
        RecordCache.invalidate(GameBase.dataCache, 998);
        RecordCache.invalidate(GameBase.dataCache, 100);
        RecordCache.save(GameBase.dataCache);
    }

    public static void resetGame() {
        GameBase.resetLevels();
        GameBase.resetScores();
        GameState.reset();
        GameState.clear();
        RecordCache.invalidate(GameBase.dataCache, 1001);
        RecordCache.invalidate(GameBase.dataCache, 1002);
        RecordCache.invalidate(GameBase.dataCache, 998);
        RecordCache.invalidate(GameBase.dataCache, 100);
        RecordCache.save(GameBase.dataCache);
    }
}

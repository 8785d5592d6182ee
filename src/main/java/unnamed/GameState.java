/*
 * Tracks map progress in the static world and level, loaded from record 999 of GameBase.dataCache
 * when the class is initialized. persist writes 8 bytes, the world then the level with 4 bytes
 * each. reload reads them back and gives 0 and 0 when the record is absent. clear drops the record
 * but leaves the values in memory, so reset is what zeroes them.
 */
package unnamed;

/**
 * Progress on the map: the world (0..4) and the level in it (0..9), kept in
 * record 999.
 */
public class GameState {

    private static int world, level;

    static {
        reload();
    }

    public static void reset() {
        world = 0;
        level = 0;
    }

    public static void clear() {
        RecordCache.invalidate(GameBase.dataCache, 999);
    }

    /**
     * One carry at most: level 8 advanced by 3 gives 11, so world rises by one and level becomes
     * 1. From a level in 0..9, any n up to 10 keeps level in 0..9.
     */
    public static void advance(int n) {
        level += n;
        if (level > 9) {
            world++;
            level -= 10;
        }
    }

    public static void persist() {
        byte[] data = new byte[8];
        System.arraycopy(ByteUtil.toBytes(world), 0, data, 0, 4);
        System.arraycopy(ByteUtil.toBytes(level), 0, data, 4, 4);
        RecordCache.put(GameBase.dataCache, 999, data);
    }

    public static void reload() {
        byte[] data = RecordCache.read(GameBase.dataCache, 999);
        world = data == null ? 0 : ByteUtil.toInt(data, 0);
        level = data == null ? 0 : ByteUtil.toInt(data, 4);
    }

    public static int getWorld() {
        return world;
    }

    public static int getLevel() {
        return level;
    }

    public static int getLevelRow() {
        return world;
    }

    public static int getLevelCol() {
        return level;
    }
}

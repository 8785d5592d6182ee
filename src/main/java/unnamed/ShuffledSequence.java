package unnamed;

/**
 * The power-up drop order of a level: the items of GameTables.getIntervals, shuffled once.
 * next() hands them out in turn as blocks are destroyed, then 0 (no drop).
 */
public class ShuffledSequence {

    private int[] items;
    private int cursor;

    public ShuffledSequence(int level, int grade) {
        items = GameTables.getIntervals(level, grade);
        for (int i = items.length - 1; i > 0; i--) {
            int j = RandomUtil.nextInt(0, i);
            int t = items[i];
            items[i] = items[j];
            items[j] = t;
        }
    }

    public int next() {
        if (cursor >= items.length) {
            return 0;
        }
        return items[cursor++];
    }

    // the cursor, then the order (one byte an item), so that a loaded game drops the same items
    public int writeCursor(byte[] data, int offset) {
        System.arraycopy(ByteUtil.toBytes(cursor), 0, data, offset, 4);
        offset += 4;
        for (int i = 0; i < items.length; i++) {
            data[offset++] = (byte) items[i];
        }
        return offset;
    }

    public int readCursor(byte[] data, int offset) {
        cursor = ByteUtil.toInt(data, offset);
        offset += 4;
        for (int i = 0; i < items.length; i++) {
            items[i] = data[offset++];
        }
        return offset;
    }
}

package unnamed;

/**
 * One RecordCache entry: its id, size, last use, the record ids of its blocks
 * and, until saved, its data. Index layout: id, size, lastUsed (2 ints),
 * block count, block ids.
 */
class CacheEntry {

    int id;
    int size;
    long lastUsed;
    int[] blocks;
    byte[] data;

    /**
     * Reads the entry from the index at offset; returns the bytes read.
     */
    int readFrom(byte[] index, int offset) {
        id = ByteUtil.readInt(index, offset);
        size = ByteUtil.readInt(index, offset + 4);
        lastUsed = ((long) ByteUtil.readInt(index, offset + 8) << 32) | (ByteUtil.readInt(index, offset + 12) & 0xFFFFFFFFL);
        blocks = new int[ByteUtil.readInt(index, offset + 16)];
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = ByteUtil.readInt(index, offset + 20 + i * 4);
        }
        return 20 + blocks.length * 4;
    }

    byte[] toBytes() {
        int[] values = new int[5 + blocks.length];
        values[0] = id;
        values[1] = size;
        values[2] = (int) (lastUsed >> 32);
        values[3] = (int) lastUsed;
        values[4] = blocks.length;
        System.arraycopy(blocks, 0, values, 5, blocks.length);
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(ByteUtil.toBytes(values[i]), 0, out, i * 4, 4);
        }
        return out;
    }
}

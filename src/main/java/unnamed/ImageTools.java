package unnamed;

/**
 * Edits raw PNG bytes: recolours the palette (PLTE chunk) of an indexed PNG.
 */
public final class ImageTools {

    private static int[] crcTable;

    private ImageTools() {
    }

    /**
     * Replaces, in place, every palette colour equal to fromRgb[i] by toRgb[i]
     * (0xRRGGBB) and recomputes the PLTE chunk's CRC-32. Does nothing when the
     * data holds no PLTE chunk.
     */
    public static void replaceColors(byte[] png, int[] fromRgb, int[] toRgb) {
        if (png == null || fromRgb == null || toRgb == null) {
            return;
        }
        int count = Math.min(fromRgb.length, toRgb.length);
        int pos = 8; // after the PNG signature
        while (pos + 12 <= png.length) {
            int length = readInt(png, pos);
            int type = readInt(png, pos + 4);
            if (length < 0 || pos + 12 + length > png.length) {
                return;
            }
            if (type == 0x504C5445) { // "PLTE"
                int data = pos + 8;
                for (int p = data; p + 3 <= data + length; p += 3) {
                    int rgb = ((png[p] & 0xFF) << 16) | ((png[p + 1] & 0xFF) << 8) | (png[p + 2] & 0xFF);
                    for (int i = 0; i < count; i++) {
                        if (rgb == (fromRgb[i] & 0xFFFFFF)) {
                            png[p] = (byte) (toRgb[i] >> 16);
                            png[p + 1] = (byte) (toRgb[i] >> 8);
                            png[p + 2] = (byte) toRgb[i];
                            break;
                        }
                    }
                }
                writeInt(png, data + length, crc(png, pos + 4, length + 4));
                return;
            }
            if (type == 0x49444154 || type == 0x49454E44) { // "IDAT", "IEND": no PLTE before them
                return;
            }
            pos += 12 + length;
        }
    }

    /** CRC-32 (the PNG / zlib polynomial) of data[offset .. offset+length). */
    private static int crc(byte[] data, int offset, int length) {
        if (crcTable == null) {
            int[] table = new int[256];
            for (int n = 0; n < 256; n++) {
                int c = n;
                for (int k = 0; k < 8; k++) {
                    c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
                }
                table[n] = c;
            }
            crcTable = table;
        }
        int c = 0xFFFFFFFF;
        for (int i = offset; i < offset + length; i++) {
            c = crcTable[(c ^ data[i]) & 0xFF] ^ (c >>> 8);
        }
        return c ^ 0xFFFFFFFF;
    }

    private static int readInt(byte[] b, int p) {
        return ((b[p] & 0xFF) << 24) | ((b[p + 1] & 0xFF) << 16) | ((b[p + 2] & 0xFF) << 8) | (b[p + 3] & 0xFF);
    }

    private static void writeInt(byte[] b, int p, int v) {
        b[p] = (byte) (v >> 24);
        b[p + 1] = (byte) (v >> 16);
        b[p + 2] = (byte) (v >> 8);
        b[p + 3] = (byte) v;
    }
}

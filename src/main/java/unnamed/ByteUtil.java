/*
 * Converts between an int and four big-endian bytes. Every alias method delegates to toBytes or
 * toInt, so any writer here pairs with any reader.
 */
package unnamed;

/**
 * Big-endian int codec: an int to 4 bytes and back.
 */
public class ByteUtil {

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] intToBytes(int value) {
        return toBytes(value);
    }

    public static byte[] encodeInt(int value) {
        return toBytes(value);
    }

    public static int toInt(byte[] data, int offset) {
        // The top byte is left unmasked so its sign lands in bit 31. The other three are masked
        // with 0xFF; otherwise a byte like 0x80 would sign-extend and fill the upper bits with
        // ones.
        return (data[offset] << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    public static int fromBytes(byte[] data, int offset) {
        return toInt(data, offset);
    }

    public static int decodeInt(byte[] data, int offset) {
        return toInt(data, offset);
    }

    public static int bytesToInt(byte[] data, int offset) {
        return toInt(data, offset);
    }

    public static int readInt(byte[] data, int offset) {
        return toInt(data, offset);
    }
}

package unnamed;

/**
 * The int codec of ByteUtil.
 */
public class ByteCodec extends ByteUtil {
}

package unnamed;

/**
 * The int codec under the name some callers use.
 */
public class ByteCodec extends ByteUtil {
}

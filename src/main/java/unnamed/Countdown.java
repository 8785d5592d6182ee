/*
 * Counts down a timer kept as ticks at 25 per second, moving only after start and starting paused;
 * its whole state fits in five bytes, the tick count then a pause flag.
 */
package unnamed;

public class Countdown {

  protected int     ticks;
  private boolean paused;

  public Countdown(int seconds) {
    setSeconds(seconds);
    paused = true;
  }

  public void setSeconds(int seconds) {
    // 25 ticks per second
    ticks = seconds * 25;
  }

  public void tick() {
    if (!paused) {
      ticks--;
    }
  }

  public boolean isExpired() {
    // True only at exactly zero ticks; any other count, including a negative one, reads as not
    // expired.
    if (ticks == 0) {
      return true;
    }
    return false;
  }

  public void start() {
    paused = false;
  }

  public void stop() {
    paused = true;
  }

  public int getSeconds() {
    if (ticks < 0) {
      ticks = 0;
    }
    // Example: 3775 ticks is 151 whole seconds, giving 2 minutes and 31 seconds.
    return ticks / 25 % 60;
  }

  public int getMinutes() {
    if (ticks < 0) {
      ticks = 0;
    }
    return ticks / 25 / 60;
  }

  /**
   * Writes four bytes of ticks via ByteCodec, then one flag byte, and returns the offset just past
   * them; readFrom expects this same layout.
   */
  public int writeTo(byte[] buf, int offset) {
    System.arraycopy(ByteCodec.toBytes(ticks),
                     0,
                     buf,
                     offset,
                     4);
    offset += 4;
    buf[offset++] = boolToByte(paused);

    return offset;
  }

  public int readFrom(byte[] buf, int offset) {
    ticks = ByteCodec.readInt(buf, offset);
    offset += 4;
    paused = byteToBool(buf[offset++]);

    return offset;
  }

  protected final static byte boolToByte(boolean value) {
    if (value) {
      return (byte)1;
    }
    return 0;
  }

  /**
   * Any byte other than 1 reads as false.
   */
  protected final static boolean byteToBool(byte value) {
    if (value == 1) {
      return true;
    }
    return false;
  }
}

/*
 * Idles on a blank frame for a randomly chosen wait, then plays a five-frame rise and fall once
 * and returns to idle with a newly chosen wait.
 */
package unnamed;

public class TimedSprite extends Actor {
  private byte[] idleFrames;
  private byte[] blinkFrames;
  private int[] delays;
  private int delayIndex;
  private int timer;

  public TimedSprite() {
    super(ImageAssets.getPikeTrapImage(), 1, 4);
    this.idleFrames = new byte[1];
    this.blinkFrames = new byte[] { 1, 2, 3, 2, 1 };
    // Waits are counted in updates, and timer must exceed the chosen value, so a wait of 60
    // switches on the 61st idle update.
    this.delays = new int[] { 60, 70, 80, 90, 100 };
    this.delayIndex = 0;
    this.timer = 0;
    setAnimation(1);
    this.delayIndex = RandomUtil.nextInt(0, 4);
    setTag(26);
  }

  protected void updateRegion(int reference, int owner, int trigger, int key) {
    switch (trigger) {
      case 1:
        setFrameMap(this.idleFrames);
        break;
      case 8:
        setFrameMap(this.blinkFrames);
        break;
    }
  }

  public void update() {
    super.update();
    switch (this.animation) {
      case 1:
        this.timer++;
        if (this.timer > this.delays[this.delayIndex]) {
          setAnimation(8);
          this.timer = 0;
        }
        break;
      case 8:
        // On the final tick of the blink the next wait index is drawn again, so consecutive waits
        // vary.
        if (this.frame == this.lastFrame && this.frameTick == this.frameDelay) {
          setAnimation(1);
          this.delayIndex = RandomUtil.nextInt(0, 4);
        }
        break;
    }
  }

  /**
   * Writes the base state first, then delayIndex and timer as 4-byte ints; readState follows the
   * same order.
   */
  public int writeState(byte[] data, int offset) {
    offset = super.writeState(data, offset);
    System.arraycopy(ByteUtil.toBytes(this.delayIndex), 0, data, offset, 4);
    offset += 4;
    System.arraycopy(ByteUtil.toBytes(this.timer), 0, data, offset, 4);
    offset += 4;
    return offset;
  }

  public int readState(byte[] data, int offset) {
    offset = super.readState(data, offset);
    this.delayIndex = ByteUtil.fromBytes(data, offset);
    offset += 4;
    this.timer = ByteUtil.fromBytes(data, offset);
    offset += 4;
    return offset;
  }
}

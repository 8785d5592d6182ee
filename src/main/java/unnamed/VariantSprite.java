/*
 * A breakable block whose sheet depends on a variant from 1 to 5. On trigger 1 it marks its grid
 * cell; on trigger 2 it clears the cell and plays three frames at delay 5, then hides and calls
 * the board's triggerBlasts with itself.
 */
package unnamed;

public class VariantSprite extends Actor {
  byte[] idleFrames;
  byte[] activateFrames;
  private int variant;

  public VariantSprite() {
    // variant starts at 0, which matches no case in applyVariant, so the forest sheet set here
    // stays until setVariant is called.
    super(ImageAssets.getWallForestImage(), 1, 4);
    this.idleFrames = new byte[1];
    this.activateFrames = new byte[] { 1, 2, 3 };
    setTag(4);
  }

  void applyVariant(int v) {
    switch (v) {
      case 1:
        setSheet(ImageAssets.getWallForestImage(), 1, 4);
        break;
      case 2:
        setSheet(ImageAssets.getWallIceImage(), 1, 4);
        break;
      case 3:
        setSheet(ImageAssets.getWallOceanImage(), 1, 4);
        break;
      case 4:
        setSheet(ImageAssets.getWallCaveImage(), 1, 4);
        break;
      case 5:
        setSheet(ImageAssets.getWallBaseImage(), 1, 4);
        break;
    }
  }

  protected void updateRegion(int reference, int owner, int trigger, int key) {
    // The sheet is reapplied on every trigger, so a variant set or loaded after construction takes
    // effect.
    applyVariant(getVariant());
    switch (trigger) {
      case 1:
        setFrameMap(this.idleFrames);
        GameBoard.getInstance().getGrid().setFlag40(getRow(), getColumn());
        break;
      case 2:
        GameBoard.getInstance().getGrid().clearTile(getRow(), getColumn());
        setDelay(5);
        setFrameMap(this.activateFrames);
        break;
    }
  }

  public void update() {
    super.update();
    if (this.animation == 2 && this.frame == this.lastFrame) {
      setVisible(false);
      GameBoard.getInstance().triggerBlasts(this);
    }
  }

  public int getVariant() {
    return this.variant;
  }

  public void setVariant(int variant) {
    this.variant = variant;
  }

  /**
   * The variant is written before the base state, and readState reads it in the same order.
   */
  public int writeState(byte[] data, int offset) {
    System.arraycopy(ByteUtil.toBytes(this.variant), 0, data, offset, 4);
    offset += 4;
    return super.writeState(data, offset);
  }

  public int readState(byte[] data, int offset) {
    this.variant = ByteUtil.fromBytes(data, offset);
    offset += 4;
    return super.readState(data, offset);
  }
}

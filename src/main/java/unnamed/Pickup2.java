/*
 * An animated tile actor whose hitbox keeps the size set at construction, inset 2 pixels on each
 * side, and moves with the actor; it loops glow frames on trigger 1, plays sparkle frames at delay
 * 3 on trigger 8, and returns to animation 1 once the board reports clear.
 */
package unnamed;

public class Pickup2 extends Actor {
  private byte[] glowFrames;
  private byte[] sparkleFrames;

  public Pickup2() {
    super(ImageAssets.getElectricTrapImage(), 1, 6);
    glowFrames = new byte[] { 0, 1 };
    this.sparkleFrames = new byte[] { 2, 3, 4, 5 };
    this.bodyRect = new Rect(posX + 2, posY + 2, width - 4, height - 4);
  }

  public Rect getBodyRect() {
    this.bodyRect.x = posX + 2;
    this.bodyRect.y = posY + 2;
    return this.bodyRect;
  }

  /**
   * Maps a grid cell to pixels with 23-pixel cells; row 1, col 2 gives x = 46 + 23 - 16 = 53 and y
   * = 23 + 23 - 20 = 26.
   */
  public void setTile(int row, int col) {
    setPosition(col * 23 + 23 - 16, row * 23 + 23 - 20);
  }

  protected void updateRegion(int reference, int owner, int trigger, int key) {
    switch (trigger) {
      case 1:
        setFrameMap(this.glowFrames);
        break;
      case 8:
        setDelay(3);
        setFrameMap(this.sparkleFrames);
        break;
    }
  }

  public void update() {
    super.update();
    if (GameBoard.getInstance().isClear()) {
      setAnimation(1);
    }
  }
}

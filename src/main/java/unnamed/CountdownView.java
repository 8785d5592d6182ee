/*
 * Draws the countdown as minutes:seconds text with a clock icon to its left, and shakes the icon
 * sideways every so often. Once ten seconds or less remain, the text turns red and blinks on
 * alternate frames; tick drives the frame and shake counters that render reads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class CountdownView
  extends Countdown {

  private int[]   blinkOffsets;
  private int     blinkIndex;
  private int     blinkTimer;
  private boolean bouncing;
  private boolean activated;
  private int     frameCount;
  private ColorFont capFont;

  public CountdownView(int seconds) {
    super(seconds);
    // Sideways pixel offsets given to the icon in turn during one shake.
    blinkOffsets = new int[]{ 0, -1, 2, -2, 1};
    blinkIndex = 0;
    frameCount = 0;
    // Frames to wait between shakes.
    blinkTimer = 15;
    capFont = new ColorFont(0xFF0000);
  }

  public void render(Graphics graphics, int x, int y) {

    // 250 ticks = 10 seconds; below that the red timer blinks
    if (ticks > 250) {
      drawTimerAlt(graphics, x, y);
    } else if (frameCount % 2 == 0) {
      drawTimer(graphics, x, y);
    }

    // The icon's right edge sits two pixels left of x, plus the current shake offset.
    x -= 2;
    drawIcon(graphics, x, y);
  }

  private int drawIcon(Graphics graphics, int x, int y) {
    int iconWidth = ImageAssets.getClockImage().getWidth();

    graphics.drawImage(ImageAssets.getClockImage(),
                       x
                       - iconWidth
                       + blinkOffsets[blinkIndex],
                       y - 2,
                       0);

    return iconWidth;
  }

  public void tick() {
    // Until 250 ticks remain, frameCount stays 0, so the text is never hidden; afterwards odd
    // frames hide it.
    if (activated) {
      frameCount++;
      if (ticks == 0) {
        frameCount = 0;
      }

      if (bouncing) {
        // Shake cycle: blinkTimer counts 15 frames down to 0, then the index steps 1 to 5 over
        // five frames and resets to 0 with the timer back at 15.
        blinkIndex++;
        if (blinkIndex >= blinkOffsets.length) {
          bouncing = false;
          blinkTimer = 15;
          blinkIndex = 0;
        }
      } else {
        blinkTimer--;

        if (blinkTimer <= 0) {
          bouncing = true;
        }
      }
    } else if (ticks <= 250) {
      activated = true;
    }

    // The animation counters advance even while paused; only the tick count honours pause.
    super.tick();
  }

  private int drawTimerAlt(Graphics graphics, int x, int y) {
    String timeMsg = new StringBuffer()
      .append(getMinutes())
      .append(":")
      .append(getSeconds())
      .toString();

    // Returns the text width in pixels.
    int width = Fonts.fallbackFont.stringWidth(timeMsg);
    Fonts.fallbackFont.drawString(graphics,
                                  timeMsg,
                                  x,
                                  y,
                                  0);

    return width;
  }

  private int drawTimer(Graphics graphics, int x, int y) {
    String timeMsg = new StringBuffer()
      .append(getMinutes())
      .append(":")
      .append(getSeconds())
      .toString();

    int width = capFont.stringWidth(timeMsg);

    capFont.drawString(graphics,
                             timeMsg,
                             x,
                             y,
                             0);

    return width;
  }
}

/*
 * Displays a score that moves toward its target by 5 per tick rather than jumping. animating stays
 * true from each addScore until the display has matched the target for 50 ticks, and setScore sets
 * both values at once with no animation.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScoreCounter {
    private int targetScore;
    public int displayScore;
    private int changeStep = 5;

    public ButtonPanel numberRenderer;
    private Image numberImage = ImageLoader.load("/graphics/shop/num");
    public boolean animating = false;
    private int riseTicks = 0;    // ticks spent before the score begins to rise
    private int holdTicks = 0;    // ticks spent holding once the target is reached

    public ScoreCounter() {
        numberRenderer = new ButtonPanel(numberImage);
    }

    public void paint(Graphics g, int x, int y) {
        drawScore(g, x, y);
    }

    public int drawScore(Graphics g, int x, int y) {
        // The returned width adds 10 to the rendered digits' width.
        int width = numberRenderer.textWidth(displayScore) + 10;

        numberRenderer.drawNumber(g, displayScore, x, y);

        return width;
    }

    public void tick() {
        if (displayScore != targetScore) {
            if (displayScore > targetScore) {
                displayScore -= changeStep;
                if (displayScore < 0) {
                    displayScore = 0;
                }
            } else if (displayScore < targetScore) {
                // A rise waits 10 ticks and then steps every tick, because riseTicks resets only
                // when the values match.
                riseTicks++;
                if (riseTicks >= 10) {
                    displayScore += changeStep;
                }
            }
        } else {
            riseTicks = 0;
            holdTicks++;
            if (holdTicks >= 50) {
                animating = false;
                holdTicks = 0;
            }
        }
    }

    public void addScore(int delta) {
        // A delta that is not a multiple of 5 would leave the display stepping back and forth past
        // the target; for example, 0 heading toward 7 goes 5, 10, 5.
        if (delta % changeStep != 0) {
            throw new IllegalArgumentException(getClass().getName() + ": delta % deltaChangeScore != 0 ");
        }

        animating = true;
        targetScore += delta;

        if (targetScore < 0) {
            targetScore = 0;
        }
    }

    public void setScore(int newScore) {
        targetScore = newScore;
        displayScore = newScore;
    }
}

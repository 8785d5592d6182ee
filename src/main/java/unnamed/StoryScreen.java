package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Four-chapter story intro. One image holds four frames side by side; it pans to the current
 * chapter while that chapter's text rises from the bottom.
 */
public class StoryScreen extends GameCanvasBase implements CommandListener {

    private Image storyImage;
    int frameWidth, frameHeight;
    MessagePanel textPanel;
    private int scrollX;
    public int chapter = 0;
    public boolean scrolling = true;
    private int phase;
    private int frameCounter;

    /**
     * Creates a new instance of StoryScreen
     */
    public StoryScreen() {
        storyImage = ImageLoader.loadImage("/graphics/menu/story");
        frameWidth = storyImage.getWidth() / 4;
        frameHeight = storyImage.getHeight();
        textPanel = new MessagePanel();
        setHeader(null);
        setRightCommand(new MenuItem(1, ImageAssets.okIcon, ImageAssets.okIconFocused));
        setCommandListener(this);
        SoundManager.getInstance().playStoryMusic();
        SoundManager.getInstance().pauseMusic();

    }

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Screen.width, Screen.height);
        int offsetIntroX = (Screen.width - frameWidth) / 2;
        if (scrolling) {
            // Text starts at the screen bottom and climbs one pixel per phase step.
            textPanel.draw(g, 10 + offsetIntroX, Screen.height - phase);
        }
        Draw.drawRegion(g, storyImage, scrollX, 0, frameWidth, frameHeight, offsetIntroX, 30, 0);
        // Black bands above and below the frame, which is drawn at y 30, mask text scrolling past
        // it.
        g.fillRect(offsetIntroX, 30 + storyImage.getHeight(), storyImage.getWidth(), 30);
        g.fillRect(offsetIntroX, 0, storyImage.getWidth(), 30);

    }

    public void tick() {
        textPanel.update();

        // Phase advances every second tick, so a chapter's 240 steps take 480 ticks.
        if (phase >= 0) {
            frameCounter++;
            if (frameCounter > 1) {
                phase++;
                frameCounter = 0;
            }
        }
        // Phase -1 hides the text and pans 15 px per tick until chapter * frameWidth, then text
        // restarts at phase 0. After chapter 3 the state changes.
        if (phase >= 240) {
            if (chapter < 3) {
                scrolling = false;
                chapter++;
                textPanel.lines = Fonts.wrapText(Texts.storyTexts[chapter], frameWidth - 20);
                phase = -1;
            } else {
                DrawUtil.getInstance().stateManager.changeState(3, 8);
            }
        }
        if (phase == -1) {
            scrollX += 15;
            if (scrollX >= chapter * frameWidth) {
                scrollX = chapter * frameWidth;
                scrolling = true;
                phase = 0;
            }
        }
    }

    public void handleCommand(int sender, int command) {
        switch (command) {
            case 1:
                // OK skips to the same state the story reaches at its end.
                DrawUtil.getInstance().stateManager.changeState(3, 8);
                break;
        }
    }
}

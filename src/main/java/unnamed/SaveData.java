/*
 * Selection screen with three options, each drawn as a highlight image over a title image plus a
 * wrapped description in a box. Keys 98 and 99 cycle the selection, which is a static index shared
 * by all instances and the static save and load methods. Confirming with command 1 changes state,
 * writes the index as four bytes under record 100 in GameBase.dataCache and saves that cache.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SaveData extends GameCanvasBase implements CommandListener {

    // <editor-fold defaultstate="collapsed" desc="Data">
    Image titleImage, play1Image, play2Image, play3Image, backgroundImage, boxTextImage;
    /**
     * Static, so a value restored by loadSelection is what a new screen shows first.
     */
    private static int selectedIndex = 0; // mặc định là Màn chơi 1
    //Offsets of each play image relative to the title image
    int[] xOffsets = {0, 66, 19}, yOffsets = {0, 36, 103};
    int offsetX, offsetY; //screen offsets.
    //String array containing each of the levels' descriptions
    String[][] descriptions;
    private ColorFont textStyle;
    // </editor-fold>

    /**
     * Creates a new instance of SaveData
     */
    public SaveData() {
        // On 240x320 both offsets are 0; on 176x208 they are -32 and -56, and the check below
        // lifts -56 to 7.
        offsetX = (Screen.width - 240) / 2;
        offsetY = (Screen.height - 320) / 2;
        if (offsetY < -20) {
            offsetY += 63;
        }

        titleImage = ImageLoader.loadImage("/graphics/tiles/playerschoice");
        play1Image = ImageLoader.loadImage("/graphics/tiles/play1");
        play2Image = ImageLoader.loadImage("/graphics/tiles/play2");
        play3Image = ImageLoader.loadImage("/graphics/tiles/play3");
        backgroundImage = ImageLoader.loadImage("/graphics/record/bgr");
        boxTextImage = ImageLoader.loadImage("/graphics/tiles/boxtext");
        descriptions = new String[3][];
        // Each description is wrapped to a 220-pixel width once, at construction.
        descriptions[0] = Fonts.wrapText(Texts.characterInfo[0], 220);
        descriptions[1] = Fonts.wrapText(Texts.characterInfo[1], 220);
        descriptions[2] = Fonts.wrapText(Texts.characterInfo[2], 220);

        textStyle = new ColorFont(0);
        setHeader(null);
        setRightCommand(new MenuItem(1, ImageAssets.okIcon, ImageAssets.okIconFocused));
        setCommandListener(this);

    }

    public void paint(Graphics g) {

        // Draw background
        g.setColor(0x000000);
        g.fillRect(0, 0, Screen.width, Screen.height);
        g.drawImage(backgroundImage, offsetX, offsetY, 0);
        // The title is centred in the background and raised 50 pixels.
        int titleX = (backgroundImage.getWidth() - titleImage.getWidth()) / 2, titleY = (backgroundImage.getHeight() - titleImage.getHeight()) / 2 - 50;
        g.drawImage(titleImage, titleX + offsetX, titleY + offsetY, 0);

        //Draw the selected play image
        switch (getSelected()) {
            case 0:
                g.drawImage(play1Image, titleX + xOffsets[0] + offsetX, titleY + yOffsets[0] + offsetY, 0);
                break;
            case 1:
                g.drawImage(play2Image, titleX + xOffsets[1] + offsetX, titleY + yOffsets[1] + offsetY, 0);
                break;
            case 2:
                g.drawImage(play3Image, titleX + xOffsets[2] + offsetX, titleY + yOffsets[2] + offsetY, 0);
                break;
        }

        // The description box is centred horizontally and aligned to the bottom of the background.
        int descX = (backgroundImage.getWidth() - boxTextImage.getWidth()) / 2, descY = backgroundImage.getHeight() - boxTextImage.getHeight();

        g.drawImage(boxTextImage, descX + offsetX, descY + offsetY, 0);

        // Text is inset 10 and 20 pixels into the box and confined to a 200x100 area.
        Fonts.drawLines(g, textStyle, descriptions[getSelected()], descX + 10 + offsetX, descY + 20 + offsetY, 200, 100, 0);


    }

    /**
     * Selection wraps: 2 plus one becomes 0, and 0 minus one becomes 2.
     */
    public void handleKey(int key) {
        switch (key) {
            case 98:

                selectedIndex++;
                if (getSelected() >= xOffsets.length) {
                    selectedIndex = 0;
                }
                break;
            case 99:

                selectedIndex--;
                if (getSelected() < 0) {
                    selectedIndex = xOffsets.length - 1;
                }
                break;
        }
    }

    @Override
    public void tick() {
    }

    public void handleCommand(int sender, int command) {
        switch (command) {
            case 1:
                // The state change comes first, then the selection is put into the cache, then
                // RecordCache.save writes the whole cache.
                DrawUtil.getInstance().stateManager.changeState(8, 2);
                saveSelection();
                RecordCache.save(GameBase.dataCache);
                break;
        }
    }

    /**
     * Converts the index to four bytes and stores them under record 100; the return value is the
     * bytes written, always 4.
     */
    public static int saveSelection() {
        int pos = 0;
        byte[] data = new byte[4];
        System.arraycopy(ByteUtil.intToBytes(selectedIndex), 0, data, pos, 4);
        pos += 4;
        RecordCache.put(GameBase.dataCache, 100, data, 0, data.length);
        return pos;
    }

    /**
     * Returns 4 when record 100 exists and was read; otherwise returns 0 and keeps the current
     * index.
     */
    public static int loadSelection() {
        int pos = 0;
        if (RecordCache.containsId(GameBase.dataCache, 100)) {
            selectedIndex=   ByteUtil.bytesToInt(RecordCache.read(GameBase.dataCache, 100), pos);

            pos += 4;
        }
        return pos;
    }

    public static int getSelected() {
        return selectedIndex;
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens before a level, driven through the screen manager as the host
 * drives it: main menu, character choice and the world map.
 */
public class MenuFlowTest {

    private static Graphics g;

    @BeforeClass
    public static void start() {
        Emulator.start();
        MainCanvas.setMetrics(240, 320);
        Fonts.ensureInit();
        g = Image.createImage(240, 320).getGraphics();
    }

    /** Opens screen id as the manager does: the loading screen paints, then the next update builds it. */
    private static DrawUtil open(int id) {
        DrawUtil screens = DrawUtil.getInstance();
        screens.changeScreen(-1, id);
        step(1);
        assertEquals(id, screens.currentId);
        return screens;
    }

    private static void step(int ticks) {
        for (int i = 0; i < ticks; i++) {
            DrawUtil.getInstance().paint(g);
            DrawUtil.getInstance().update();
        }
    }

    @Test
    public void newGameClearsProgressAndOpensTheStory() {
        GameState.advance(13);
        GameState.persist();
        RecordCache.save(GameBase.dataCache);
        DrawUtil screens = open(0);
        screens.softKey(1);
        assertEquals(0, GameState.getWorld());
        assertEquals(0, GameState.getLevel());
        assertEquals(null, RecordCache.read(RecordCache.open("bom", 1024, 1024), 999));
        step(1);
        assertEquals(3, screens.currentId);
    }

    @Test
    public void secondCharacterIsStoredAndOpensTheMap() {
        DrawUtil screens = open(8);
        screens.keyPressed(98);
        screens.softKey(2);
        byte[] stored = RecordCache.read(RecordCache.open("bom", 1024, 1024), 100);
        assertEquals(1, ByteUtil.toInt(stored, 0));
        step(1);
        assertEquals(2, screens.currentId);
    }

    @Test
    public void mapPlayShowsTheNewItemsWhosePlayOpensTheLevelAndBackOpensTheMenu() {
        GameState.reset();
        DrawUtil screens = open(2);
        step(21);
        screens.softKey(0);
        assertTrue(screens.top() instanceof TextPanel);
        screens.softKey(1);
        assertEquals(null, screens.top());
        step(1);
        assertEquals(1, screens.currentId);

        open(2);
        step(21);
        screens.softKey(2);
        step(1);
        assertEquals(0, screens.currentId);
    }
}

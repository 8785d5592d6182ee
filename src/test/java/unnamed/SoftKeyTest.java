/*
 * Checks the dialog, the soft-key menu and text wrapping on a 240x320 screen. Host receives the
 * soft-key ids, records the last one and closes the manager's overlay dialog. The tests make Host
 * the manager's current screen so soft keys reach it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class SoftKeyTest {

    /** A screen whose soft-key ids come back to it; it closes a dialog as GameScreen does. */
    static class Host extends GameCanvasBase implements CommandListener {
        /**
         * -1 until a soft key arrives.
         */
        int command = -1;

        public void handleCommand(int sender, int command) {
            this.command = command;
            DrawUtil.getOverlay().closeDialog();
        }
    }

    @BeforeClass
    public static void start() {
        Emulator.startScreens();
    }

    @Test
    public void dialogSendsThePressedSoftKeyAndCloses() {
        DrawUtil screens = DrawUtil.getInstance();
        Host host = new Host();
        // Soft keys and paint go to the current screen, so Host must be set first.
        screens.current = host;
        // Yes sends 10 and Cancel 11.
        Dialog dialog = new Dialog(new MenuItem(10, ImageAssets.mapYesScaled, ImageAssets.mapYes), new MenuItem(11, ImageAssets.mapCancelScaled, ImageAssets.mapCancel),
                "Bạn có muốn trở về Menu không?", 1, "Chú ý");
        dialog.setCommandListener(host);
        screens.showDialog(dialog);
        Image frame = Image.createImage(240, 320);
        screens.paint(frame.getGraphics());
        int[] pixel = new int[1];
        frame.getRGB(pixel, 0, 1, 120, 160, 1, 1);
        // The dialog's centre shows the background colour and the corner stays white; the mask
        // drops the alpha byte.
        assertEquals(Globals.backgroundColor, pixel[0] & 0xFFFFFF);
        frame.getRGB(pixel, 0, 1, 2, 2, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);

        // Soft key 2 is the right key, here Cancel (11); the dialog closes.
        screens.softKey(2);
        assertEquals(11, host.command);
        assertNull(screens.top());
    }

    @Test
    public void menuOpensOnItsSoftKeyAndReportsTheChosenEntry() {
        DrawUtil screens = DrawUtil.getInstance();
        Host host = new Host();
        // Menu id 6 is reported when it opens.
        Menu2 menu = new Menu2(6, ImageAssets.mapMenuScaled, ImageAssets.mapMenu);
        menu.addItem(new MenuItem("Cửa hàng", 9, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Tiếp Tục", 2, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Tổng Đài", 3, false, 0, 0xfff200));
        host.setLeftCommand(menu);
        host.setCommandListener(host);
        screens.current = host;

        screens.softKey(0);
        assertTrue(menu.isOpen());
        assertEquals(6, host.command);
        // Key 98 selects the second entry (value 2); 99 twice moves on to value 3.
        menu.handleKey(98);
        assertEquals(2, menu.getSelectedValue());
        menu.handleKey(99);
        menu.handleKey(99);
        assertEquals(3, menu.getSelectedValue());
        // Painting the open menu only has to finish without an exception.
        screens.paint(Image.createImage(240, 320).getGraphics());
    }

    @Test
    public void wrapTextKeepsEveryLineWithinTheWidth() {
        // The long run of u's is one word wider than the limit.
        String text = "Hành tinh Nova, năm 3000 AD. Tiến sĩ Ent và tiến sĩ K' phát minh ra \"Boma\" - một robot thông minh. Siêuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu dài.";
        String[] lines = Fonts.wrapText(text, 100);
        assertTrue(lines.length > 3);
        for (int i = 0; i < lines.length; i++) {
            // Each trimmed line must measure under 100 pixels in the current font.
            assertTrue(lines[i], Fonts.currentFont.getStringWidth(lines[i].trim()) < 100);
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless once per test JVM, with its own launcher and no
 * game loop, so that Image, Graphics and RecordStore work in the tests; and
 * drives the screen manager as the host canvas does.
 */
final class Emulator {

    private static boolean started;
    private static Graphics g;

    static synchronized void start() {
        // The flag is set only after Headless.main returns, so a start that throws is tried again
        // by the next caller.
        if (!started) {
            Headless.main(new String[]{"--usesystemclassloader"});
            started = true;
        }
    }

    /**
     * Starts the device with the 240x320 display and the fonts of the program's start.
     */
    static void startScreens() {
        start();
        MainCanvas.setMetrics(240, 320);
        Fonts.ensureInit();
        // Off-screen target for step, the same 240x320 as the metrics set above.
        g = Image.createImage(240, 320).getGraphics();
    }

    /**
     * Runs ticks as the host canvas does: paint, then update.
     */
    static void step(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Paint comes before update, so whatever an update asks for is only painted on the
            // next tick.
            DrawUtil.getInstance().paint(g);
            DrawUtil.getInstance().update();
        }
    }
}

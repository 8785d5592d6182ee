/*
 * Runs the game on one full-screen canvas. A background thread ticks every 40 ms: it drains the
 * queued key events, updates DrawUtil's screens, and repaints synchronously before sleeping for
 * what remains of the tick. Key presses and releases are queued by the event thread and dispatched
 * only on the game thread. Pointer presses and visibility changes call DrawUtil directly. Screen
 * metrics and the centring offsets for a 240×320 layout are set at construction and again on every
 * resize.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one full-screen canvas: runs the game loop at 25 ticks a second, paints
 * the current screen and turns the phone's keys into the game's key codes
 * (96 right, 97 left, 98 down, 99 up, other keys their character + 100).
 */
public class MainCanvas extends Canvas implements Runnable {

    /**
     * Milliseconds per tick; 1000 / 40 gives 25 ticks a second.
     */
    private static final int TICK = 40;
    private volatile boolean running;
    /**
     * Each entry packs the key code and the press flag as keyCode * 2 + (pressed ? 1 : 0).
     * Vector's methods are synchronized, so the event thread can add while the game thread
     * removes.
     */
    private Vector keyEvents = new Vector();

    public MainCanvas() {
        setFullScreenMode(true);
        setMetrics(getWidth(), getHeight());
    }

    static void setMetrics(int width, int height) {
        Screen.width = Screen.screenWidth = width;
        Screen.height = Screen.screenHeight = height;
        // Centres a 240×320 area on larger displays. For example, a width of 360 gives offsetX
        // (360 - 240) / 2 = 60, and a display narrower than 240 gives 0.
        DisplayInfo.offsetX = Math.max(0, (width - 240) / 2);
        DisplayInfo.offsetY = Math.max(0, (height - 320) / 2);
    }

    public void start() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            try {
                while (!keyEvents.isEmpty()) {
                    int event = ((Integer) keyEvents.elementAt(0)).intValue();
                    keyEvents.removeElementAt(0);
                    // The shift and mask undo the packing in keyPressed and keyReleased.
                    dispatchKey(event >> 1, (event & 1) != 0);
                }
                DrawUtil.getInstance().update();
                repaint();
                // Forces the paint to finish inside this tick, so update and paint never overlap
                // and the measured time includes drawing.
                serviceRepaints();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Sleeps for the rest of the 40 ms tick. If a tick took 15 ms it waits 25. If it took
            // 50 ms, the wait goes negative and it sleeps 1 ms so other threads still run.
            long wait = TICK - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 1 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        DrawUtil.getInstance().paint(g);
    }

    protected void keyPressed(int keyCode) {
        // Example: key -6 pressed is stored as -11. In run, -11 >> 1 = -6 (arithmetic shift) and
        // -11 & 1 = 1, so it is a press.
        keyEvents.addElement(new Integer(keyCode * 2 + 1));
    }

    protected void keyReleased(int keyCode) {
        keyEvents.addElement(new Integer(keyCode * 2));
    }

    protected void pointerPressed(int x, int y) {
        DrawUtil.getInstance().pointerPressed(x, y);
    }

    protected void sizeChanged(int width, int height) {
        setMetrics(width, height);
    }

    protected void hideNotify() {
        if (Screen.pauseOnHide) {
            DrawUtil.getInstance().pause();
        }
    }

    protected void showNotify() {
        if (Screen.pauseOnHide) {
            DrawUtil.getInstance().resume();
        }
    }

    /**
     * Soft keys go to the soft-key items (fire to the centre one when there is
     * one); every other key goes to the top overlay or screen as a game code.
     */
    private void dispatchKey(int keyCode, boolean pressed) {
        DrawUtil screens = DrawUtil.getInstance();
        // Code -6 goes to soft-key item 0, -5 to item 1 and -7 to item 2. Releases of these keys
        // are dropped. -5 counts as a soft key only while a centre command exists; otherwise it
        // falls through to gameKey.
        if (keyCode == -6 || keyCode == -7 || (keyCode == -5 && screens.hasCenterCommand())) {
            if (pressed) {
                screens.softKey(keyCode == -6 ? 0 : keyCode == -5 ? 1 : 2);
            }
            return;
        }
        int code = gameKey(keyCode);
        // Keys with no game code, such as unmapped non-character keys, are ignored.
        if (code == 0) {
            return;
        }
        if (pressed) {
            screens.keyPressed(code);
        } else {
            screens.keyReleased(code);
        }
    }

    private int gameKey(int keyCode) {
        switch (keyCode) {
            case KEY_NUM2:
                return 99;
            case KEY_NUM8:
                return 98;
            case KEY_NUM4:
                return 97;
            case KEY_NUM6:
                return 96;
        }
        // Remaining positive codes are characters, offset by 100 so they cannot clash with 96–99.
        // For example, '*' (42) becomes 142.
        if (keyCode > 0) {
            return keyCode + 100;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 99;
            case DOWN:
                return 98;
            case LEFT:
                return 97;
            case RIGHT:
                return 96;
            case FIRE:
                // Fire gives the same code as the 5 key, 53 + 100 = 153.
                return KEY_NUM5 + 100;
        }
        return 0;
    }
}

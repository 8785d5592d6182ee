/*
 * Starts the game and serves as the shared entry point through getInstance, which the constructor
 * fills. The first startApp creates the canvas and shows it. It then loads the menu arrow and the
 * fonts, sizes the soft-key bar from the OK icon, queues the main menu (id 0) and starts the
 * canvas. Later startApp calls, after a pauseApp, only resume the current screen. pauseApp pauses
 * the screen and the music, and destroyApp stops the canvas and resets the sound.
 */
package com.mg.smsgame.main;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.DrawUtil;
import unnamed.Fonts;
import unnamed.ImageAssets;
import unnamed.ImageLoader;
import unnamed.Listener;
import unnamed.MainCanvas;
import unnamed.SoundManager;

/**
 * The game "Bom": starts the host canvas and opens the main menu behind the
 * loading screen.
 */
public class MGMIDlet extends MIDlet {

    private static final String PORTAL_URL = "http://portal.example";
    private static MGMIDlet instance;
    private MainCanvas canvas;

    public MGMIDlet() {
        instance = this;
    }

    public static MGMIDlet getInstance() {
        return instance;
    }

    protected void startApp() {
        // A canvas already exists only when the MIDlet is coming back from pauseApp, so the setup
        // below runs once.
        if (canvas != null) {
            DrawUtil.getInstance().resume();
            return;
        }
        canvas = new MainCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        DrawUtil.arrowImage = ImageLoader.load("/graphics/menu/arrow");
        Fonts.ensureInit();
        Listener.barHeight = ImageAssets.okIcon.getHeight();
        // The menu is only queued here. DrawUtil builds it on the first update after the loading
        // screen has painted.
        DrawUtil.getInstance().changeScreen(0, 0);
        canvas.start();
    }

    protected void pauseApp() {
        DrawUtil.getInstance().pause();
        SoundManager.getInstance().pauseMusic();
    }

    protected void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.stop();
        }
        SoundManager.getInstance().reset();
    }

    public void showError() {
        Display display = Display.getDisplay(this);
        // The alert shows over the canvas, and the display returns to the canvas when the alert is
        // dismissed.
        display.setCurrent(new Alert("Lỗi", "Không thể mở màn chơi.", null, AlertType.ERROR), canvas);
    }

    public void exitApp() {
        // notifyDestroyed does not call destroyApp itself, so the cleanup is run first.
        destroyApp(true);
        notifyDestroyed();
    }

    public void openPortal() {
        try {
            openUrl(PORTAL_URL);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openUrl(String url) throws ConnectionNotFoundException {
        // platformRequest returns true when the MIDlet must exit before the platform can serve the
        // request.
        if (platformRequest(url)) {
            exitApp();
        }
    }
}

/*
 * Manages the screens through the one instance that getInstance and all its aliases return.
 * changeScreen pops every overlay, makes a LoadingScreen the current screen and records the target
 * id. paint then sets painted, and the next update sees both changing and painted and calls
 * createScreen. This guarantees the loading screen is drawn once before the new screen is built.
 * Overlays form a stack of Widgets. The top overlay, or else the current screen, gets updates,
 * keys, pointer presses and soft keys. paint draws the current screen, then only the top overlay
 * over its background, then the soft keys of that same target.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen manager: builds the screen for each id behind the loading screen,
 * keeps the stack of overlays, and hands keys and soft keys to the top one.
 */
public class DrawUtil {

    private static DrawUtil instance;
    public static Image arrowImage;
    public DrawUtil stateManager = this;
    /**
     * The screen under the overlays. It is null until the first changeScreen, and while it is null
     * paint draws nothing.
     */
    GameCanvasBase current;
    /**
     * The id of the last screen actually built. softKey sends it as the sender when no overlay is
     * up.
     */
    int currentId;
    private int nextId;
    private boolean changing;
    /**
     * Set by paint and cleared by changeScreen, so a pending build waits for one paint of the
     * loading screen.
     */
    private boolean painted;
    private Vector overlays = new Vector();

    public static DrawUtil getInstance() {
        if (instance == null) {
            instance = new DrawUtil();
        }
        return instance;
    }

    public static DrawUtil getOverlay() {
        return getInstance();
    }

    public static DrawUtil getDialogs() {
        return getInstance();
    }

    public static DrawUtil getScreens() {
        return getInstance();
    }

    public static DrawUtil current() {
        return getInstance();
    }

    /**
     * Replaces the current screen by the screen for id {@code to}; the loading
     * screen shows until it is built.
     */
    public void changeScreen(int from, int to) {
        // Clears the overlay stack so no dialog stays above the new screen.
        setActive(false);
        current = new LoadingScreen();
        nextId = to;
        changing = true;
        painted = false;
    }

    public void changeState(int from, int to) {
        changeScreen(from, to);
    }

    public void openScreen(int from, int to) {
        changeScreen(from, to);
    }

    /**
     * Returns null for ids with no screen here (5, 6 and any other). On null, update leaves
     * current and currentId as they are.
     */
    GameCanvasBase createScreen(int id) {
        switch (id) {
            case 0:
                return new MainMenuScreen();
            case 1:
                return new GameScreen();
            case 2:
                return new LevelSelectScreen();
            case 3:
                return new StoryScreen();
            case 4:
                return new RecordScreen(0);
            case 7:
                return new GameWonScreen();
            case 8:
                return new SaveData();
            case -100004:
                // the paid bonus opening: ask the billing, then back to the map
                GameBase.requestPayment(id, new com.mg.smsgame.main.Action() {
                    public void execute() {
                        GameBase.addItem(GameBase.getBonus(), 1, 6);
                    }
                });
                // update has already cleared changing before calling createScreen, so this call
                // re-arms it. Screen 2 is then built on the first update after the next paint.
                changeScreen(id, 2);
                return null;
            default:
                return null;
        }
    }

    public void pushScreen(Widget widget) {
        overlays.addElement(widget);
        // The widget is already on the stack when onShow runs, so during onShow it is the top
        // overlay.
        widget.onShow();
    }

    public void showDialog(Widget dialog) {
        pushScreen(dialog);
    }

    public void show(Widget dialog) {
        pushScreen(dialog);
    }

    public void showPanel(Widget panel) {
        pushScreen(panel);
    }

    public void showPanel(Widget panel, boolean animate) {
        pushScreen(panel);
    }

    public void popScreen(boolean animate) {
        Widget top = top();
        if (top != null) {
            overlays.removeElement(top);
            top.onHide();
        }
    }

    public void closeDialog() {
        popScreen(false);
    }

    /**
     * Dismisses every overlay.
     */
    public void setActive(boolean active) {
        while (top() != null) {
            popScreen(false);
        }
    }

    /**
     * A linear scan of all overlays, not only the top one, matching each overlay's return state
     * against the tag.
     */
    public boolean isShowing(int tag) {
        for (int i = 0; i < overlays.size(); i++) {
            if (((Widget) overlays.elementAt(i)).getReturnState() == tag) {
                return true;
            }
        }
        return false;
    }

    Widget top() {
        return overlays.isEmpty() ? null : (Widget) overlays.lastElement();
    }

    /**
     * The top overlay, or the current screen when none is up.
     */
    GameCanvasBase target() {
        Widget top = top();
        // Every overlay must also be a GameCanvasBase, or this cast throws.
        return top != null ? (GameCanvasBase) top : current;
    }

    /**
     * One tick: builds a pending screen once the loading screen has shown,
     * then updates the top overlay, or the screen when none is up.
     */
    public void update() {
        // changing is cleared before the build, so createScreen can queue another change, as the
        // payment case does.
        if (changing && painted) {
            changing = false;
            GameCanvasBase next = createScreen(nextId);
            if (next != null) {
                current = next;
                currentId = nextId;
                next.resume();
            }
        }
        // Each entry at 2 (newly pressed) is reset to 0 before it is dispatched, so every press
        // reaches the target once, ahead of its update.
        for (int code = 0; code < Globals.keyStates.length; code++) {
            if (Globals.keyStates[code] == 2) {
                Globals.keyStates[code] = 0;
                keyPressed(code);
            }
        }
        GameCanvasBase target = target();
        if (target != null) {
            target.update();
            // A soft key's highlight fades by one per tick, down to 0.
            countDown(target.leftCommand);
            countDown(target.centerCommand);
            countDown(target.rightCommand);
        }
    }

    private void countDown(Listener item) {
        // Every command listener set on a screen must be a MenuBase.
        if (item != null && ((MenuBase) item).highlight > 0) {
            ((MenuBase) item).highlight--;
        }
    }

    public void paint(Graphics g) {
        if (current == null) {
            return;
        }
        current.paint(g);
        // Marks that the loading screen has shown, which lets the pending screen be built.
        painted = true;
        Widget top = top();
        if (top != null) {
            // Resets the clip, since the screen's paint may have narrowed it.
            g.setClip(0, 0, Screen.width, Screen.height);
            if (top.background != null) {
                top.background.paint(g);
            }
            top.paint(g);
        }
        GameCanvasBase target = target();
        if (target.softKeysEnabled) {
            g.setClip(0, 0, Screen.width, Screen.height);
            drawItem(g, target.leftCommand, 0);
            drawItem(g, target.centerCommand, 1);
            drawItem(g, target.rightCommand, 2);
        }
    }

    private void drawItem(Graphics g, Listener listener, int slot) {
        if (listener != null) {
            MenuBase item = (MenuBase) listener;
            // The slot places the key at the left edge, the centre or the right edge. For example,
            // with a screen 240 wide and a key 40 wide: 0, 100 and 200.
            item.x = slot * (Screen.width - item.width) / 2;
            item.draw(g);
        }
    }

    /**
     * A soft key (0 left, 1 centre, 2 right): the item toggles, then its id
     * goes to the listener of the top overlay or screen.
     */
    public void softKey(int slot) {
        GameCanvasBase target = target();
        if (target == null) {
            return;
        }
        Listener listener = slot == 0 ? target.leftCommand : slot == 1 ? target.centerCommand : target.rightCommand;
        if (listener != null) {
            MenuBase item = (MenuBase) listener;
            item.toggle();
            Widget top = top();
            // The sender is the top overlay's return state, or the current screen id when no
            // overlay is up. The command is the item's value after it toggles.
            target.sendCommand(top != null ? top.getReturnState() : currentId, item.getValue());
        }
    }

    public boolean hasCenterCommand() {
        GameCanvasBase target = target();
        return target != null && target.centerCommand != null;
    }

    public void keyPressed(int code) {
        GameCanvasBase target = target();
        if (target != null) {
            target.handleKey(code);
        }
    }

    public void keyReleased(int code) {
        GameCanvasBase target = target();
        if (target != null) {
            target.keyReleased(code);
        }
    }

    public void pointerPressed(int x, int y) {
        GameCanvasBase target = target();
        if (target != null) {
            target.pointerPressed(x, y);
        }
    }

    /**
     * Only the current screen is paused. The overlays get no pause call.
     */
    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    public void resume() {
        if (current != null) {
            current.resume();
        }
    }
}

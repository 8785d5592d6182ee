/*
 * A base screen whose update runs tick and whose resume restarts music. It holds three soft-key
 * slots and two listeners that route command ids, and subclasses override the empty hooks for
 * painting, input and pausing. The primary, secondary and Listener setters are aliases that only
 * fill the left or right slot.
 */
package unnamed;

import com.mg.smsgame.main.ChoiceListener;
import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * A screen the host canvas updates and paints: its hooks, its three soft keys
 * and the listener their ids go to.
 */
public class GameCanvasBase {

    Listener leftCommand, centerCommand, rightCommand;
    CommandListener commandListener;
    ChoiceListener choiceListener;
    int keyMode;
    boolean softKeysEnabled = true;
    boolean touchEnabled;

    public void paint(Graphics g) {
    }

    public void update() {
        // A subclass that overrides update without calling super skips tick.
        tick();
    }

    protected void tick() {
    }

    public void pause() {
    }

    /**
     * Called when the screen becomes current or the program is shown again.
     */
    public void resume() {
        // Overrides that add work should call super, or resumeMusic is not called when the screen
        // returns.
        SoundManager.getInstance().resumeMusic();
    }

    public void handleKey(int code) {
    }

    public void keyReleased(int code) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void setLeftCommand(Listener item) {
        leftCommand = item;
    }

    public void setCenterCommand(Listener item) {
        centerCommand = item;
    }

    public void setRightCommand(Listener item) {
        rightCommand = item;
    }

    public void setPrimaryItem(Listener item) {
        setLeftCommand(item);
    }

    public void setSecondaryItem(Listener item) {
        setRightCommand(item);
    }

    /**
     * Works the same as setPrimaryItem. The static type of the argument decides the overload: a
     * Listener fills the left slot, while a ChoiceListener sets the choice callback.
     */
    public void setListener(Listener item) {
        setLeftCommand(item);
    }

    public void setListener(ChoiceListener listener) {
        setCallback(listener);
    }

    public void setHeader(HeaderItem header) {
    }

    public void setCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void setCallback(ChoiceListener listener) {
        choiceListener = listener;
    }

    public void setInputHandler(InputHandler handler) {
    }

    public void setSoftKeysEnabled(boolean enabled) {
        softKeysEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setKeyMode(int mode) {
        keyMode = mode;
    }

    /**
     * Sends a soft key's id to this screen's listener.
     */
    void sendCommand(int sender, int command) {
        // The command listener wins: when both are set, the choice listener gets nothing. With
        // neither set, the id is dropped.
        if (commandListener != null) {
            commandListener.handleCommand(sender, command);
        } else if (choiceListener != null) {
            choiceListener.onChoice(sender, command);
        }
    }
}

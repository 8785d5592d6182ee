package unnamed;

/**
 * The player's keys: the key held down (read every tick), the one-shot bomb key (FIRE or 5, code 153)
 * and the one-shot detonate key (*, code 142).
 */
public class KeyState {

    private static KeyState instance;
    private int lastKey;
    private boolean bomb;
    private boolean detonate;

    public static KeyState getInstance() {
        if (instance == null) {
            instance = new KeyState();
        }
        return instance;
    }

    public void onKeyPressed(int code) {
        // Bomb and detonate only set latched flags and never replace lastKey, so a held movement
        // key keeps working while they are pressed.
        if (code == 153) {
            bomb = true;
        } else if (code == 142) {
            detonate = true;
        } else {
            lastKey = code;
        }
    }

    public void onKeyReleased(int code) {
        // Only releasing the last-pressed key clears it. Releasing an earlier key while another is
        // held changes nothing.
        if (code == lastKey) {
            lastKey = 0;
        }
    }

    // the key still held, or 0
    public int getLastKey() {
        return lastKey;
    }

    // true once after each press of the bomb key
    public boolean bombPressed() {
        // Reading clears the flag, so two presses between reads count as one.
        boolean pressed = bomb;
        bomb = false;
        return pressed;
    }

    // true once after each press of the detonate key
    public boolean detonatePressed() {
        boolean pressed = detonate;
        detonate = false;
        return pressed;
    }
}

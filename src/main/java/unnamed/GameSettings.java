package unnamed;

/**
 * Display size and sound switches, set at start.
 */
public class GameSettings {

    public static int screenWidth, screenHeight;
    public static boolean musicOn = true;
    public static boolean soundOn = true;
    public static boolean effectsSupported = true;
    public static boolean effectsDisabled = false;
}

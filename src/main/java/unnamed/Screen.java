package unnamed;

/**
 * Display metrics and play flags; the sound switches are those of GameSettings.
 */
public class Screen extends GameSettings {

    public static int width, height;
    public static boolean pauseOnHide;
    public static boolean keepAwake;
    public static int startLevel = 1;
}

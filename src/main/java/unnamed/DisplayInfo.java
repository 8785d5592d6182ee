package unnamed;

/**
 * Display metrics, with the top-left of the 240x320 design area.
 */
public class DisplayInfo extends Screen {

    /**
     * Where the 240x320 design area's top-left corner lies on the real screen.
     */
    public static int offsetX, offsetY;
    public static boolean showStatus = true;
}

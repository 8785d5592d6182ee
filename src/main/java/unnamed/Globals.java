package unnamed;

/**
 * Colours and the polled key table (2 = newly pressed), indexed by game key code.
 */
public final class Globals {

    public static int commandColor = 0xFFFFFF;
    public static int backgroundColor = 0x000000;
    public static int[] keyStates = new int[256];
}

package unnamed;

/**
 * A soft-key item, as the screens hold it.
 */
public abstract class Listener {

    /**
     * Height of the soft-key bar.
     */
    public static int barHeight = 20;

    public abstract void setColor(int color);
}

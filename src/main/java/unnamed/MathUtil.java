package unnamed;

/**
 * Integer arithmetic for CLDC.
 */
public final class MathUtil {

    /**
     * Integer square root (Newton iteration); 0 for 0.
     */
    public static int sqrt(int n) {
        if (n <= 0) {
            return 0;
        }
        int x = n;
        int y = (x + 1) / 2;
        while (y < x) {
            x = y;
            y = (x + n / x) / 2;
        }
        return x;
    }
}

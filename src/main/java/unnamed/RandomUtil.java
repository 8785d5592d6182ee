/*
 * Gives random ints from one shared Random. between, nextInRange and randomNumber are all the same
 * inclusive nextInt(min, max).
 */
package unnamed;

import java.util.Random;

/**
 * Random numbers for the game; every (min, max) range includes both ends.
 */
public final class RandomUtil {

    private static final Random random = new Random();

    public static int nextInt(int min, int max) {
        // Example: nextInt(2, 5) calls random.nextInt(4), which gives 0..3, so the result is 2..5.
        // If max < min, the bound is not positive and Random throws IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Exclusive: 0 to n - 1.
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    public static int between(int min, int max) {
        return nextInt(min, max);
    }

    public static int nextInRange(int min, int max) {
        return nextInt(min, max);
    }

    public static int randomNumber(int min, int max) {
        return nextInt(min, max);
    }
}

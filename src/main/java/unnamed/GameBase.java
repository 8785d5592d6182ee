package unnamed;

import billing.SmsBilling;
import com.mg.smsgame.main.Action;

/**
 * The game's storage and session state: the one record cache, lives, stage,
 * the shop item counts (record 998), the bonus item and payments through the
 * SMS billing stand-in.
 */
public class GameBase {

    /**
     * The one cache that every record here goes through. It is opened when the class is first
     * used.
     */
    public static RecordCache dataCache = RecordCache.open("bom", 1024, 1024);

    private static int lives = 1;
    private static int stage = 1;

    /**
     * A new run: back to stage 1, and lives back to 1.
     */
    public static void resetProgress() {
        stage = 1;
        resetState();
    }

    /**
     * Level data is not kept apart from the records: nothing to reset.
     */
    public static void resetLevels() {
    }

    public static void resetOptions() {
        GameSettings.musicOn = true;
        GameSettings.soundOn = true;
    }

    public static void resetScores() {
        GameScreen.gold = 0;
    }

    public static void resetState() {
        lives = 1;
    }

    public static void setStage(int value) {
        stage = value;
    }

    public static String getStatusText() {
        return String.valueOf(lives);
    }

    public static void addLives(int n) {
        lives += n;
    }

    /**
     * The shop item counts, or null if none was ever bought.
     */
    public static int[] loadItemCounts() {
        // Record 998 holds one big-endian int per item, 4 bytes each, in item order.
        byte[] data = RecordCache.read(dataCache, 998);
        if (data == null) {
            return null;
        }
        // Any trailing bytes fewer than 4 are ignored by the integer division.
        int[] counts = new int[data.length / 4];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = ByteUtil.toInt(data, i * 4);
        }
        return counts;
    }

    /**
     * itemId must be below the stored array's length. When nothing is stored yet, it must be below
     * kinds, which only sizes that first array.
     */
    public static void addItem(int itemId, int amount, int kinds) {
        int[] counts = loadItemCounts();
        if (counts == null) {
            counts = new int[kinds];
        }
        counts[itemId] += amount;
        saveItemCounts(counts);
    }

    public static void useItem(int index) {
        int[] counts = loadItemCounts();
        // Counts never go below 0. A count already at 0, or a missing record, changes nothing and
        // saves nothing.
        if (counts != null && counts[index] > 0) {
            counts[index]--;
            saveItemCounts(counts);
        }
    }

    private static void saveItemCounts(int[] counts) {
        byte[] data = new byte[counts.length * 4];
        for (int i = 0; i < counts.length; i++) {
            System.arraycopy(ByteUtil.toBytes(counts[i]), 0, data, i * 4, 4);
        }
        // Each change is put and saved straight away.
        RecordCache.put(dataCache, 998, data);
        RecordCache.save(dataCache);
    }

    /**
     * The shop item offered after a special level (the caller checks the
     * level): one of the 6, in turn with the progress.
     */
    public static int getBonus() {
        // World 2, level 3 gives 23 % 6 = 5. For non-negative world and level the result is always
        // 0 to 5.
        return (GameState.getWorld() * 10 + GameState.getLevel()) % 6;
    }

    /**
     * Hands the payment to the SMS billing; runs onSuccess if paid, otherwise
     * grants nothing and closes the payment dialog.
     */
    public static void requestPayment(int kind, Action onSuccess) {
        // Exactly one branch runs: onSuccess on a true result, the popScreen(false) on false.
        if (SmsBilling.pay(kind)) {
            onSuccess.execute();
        } else {
            DrawUtil.getInstance().popScreen(false);
        }
    }
}

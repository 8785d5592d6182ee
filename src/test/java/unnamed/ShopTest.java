/*
 * Opens the shop from the first level's in-game menu and checks buying, the SMS top-up and using
 * an owned item. openShop sets and saves the money, plays into the level, then opens the menu and
 * its first entry. Money is kept in record 1002 and item counts in record 998, both in the "bom"
 * store. Each test starts from GameStartup.initGame, so no item is owned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import billing.SmsBilling;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shop opened from the in-game menu: buying, the SMS top-up
 * through the billing stand-in, and using an owned item.
 */
public class ShopTest {

    private static DrawUtil screens;

    @BeforeClass
    public static void start() {
        Emulator.startScreens();
        screens = DrawUtil.getInstance();
    }

    @Before
    public void newGame() {
        GameStartup.initGame();
    }


    /** Plays into the first level with this money and opens the shop, the menu's first entry. */
    private static GameScreen openShop(int money) {
        // Set in memory and stored, so the shop and the record agree from the start.
        GameScreen.gold = money;
        GameScreen.saveGold();
        // From the map to the level screen, then 50 ticks past the intro.
        screens.changeScreen(2, 1);
        Emulator.step(50);
        screens.softKey(0);
        screens.softKey(1);
        assertTrue(screens.top() instanceof OptionsPanel);
        return (GameScreen) screens.current;
    }

    private static int storedMoney() {
        // The first int of record 1002 is the stored money.
        return ByteUtil.toInt(RecordCache.read(RecordCache.open("bom", 1024, 1024), 1002), 0);
    }

    @Test
    public void buyingTakesThePriceAndAddsTheCountBothKept() {
        // The purchase costs 120 - 70 = 50, and the second int of record 998 becomes 2.
        openShop(120);
        screens.keyPressed(96);
        screens.softKey(1);
        assertEquals(70, GameScreen.gold);
        assertEquals(70, storedMoney());
        byte[] counts = RecordCache.read(RecordCache.open("bom", 1024, 1024), 998);
        assertEquals(2, ByteUtil.toInt(counts, 4));
    }

    @Test
    public void shortOfMoneyTheTopUpAddsNothingUnpaidAndAHundredPaid() {
        // 20 is too little, so buying shows dialog 7; its first soft key, with no payment, closes
        // it with money and counts unchanged.
        openShop(20);
        screens.softKey(1);
        assertTrue(screens.isShowing(7));
        Emulator.step(1);
        screens.softKey(0);
        assertFalse(screens.isShowing(7));
        assertTrue(screens.top() instanceof OptionsPanel);
        assertEquals(20, GameScreen.gold);
        assertNull(GameBase.loadItemCounts());

        screens.softKey(1);
        // Paid, the same key adds 100, giving 120, and stores it; finally resets the flag so later
        // tests run unpaid.
        SmsBilling.setPaid(true);
        try {
            screens.softKey(0);
        } finally {
            SmsBilling.setPaid(false);
        }
        assertFalse(screens.isShowing(7));
        assertEquals(120, GameScreen.gold);
        assertEquals(120, storedMoney());
    }

    @Test
    public void usingAnOwnedItemChangesThePlayerAndUsesOne() {
        // Item 1 starts at 2; using it enables kicking, leaves 1 and closes the shop.
        GameBase.addItem(1, 2, 6);
        GameScreen level = openShop(0);
        assertFalse(level.player.canKick);
        screens.keyPressed(96);
        screens.softKey(2);
        assertTrue(level.player.canKick);
        assertEquals(1, GameBase.loadItemCounts()[1]);
        assertNull(screens.top());
    }
}

/*
 * Shop screen showing six items in a two-row, three-column grid with owned counts, a cursor over
 * the selected item, its description and the player's gold. Key presses move the selection through
 * the navigation table, then reposition the cursor and rebuild the soft commands through onShow.
 * Commands route to handleCommand: buy spends gold held in GameScreen's static fields and adds
 * items through GameBase, a shortfall opens a dialog that can request a payment, and use hands the
 * selection to the callback. Item counts are read back from GameBase after construction, after
 * setCallback and after each purchase.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OptionsPanel extends Widget implements CommandListener {

    Image shopImage, backgroundImage, itemImage, itemsImage, goldImage;
    // positions of the 6 items in the shop menu
    private static final int[] itemXs = {20, 70, 120, 20, 70, 120};
    private static final int[] itemYs = {40, 40, 40, 100, 100, 100};
    /**
     * Sprite built from the item frame image and drawn over the selected slot; updateCursor
     * repositions it whenever the selection changes.
     */
    ImageSprite3 cursor;
    int offsetX, offsetY;
    /**
     * Index 0 to 5, shared by itemXs, itemYs, itemCounts, itemSlots, prices, itemIds and the
     * navigation rows.
     */
    public int selectedItem = 0;
    /**
     * Owned count for each of the six items; six zeros when GameBase returns null.
     */
    public int[] itemCounts;
    ItemSlot[] itemSlots;
    private int slotWidth, slotHeight;
    private ColorFont textStyle;
    /**
     * Set true by any successful purchase and never cleared in this class.
     */
    public boolean purchased = false;
    /**
     * Called on the use command, so setCallback must run before command 16 arrives or the call
     * throws a NullPointerException.
     */
    public PairPredicate callback;
    /**
     * Offset that centres the shop image inside the background image; every item position is
     * relative to it.
     */
    int baseX, baseY;

    public OptionsPanel() {
        super(Widget.defaultStyle);
        setHeader(null);

        // Centres a 240x320 layout on the real screen; on a 176x220 screen this gives -32 and -50,
        // then the checks below make them -22 and -62.
        offsetX = (Screen.width - 240) / 2;
        offsetY = (Screen.height - 320) / 2;

        if (offsetY < -20) {
            offsetY -= 12;
        }
        if (Screen.width < 240) {
            offsetX += 10;
        }

        backgroundImage = ImageLoader.loadImage("/graphics/record/bgr");
        shopImage = ImageLoader.loadImage("/graphics/shop/shop");
        itemImage = ImageLoader.loadImage("/graphics/shop/item");
        itemsImage = ImageLoader.loadImage("/graphics/shop/items");
        goldImage = ImageLoader.loadImage("/graphics/shop/gold");
        textStyle = new ColorFont(0xFF0000);

        // Computed once here, so the images must already be loaded; a missing image would fail
        // construction.
        baseX = (backgroundImage.getWidth() - shopImage.getWidth()) / 2;
        baseY = (backgroundImage.getHeight() - shopImage.getHeight()) / 2;

        cursor = new ImageSprite3(itemImage, 1, 1);
        cursor.setPosition(itemXs[selectedItem] + MapLayer.getCenteringOffset() + baseX + offsetX, itemYs[selectedItem] + baseY + offsetY);
        itemCounts = GameBase.loadItemCounts();
        if (itemCounts == null) {
            itemCounts = new int[6];
        }
        itemSlots = new ItemSlot[6];
        for (int i = 0; i < itemSlots.length; i++) {
            itemSlots[i] = new ItemSlot(textStyle, Texts.shopItems[i], 0, 0, 152, textStyle.getLineHeight(), 1);
        }
        // The items image is a horizontal strip of six equal frames, frame i starting at x = i *
        // slotWidth; a 300-pixel strip gives 50-pixel frames.
        slotWidth = itemsImage.getWidth() / 6;
        slotHeight = itemsImage.getHeight();
    }

    public void setCallback(PairPredicate callback) {
        this.callback = callback;
        // Reloading here picks up items added or used since the panel was built.
        itemCounts = GameBase.loadItemCounts();
        if (itemCounts == null) {
            itemCounts = new int[6];
        }
    }

    public void paint(Graphics g) {
        // A failure stops the rest of this frame's drawing but is only printed, so the screen
        // keeps running.
        try {

            // Draw background
            g.setColor(0x000000);
            g.fillRect(0, 0, Screen.width, Screen.height);
            // Only horizontal positions include the map centering offset; vertical ones use
            // offsetY alone.
            g.drawImage(backgroundImage, MapLayer.getCenteringOffset() + offsetX, offsetY, 0);
            g.drawImage(shopImage, baseX + MapLayer.getCenteringOffset() + offsetX, baseY + offsetY, 0);
            cursor.paint(g);

            // Top row, items 0 to 2; the loop below draws the bottom row, items 3 to 5, the same
            // way.
            for (int i = 0; i < 3; i++) {

                // The item frame is centred inside its slot frame, and its count is drawn at the
                // slot's horizontal centre, 5 pixels above the slot's bottom edge.
                Draw.drawRegion(g, itemsImage, i * slotWidth, 0, slotWidth, slotHeight, baseX + itemXs[i] + MapLayer.getCenteringOffset() + (itemImage.getWidth() - slotWidth) / 2 + offsetX, baseY + itemYs[i] + (itemImage.getHeight() - slotHeight) / 2 + offsetY, 0);
                // Draw the item count
                Fonts.capFont.drawString(g, itemCounts[i] + "", baseX + MapLayer.getCenteringOffset() + itemXs[i] + itemImage.getWidth() / 2 + offsetX, baseY + itemYs[i] + itemImage.getHeight() - 5 + offsetY, 0);

            }


            for (int i = 3; i < itemXs.length; i++) {

                Draw.drawRegion(g, itemsImage, i * slotWidth, 0, slotWidth, slotHeight, baseX + itemXs[i] + MapLayer.getCenteringOffset() + (itemImage.getWidth() - slotWidth) / 2 + offsetX, baseY + itemYs[i] + (itemImage.getHeight() - slotHeight) / 2 + offsetY, 0);
                // Draw the item count
                Fonts.capFont.drawString(g, itemCounts[i] + "", baseX + MapLayer.getCenteringOffset() + itemXs[i] + itemImage.getWidth() / 2 + offsetX, baseY + itemYs[i] + itemImage.getHeight() - 5 + offsetY, 0);

            }

            // Only the selected item's description is drawn, 14 and 165 pixels into the shop
            // image.
            itemSlots[selectedItem].paint(g, baseX + 14 + MapLayer.getCenteringOffset() + offsetX, baseY + 165 + offsetY);
            // Gold icon and counter use raw screen coordinates, with the counter placed just right
            // of the icon.
            g.drawImage(goldImage, 0, 0, 0);
            GameScreen.goldCounter.paint(g, goldImage.getWidth(), 3);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShow() {
        setLeftCommand(new MenuItem(15, ImageAssets.backIcon, ImageAssets.backIconFocused));
        setCenterCommand(new MenuItem(12, ImageAssets.buyIcon, ImageAssets.buyIconFocused));
        // The use command appears only when at least one of the selected item is owned; keyPressed
        // calls onShow again so this follows the selection.
        if (itemCounts[selectedItem] != 0) {
            setRightCommand(new MenuItem(16, ImageAssets.okIcon, ImageAssets.okIconFocused));
        } else {
            setRightCommand(null);
        }
        setCommandListener(this);
    }

    protected void tick() {
        super.tick();
        this.cursor.update();
        GameScreen.goldCounter.tick();
    }
    /**
     * Maps slot index to the id passed to GameBase; here each id equals its slot.
     */
    public static final int[] itemIds = {
        0, 1, 2, 3, 4, 5
    };
    /**
     * Every item costs 50 gold, compared against GameScreen.gold before buying.
     */
    public static final int[] prices = {50, 50, 50, 50, 50, 50};
    // next item for each key: [0] key 99, [1] key 96, [2] key 98, [3] key 97
    private static final int[][] navigation = {
        {3, 1, 3, 2},
        {4, 2, 4, 0},
        {5, 0, 5, 1},
        {0, 4, 0, 5},
        {1, 5, 1, 3},
        {2, 3, 2, 4}
    };

    /**
     * Keys 96 and 97 step right and left within a row, wrapping (item 2 with key 96 goes to 0);
     * keys 98 and 99 both switch rows in the same column (item 1 goes to 4). Any other key keeps
     * the selection but still refreshes the cursor and commands.
     */
    public void keyPressed(int key) {
        switch (key) {
            case 96:
                this.selectedItem = navigation[this.selectedItem][1];
                break;
            case 97:
                this.selectedItem = navigation[this.selectedItem][3];
                break;
            case 98:
                this.selectedItem = navigation[this.selectedItem][2];
                break;
            case 99:
                this.selectedItem = navigation[this.selectedItem][0];
                break;
        }
        updateCursor();
        onShow();
    }

    private void updateCursor() {
        // Same formula the constructor uses for the initial cursor position.
        int cx = itemXs[this.selectedItem] + MapLayer.getCenteringOffset() + baseX;
        int cy = itemYs[this.selectedItem] + baseY;
        this.cursor.setPosition(cx + offsetX, cy + offsetY);
    }

    public void buyFocusedItem() {
        System.out.println("========================================focusItem buy  ".concat(String.valueOf(selectedItem)));
        if (this.selectedItem < 0 || this.selectedItem >= itemIds.length) {
            return;
        }
        // Quantities granted per slot are 3, 2, 2, 1, 2, 1; with 120 gold, buying item 0 adds 3
        // and leaves 70.
        if (GameScreen.gold >= prices[selectedItem]) {
            switch (selectedItem) {
                case 0:
                    GameBase.addItem(itemIds[selectedItem], 3, 6);
                    this.purchased = true;
                    break;
                case 1:
                    GameBase.addItem(itemIds[selectedItem], 2, 6);
                    this.purchased = true;
                    break;
                case 2:
                    GameBase.addItem(itemIds[selectedItem], 2, 6);
                    this.purchased = true;
                    break;
                case 3:
                    GameBase.addItem(itemIds[selectedItem], 1, 6);
                    this.purchased = true;
                    break;
                case 4:
                    GameBase.addItem(itemIds[selectedItem], 2, 6);
                    this.purchased = true;
                    break;
                case 5:
                    GameBase.addItem(itemIds[selectedItem], 1, 6);
                    this.purchased = true;
                    break;
            }
            // Counts are reloaded so the next paint shows the new total.
            itemCounts = GameBase.loadItemCounts();
            GameScreen.gold -= prices[selectedItem];
            GameScreen.goldCounter.addScore(-prices[selectedItem]);
            GameScreen.saveGold();
        } else {
            // The current panel is painted into an offscreen image stored in GameScreen.fogImage
            // before the dialog is pushed.
            GameScreen.fogImage = Image.createImage(getWidth(), getHeight());
           Graphics g=  GameScreen.fogImage.getGraphics();
            paint(g);
            // OK sends command 13 and Cancel sends 14, both back to this panel's handleCommand.
            Dialog dialog = new Dialog(new MenuItem(13, ImageAssets.okIcon, ImageAssets.okIconFocused),
                    new MenuItem(14, ImageAssets.cancelIcon, ImageAssets.cancelIconFocused),
                    "Bạn không đủ Tiền để mua vật dụng, bạn có muốn nạp thêm Tiền để mua món đồ này không?. Tham khảo giá tại http://shop.example."
                    , 1,
                    "Chú ý");
            dialog.setCommandListener(this);
            dialog.setReturnState(7);
            DrawUtil.current().pushScreen(dialog);
        }
    }

    /**
     * Codes: 12 buy, 13 request payment, 14 and 15 close the top screen, 16 use the selected item.
     */
    public void handleCommand(int sender, int command) {
        switch (command) {
            case 12:
                buyFocusedItem();
                break;
            case 13:
                // The AddGoldAction credits 100 gold and closes a screen when GameBase executes
                // it.
                GameBase.requestPayment(-1, new AddGoldAction(this));
                break;
            case 14:
                DrawUtil.getInstance().popScreen(false);
                break;
            case 15:
                DrawUtil.getInstance().popScreen(false);
                break;
            case 16:
                // Order: the callback is told first, the counter is resynced to the real gold, the
                // panel is popped, then GameBase uses the item.
                callback.test(selectedItem, 16);
                GameScreen.goldCounter.setScore(GameScreen.gold);
                DrawUtil.current().popScreen(false);
                GameBase.useItem(selectedItem);
                break;
        }
    }
}

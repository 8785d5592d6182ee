/*
 * A menu item that, when open, draws a centered pop-up list of other menu items and tracks the
 * chosen one. addItem grows the pop-up and recenters it, handleKey moves the selection, and
 * getSelectedValue reads the chosen item's value. toggle flips the open state. draw paints the
 * pop-up, or the item itself through the parent when closed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu2 extends MenuItem
{
    private MenuItem[] items;
    private int selected;
    private int count;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private int rowHeight;
    private boolean open;
    private int padding;
    private int headerHeight;
    private Image iconImage;
    private Image frameImage;
    private String caption;
    
    public Menu2(final int value, final Image onImage, final Image offImage) {
        super(value, onImage, offImage);
        this.rowHeight = 18;
        this.open = false;
        this.padding = 10;
        this.headerHeight = 5;
        // There are ten slots; count is how many are in use and selected indexes into them.
        this.items = new MenuItem[10];
        this.selected = (this.count = 0);
        this.width = onImage.getWidth();
        this.frameImage = ImageLoader.loadImage("/graphics/menu/cnsk");
        // The frame image's height replaces the starting value of 5 and sets the space above and
        // below the rows.
        this.headerHeight = this.frameImage.getHeight();
        this.caption = " ";
    }
    
    public void setText(final String text) {
        // Sets the text of the selected child, not of this menu.
        this.items[this.selected].setText(text);
    }
    
    public void refresh() {
        super.refresh();
    }
    
    public boolean toggle() {
        if (super.toggle()) {
            // The open flag flips in both branches; only the return value follows the parent's
            // toggle.
            this.open = !this.open;
            return true;
        }
        this.open = !this.open;
        return false;
    }
    
    public boolean isOpen() {
        return this.open;
    }
    
    public void addItem(final MenuItem menuItem) {
        // A null slot below count is reused before appending. Appending past ten slots throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < this.count; ++i) {
            if (this.items[i] == null) {
                this.items[i] = menuItem;
                this.menuHeight += this.rowHeight;
                if (this.menuWidth < menuItem.getItemWidth() + 2 * this.padding) {
                    this.menuWidth = menuItem.getItemWidth() + 2 * this.padding;
                }
                this.menuX = (GameSettings.screenWidth - this.menuWidth) / 2;
                this.menuY = (GameSettings.screenHeight - this.menuHeight) / 2;
                return;
            }
        }
        this.items[this.count++] = menuItem;
        this.menuHeight += this.rowHeight;
        // Width follows the widest item plus padding on each side, and height grows one row per
        // item. An item 60 wide gives width 80, so a 240-wide screen puts menuX at 80.
        if (this.menuWidth < menuItem.getItemWidth() + 2 * this.padding) {
            this.menuWidth = menuItem.getItemWidth() + 2 * this.padding;
        }
        this.menuX = (GameSettings.screenWidth - this.menuWidth) / 2;
        this.menuY = (GameSettings.screenHeight - this.menuHeight) / 2;
    }
    
    public void handleKey(final int key) {
        switch (key) {
            case 99: {
                // Keys 99 and 98 step the selection back or forward with wraparound. With 3 items,
                // 99 from 0 gives (0 + 3 - 1) % 3 = 2. count must be positive, because a remainder
                // by zero throws.
                this.selected = (this.selected + this.count - 1) % this.count;
                break;
            }
            case 98: {
                this.selected = (this.selected + this.count + 1) % this.count;
                break;
            }
        }
    }
    
    public int getSelectedValue() {
        return this.items[this.selected].getValue();
    }
    
    @Override
    public void draw(final Graphics graphics) {
        if (this.open) {
            graphics.setColor(8836084);
            // Five filled rectangles, each inset one pixel further, make a layered border. The
            // height adds one header above the rows and one below.
            graphics.fillRect(this.menuX, this.menuY, this.menuWidth, this.menuHeight + 2 * this.headerHeight);
            graphics.setColor(16777215);
            graphics.fillRect(this.menuX + 1, this.menuY + 1, this.menuWidth - 2, this.menuHeight + 2 * this.headerHeight - 2);
            graphics.setColor(2665439);
            graphics.fillRect(this.menuX + 2, this.menuY + 2, this.menuWidth - 4, this.menuHeight + 2 * this.headerHeight - 4);
            graphics.setColor(8836084);
            graphics.fillRect(this.menuX + 3, this.menuY + 3, this.menuWidth - 6, this.menuHeight + 2 * this.headerHeight - 6);
            graphics.setColor(11988478);
            graphics.fillRect(this.menuX + 4, this.menuY + 4, this.menuWidth - 8, this.menuHeight + 2 * this.headerHeight - 8);
            // One corner image is placed at all four corners, mirrored or rotated by each
            // transform, with anchor 20 meaning top-left.
            graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 2, this.menuX, this.menuY, 20);
            graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 0, this.menuX + this.menuWidth - this.frameImage.getWidth(), this.menuY, 20);
            graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 3, this.menuX, this.menuY + this.menuHeight - this.frameImage.getHeight() + 2 * this.headerHeight, 20);
            graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 5, this.menuX + this.menuWidth - this.frameImage.getWidth(), this.menuY + this.menuHeight - this.frameImage.getHeight() + 2 * this.headerHeight, 20);
            for (int i = 0; i < this.count; ++i) {
                if (this.items[i] != null) {
                    if (i == this.selected) {
                        graphics.setColor(7784444);
                        // The highlight starts 3 pixels above the row's text, and each item is
                        // centered horizontally.
                        graphics.fillRect(this.menuX + 3, this.menuY + this.headerHeight + i * this.rowHeight - 3, this.menuWidth - 6, this.rowHeight);
                        this.items[i].drawAt(graphics, this.menuX + (this.menuWidth - this.items[i].getItemWidth()) / 2, this.menuY + this.headerHeight + i * this.rowHeight, this.items[i].selectedStyle);
                    }
                    else {
                        this.items[i].drawAt(graphics, this.menuX + (this.menuWidth - this.items[i].getItemWidth()) / 2, this.menuY + i * this.rowHeight + this.headerHeight, this.items[i].normalStyle);
                    }
                }
            }
            // While open, the menu's own slot shows the icon if one is set, otherwise the caption.
            if (this.iconImage != null) {
                graphics.drawImage(this.iconImage, this.x, this.y + 1, 20);
            }
            else {
                this.normalStyle.drawString(graphics, this.caption, this.x, this.y + 3, 0);
            }
        }
        else {
            super.draw(graphics);
        }
    }
}

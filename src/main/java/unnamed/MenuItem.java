/*
 * Draws one menu entry, either as text in one of two renderers or as a pair of images, and
 * switches between them on the inherited highlight value. The text constructors measure the width
 * with the selected renderer and start y at the screen height. The image constructor takes its
 * width from the "on" image and places the item so its bottom edge sits on the screen height. draw
 * uses the item's own position, while drawAt takes a position and a renderer from the caller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuItem extends MenuBase
{
    /**
     * Used when highlight is zero or less. selectedStyle is used when highlight is greater than
     * zero.
     */
    TextRenderer normalStyle;
    TextRenderer selectedStyle;
    private String text;
    private boolean useDefaultStyle;
    private Image onImage;
    private Image offImage;
    private boolean imageItem;
    /**
     * Set to the height of the selected renderer or of the "on" image. getItemWidth does not
     * return this field.
     */
    private int itemWidth;
    
    /**
     * With useDefaultStyle false, the item gets new color renderers. With true, it shares the two
     * renderers from Fonts. Width is measured with the selected renderer, so a highlighted item
     * fits the space it was given.
     */
    public MenuItem(final String text, final int value, final boolean useDefaultStyle) {
        super(text, value);
        this.useDefaultStyle = true;
        this.imageItem = false;
        this.useDefaultStyle = useDefaultStyle;
        if (!useDefaultStyle) {
            this.normalStyle = new ColorFont(0);
            this.selectedStyle = new ColorFont(16773632);
            this.text = text;
            this.width = this.selectedStyle.stringWidth(text);
            this.y = GameSettings.screenHeight;
        }
        else {
            this.normalStyle = Fonts.fallbackFont;
            this.selectedStyle = Fonts.capFont;
            this.text = text;
            this.width = this.selectedStyle.stringWidth(text);
            this.y = GameSettings.screenHeight;
        }
        this.itemWidth = this.selectedStyle.getHeight();
    }
    
    /**
     * Same as the constructor above, except the caller picks both colors for the non-default case.
     */
    public MenuItem(final String text, final int value, final boolean useDefaultStyle, final int normalColor, final int selectedColor) {
        super(text, value);
        this.useDefaultStyle = true;
        this.imageItem = false;
        this.useDefaultStyle = useDefaultStyle;
        if (!useDefaultStyle) {
            this.normalStyle = new ColorFont(normalColor);
            this.selectedStyle = new ColorFont(selectedColor);
            this.text = text;
            this.width = this.selectedStyle.stringWidth(text);
            this.y = GameSettings.screenHeight;
        }
        else {
            this.normalStyle = Fonts.fallbackFont;
            this.selectedStyle = Fonts.capFont;
            this.text = text;
            this.width = this.selectedStyle.stringWidth(text);
            this.y = GameSettings.screenHeight;
        }
        this.itemWidth = this.selectedStyle.getHeight();
    }
    
    /**
     * Does not measure the width again, so width still fits the text passed to the constructor.
     */
    public void setText(final String text) {
        this.text = text;
    }
    
    /**
     * Text is empty and imageItem ends up true. Only onImage is measured, so both images are
     * expected to be the same size. A null onImage throws NullPointerException here.
     */
    public MenuItem(final int value, final Image onImage, final Image offImage) {
        super("", value);
        this.useDefaultStyle = true;
        this.imageItem = false;
        this.selectedStyle = Fonts.capFont;
        this.normalStyle = new ColorFont(0);
        this.onImage = onImage;
        this.offImage = offImage;
        this.imageItem = true;
        this.width = this.onImage.getWidth();
        this.y = GameSettings.screenHeight - this.onImage.getHeight();
        this.itemWidth = this.onImage.getHeight();
    }
    
    /**
     * Returns the measured width, not itemWidth.
     */
    public int getItemWidth() {
        return this.width;
    }
    
    /**
     * The renderer was already chosen in the constructor, so both style branches make the same
     * calls. A highlighted text item is drawn one pixel lower. Image items are drawn 4 pixels
     * above y, with anchor 20, which is TOP|LEFT.
     */
    public void draw(final Graphics graphics) {
        if (!this.imageItem) {
            if (!this.useDefaultStyle) {
                if (this.highlight > 0) {
                    this.selectedStyle.drawString(graphics, this.text, this.x, this.y + 4, 0);
                }
                else {
                    this.normalStyle.drawString(graphics, this.text, this.x, this.y + 3, 0);
                }
            }
            else if (this.highlight > 0) {
                this.selectedStyle.drawString(graphics, this.text, this.x, this.y + 4, 0);
            }
            else {
                this.normalStyle.drawString(graphics, this.text, this.x, this.y + 3, 0);
            }
        }
        else if (this.highlight > 0) {
            graphics.drawImage(this.onImage, this.x, this.y - 4, 20);
        }
        else {
            graphics.drawImage(this.offImage, this.x, this.y - 4, 20);
        }
    }
    
    /**
     * Uses the caller's renderer for both states and ignores the item's own styles and x, y. A
     * highlighted text item is nudged down one pixel.
     */
    public void drawAt(final Graphics graphics, final int x, final int y, final TextRenderer textRenderer) {
        if (!this.imageItem) {
            if (!this.useDefaultStyle) {
                if (this.highlight > 0) {
                    textRenderer.drawString(graphics, this.text, x, y + 1, 0);
                }
                else {
                    textRenderer.drawString(graphics, this.text, x, y, 0);
                }
            }
            else if (this.highlight > 0) {
                textRenderer.drawString(graphics, this.text, x, y + 1, 0);
            }
            else {
                textRenderer.drawString(graphics, this.text, x, y, 0);
            }
        }
        else if (this.highlight > 0) {
            graphics.drawImage(this.onImage, x, y - 4, 20);
        }
        else {
            graphics.drawImage(this.offImage, x, y - 4, 20);
        }
    }
}

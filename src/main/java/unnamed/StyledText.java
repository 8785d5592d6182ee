/*
 * Keeps one number and draws it at a given point by passing it to a ButtonPanel that was built
 * from the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StyledText
{
    public ButtonPanel renderer;
    private Image image;
    private int number;
    
    public StyledText(final Image image) {
        this.image = image;
        // The image is used only to build this renderer.
        this.renderer = new ButtonPanel(image);
    }
    
    public void draw(final Graphics graphics, final int x, final int y) {
        this.renderer.drawNumber(graphics, this.number, x, y);
    }
    
    public void setNumber(final int number) {
        this.number = number;
    }
}

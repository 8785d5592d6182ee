/*
 * Drawable that paints one image at its own x and y and ignores the paint arguments; offsetY and
 * anchor are never assigned, so both stay 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite2 extends Drawable {
   private Image image;
   private int offsetY;
   private int anchor;

   public ImageSprite2(Image image, int x, int y) {
      this.x = x;
      this.y = y;
      this.width = image.getWidth();
      this.height = image.getHeight();
      this.image = image;
   }

   public void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(this.image, this.x, this.y + this.offsetY, this.anchor);
   }

   public void update() {
   }
}

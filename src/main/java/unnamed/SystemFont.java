/*
 * TextRenderer over the device's default font: measurements come straight from that font, and
 * drawing maps alignments 0, 1 and 2 to top-anchored positions.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SystemFont extends TextRenderer {
   Font font = Font.getDefaultFont();

   public int getLineHeight() {
      return this.font.getHeight();
   }

   public int getStringWidth(String text) {
      return this.font.stringWidth(text);
   }

   public void drawText(Graphics graphics, String text, int x, int y, int alignment) {
      graphics.setColor(color);
      // Anchor 0 is the default top-left, 24 is TOP|RIGHT and 17 is TOP|HCENTER; any other
      // alignment draws nothing.
      if (alignment == 0) {
         graphics.drawString(text, x, y, 0);
      } else if (alignment == 2) {
         graphics.drawString(text, x, y, 24);
      } else if (alignment == 1) {
         graphics.drawString(text, x, y, 17);
      }
   }

   /**
    * Unlike drawText, this sets no colour, so it draws in whatever colour graphics already has.
    */
   public void drawSubstring(Graphics graphics, String text, int offset, int length, int x, int y, int alignment) {
      if (alignment == 0) {
         graphics.drawSubstring(text, offset, length, x, y, 0);
      } else if (alignment == 2) {
         graphics.drawSubstring(text, offset, length, x, y, 24);
      } else if (alignment == 1) {
         graphics.drawSubstring(text, offset, length, x, y, 17);
      }
   }

   public int getCharWidth(char ch) {
      return this.font.charWidth(ch);
   }

   public void reset() {
   }

   public void setAntiAlias(boolean enabled) {
   }
}

/*
 * Draws an optional underlined heading above a vertical stack of items that scrolls inside a
 * clipped viewport rectangle. Items come from the caller or from two static parsers that turn a
 * spec string into text items mixed with caller-supplied items. layoutItems sums each item's
 * height plus an 8-pixel gap into contentHeight and resets scrolling. keyPressed moves
 * scrollTarget in 15-pixel steps, tick eases scrollPos toward it, and paint draws the items offset
 * by scrollPos. Touches on the arrows are turned into key states, and scroll events go to the
 * listener when one is set.
 */
package unnamed;

import com.mg.smsgame.main.GameEvents;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextPanel extends Widget {
   private Item[] items;
   /**
    * Pixel offset the content is moving toward. Scrolling down clamps it to contentHeight minus
    * viewport height, and every change floors it at 0.
    */
   private int scrollTarget;
   /**
    * Pixel offset currently drawn; only tick moves it toward scrollTarget.
    */
   private int scrollPos;
   private Rect viewport;
   /**
    * Sum over all items of height plus 8, so the gap after the last item is counted too.
    */
   private int contentHeight;
   private Image arrowImage;
   protected GameEvents listener;
   private String text;
   protected TextRenderer font;
   protected int textX = 2;
   protected int textWidth;
   protected int alignment;

   public TextPanel(String title) {
      this(title, null);
   }

   /**
    * 0 is left, 1 is centre, 2 is right, and any other value leaves textX unchanged. For example,
    * viewport x 10, width 100 and text width 40 centred give 10 + 50 - 20 = 40.
    */
   public void setAlignment(int alignment) {
      this.alignment = alignment;
      // With no heading, textX and textWidth keep their previous values.
      if (this.text == null || this.text.length() < 1) {
         return;
      }

      this.textWidth = this.font.getStringWidth(this.text);
      switch (alignment) {
         case 0:
            this.textX = this.viewport.x + 2;
            break;
         case 1:
            this.textX = this.viewport.x + this.viewport.width / 2 - this.textWidth / 2;
            break;
         case 2:
            this.textX = this.viewport.x + this.viewport.width - 2 - this.textWidth;
      }
   }

   /**
    * Relaying out also scrolls back to the top.
    */
   public void setItems(Item[] items) {
      this.items = items;
      this.layoutItems();
   }

   // spec: three-digit item count, a separator, then '#'-separated tokens;
   // "&r" is replaced by the arguments in order
   public static Item[] parseItems(String spec, String[] args, Item[] fixedItems, TextRenderer normalFont, TextRenderer altFont) {
      // Character 3 is skipped as the separator. For example, "002,sfcHello#i" gives a centred
      // text item "Hello" in the default font, followed by fixedItems[0].
      int count = Integer.parseInt(spec.substring(0, 3));
      Item[] result = new Item[count];
      String rest = spec.substring(4);
      if (args != null) {
         for (int argIndex = 0; argIndex < args.length; argIndex++) {
            // Each argument replaces the first remaining "&r", so arguments fill placeholders from
            // left to right. An argument with no placeholder left makes indexOf -1 and substring
            // throws.
            int indexOf = rest.indexOf("&r");
            rest = new StringBuffer().append(rest.substring(0, indexOf)).append(args[argIndex]).append(rest.substring(indexOf + 2, rest.length())).toString();
         }
      }

      int index = 0;
      int fixedIndex = 0;

      // When no '#' is left, rest stays unchanged, so the last token is parsed again for every
      // remaining slot until count is reached.
      while (rest != null) {
         int indexOf = rest.indexOf("#");
         String token;
         if (indexOf > -1) {
            token = rest.substring(0, indexOf);
            rest = rest.substring(indexOf + 1);
         } else {
            token = rest;
         }

         // In an 's' token, char 1 'f' or 't' selects the caps font when it is 't'. Char 2 is the
         // alignment ('r' is 2, 'c' is 1, otherwise 0). Char 3 is either '$' or the start of the
         // text.
         String kind = new StringBuffer().append(token.charAt(0)).toString();
         if (kind.equals("s")) {
            String fontFlag = new StringBuffer().append(token.charAt(1)).toString();
            String alignChar = new StringBuffer().append(token.charAt(2)).toString();
            int alignCode = 0;
            if (alignChar.equals("r")) {
               alignCode = 2;
            } else if (alignChar.equals("c")) {
               alignCode = 1;
            }

            if (new StringBuffer().append(token.charAt(3)).toString().equals("$")) {
               // A two-digit part count sits at 4-5, and char 6 'tF' sets flagT. '|'-separated
               // parts follow, so "sfl$02tA|B" gives ["A","B"] with flagT true. If there are fewer
               // bars than parts, the last part is repeated.
               int partCount = Integer.parseInt(token.substring(4, 6));
               boolean flagT = new StringBuffer().append(token.charAt(6)).toString().equals("t");
               String remaining = token.substring(7);
               String[] parts = new String[partCount];

               for (int p = 0; p < parts.length; p++) {
                  int bar = remaining.indexOf("|");
                  if (bar > -1) {
                     parts[p] = remaining.substring(0, bar);
                     remaining = remaining.substring(bar + 1);
                  } else {
                     parts[p] = remaining;
                  }
               }

               result[index] = new TextItem(parts, flagT, alignCode);
            } else {
               result[index] = new TextItem(token.substring(3), alignCode);
            }

            if (fontFlag.equals("t")) {
               ((TextItem)result[index]).setFont(Fonts.capFont);
            }
         } else if (kind.equals("i")) {
            // 'i' tokens take caller items in order. A token of any other kind leaves its slot
            // null but still counts toward count.
            result[index] = fixedItems[fixedIndex++];
         }

         if (++index >= count) {
            return result;
         }
      }

      return result;
   }

   // "{s}" is replaced by the arguments, '@' splits items, "{i}" takes the next fixed item
   // and a leading '*' marks highlighted text
   private static Item[] buildItems(String text, ObjectList args, ObjectList fixed) {
      // The text can hold at most 50 parts.
      String[] parts = new String[50];
      int count = 1;
      int fixedIndex = 0;
      if (args != null) {
         for (int k = 0; k < args.size(); k++) {
            int indexOf = text.indexOf("{s}");
            text = new StringBuffer().append(text.substring(0, indexOf)).append((String)args.get(k)).append(text.substring(indexOf + 3, text.length())).toString();
         }
      }

      int part = 0;
      parts[0] = text;
      // Each pass splits at the first '@', shifts later parts one slot right and puts the tail
      // after the current part. Because count grows, the tail is revisited, so "a@b@c" becomes
      // "a", "b@c" and then "a", "b", "c".
      for (; part < count; part++) {
         int sep = parts[part].indexOf("@");
         if (sep >= 0) {
            for (int j = count - 1; j > part; j--) {
               parts[j + 1] = parts[j];
            }

            parts[part + 1] = parts[part].substring(sep + 1);
            parts[part] = parts[part].substring(0, sep);
            count++;
         }
      }

      Item[] items = new Item[count];
      for (int p = 0; p < count; p++) {
         // Only a part equal to "{i}" is replaced; "{i}" inside longer text stays literal.
         if ("{i}".equals(parts[p])) {
            items[p] = (Item)fixed.get(fixedIndex++);
         } else {
            int starFlag = 0;
            // A leading '*' is stripped, and the caps font is applied only if some text remains
            // after it.
            if (parts[p].length() > 0 && parts[p].charAt(0) == '*') {
               starFlag = 1;
            }

            if (starFlag != 0) {
               parts[p] = parts[p].substring(1);
            }

            items[p] = new TextItem(parts[p], 0);
            if (parts[p].length() > 0 && starFlag != 0) {
               ((TextItem)items[p]).setFont(Fonts.capFont);
            }
         }
      }

      return items;
   }

   public static final TextPanel create(String title, String text, ObjectList args, ObjectList fixed, Listener first, Listener second) {
      TextPanel panel = new TextPanel(title, buildItems(text, args, fixed));
      // A single non-null listener goes to setCenterHandler. With both present, first goes to
      // setHandler and second to setRightHandler. With both null, setCenterHandler receives null.
      if (second == null) {
         panel.setCenterHandler(first);
      } else if (first == null) {
         panel.setCenterHandler(second);
      } else {
         panel.setHandler(first);
         panel.setRightHandler(second);
      }

      return panel;
   }

   public TextPanel(String text, Item[] items) {
      super(1);
      this.font = Fonts.capFont;
      this.alignment = 0;
      this.enabled = false;
      this.loadArrowImage();
      // The viewport is inset 10 on the left and starts at y 41. With height 320 and barHeight 20,
      // its height is 320 - (47 + 20 + 5) = 248.
      this.viewport = new Rect(10, 41, this.width - 15, this.height - (47 + Listener.barHeight + 5));
      this.text = text;
      this.items = items;
      // Must follow the viewport and text assignments, because setAlignment reads both to place
      // the heading.
      this.setAlignment(this.alignment);
      this.layoutItems();
   }

   public void setFont(TextRenderer font) {
      // Only items whose getType is "StringItem" get the font. The heading keeps its own font, and
      // relayout follows because item heights may change.
      for (int i = 0; i < this.items.length; i++) {
         if (this.items[i].getType().equals("StringItem")) {
            ((TextItem)this.items[i]).setFont(font);
            ((TextItem)this.items[i]).setSecondaryFont(font);
         }
      }

      this.layoutItems();
   }

   public void setViewport(int x, int y, int width, int height) {
      this.viewport = new Rect(x, y, width, height);
      // The heading position depends on the viewport's x and width, so it is recomputed before
      // relayout.
      this.setAlignment(this.alignment);
      this.layoutItems();
   }

   private void layoutItems() {
      if (this.items == null) {
         return;
      }

      this.contentHeight = 0;
      // Resetting scroll keeps positions valid for the new contentHeight.
      this.scrollPos = 0;
      this.scrollTarget = 0;

      for (int i = 0; i < this.items.length; i++) {
         this.items[i].layout(this.viewport);
         this.contentHeight += this.items[i].getHeight() + 8;
      }
   }

   private void loadArrowImage() {
      try {
         this.arrowImage = DrawUtil.arrowImage;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void pointerPressed(int x, int y) {
      super.pointerPressed(x, y);
      // This matches paint's up-arrow condition. The hit box is 10 by 15 pixels just above the
      // viewport, and it stores 2 under the code keyPressed treats as scroll up.
      if (this.scrollTarget > 0) {
         int arrowX = this.width / 2 + 2 - 5;
         int arrowY = this.viewport.y - 2 - 15;
         if (x > arrowX && x < arrowX + 10 && y > arrowY && y < arrowY + 15) {
            Globals.keyStates[99] = 2;
            return;
         }
      }

      // This is the same test paint uses to show the down arrow.
      if (this.contentHeight > this.viewport.height && this.contentHeight - this.scrollTarget - this.viewport.height > 0) {
         int arrowX = this.width / 2 + 2 - 5;
         int arrowY = this.viewport.y + this.viewport.height + 2;
         if (x > arrowX && x < arrowX + 10 && y > arrowY && y < arrowY + 15) {
            Globals.keyStates[98] = 2;
         }
      }
   }

   public void keyPressed(int key) {
      super.keyPressed(key);
      // 99 and 150 scroll up, 98 and 156 scroll down, and other keys are ignored here.
      if (key != 99 && key != 150) {
         if (key == 98 || key == 156) {
            int previous = this.scrollTarget;
            this.scrollTarget += 15;
            // For example, with contentHeight 300 and viewport height 248, a target of 60 leaves
            // 240 < 248, so it is clamped to 52.
            if (this.contentHeight - this.scrollTarget < this.viewport.height) {
               this.scrollTarget = this.contentHeight - this.viewport.height;
            }

            // Content shorter than the viewport makes the clamp negative, so it is floored to 0.
            if (this.scrollTarget < 0) {
               this.scrollTarget = 0;
            }

            // Event 2 fires only when movement starts from rest: the target changed while the
            // previous target equalled the drawn position.
            if (this.scrollTarget != this.scrollPos && previous == this.scrollPos && this.listener != null) {
               this.listener.onScroll(2);
            }
         }
      } else {
         int previous = this.scrollTarget;
         this.scrollTarget -= 15;
         if (this.scrollTarget < 0) {
            this.scrollTarget = 0;
         }

         if (this.scrollTarget != this.scrollPos && previous == this.scrollPos && this.listener != null) {
            this.listener.onScroll(2);
         }
      }
   }

   protected void tick() {
      if (this.scrollPos != this.scrollTarget) {
         int delta = this.scrollTarget - this.scrollPos;
         // The remaining distance is halved each tick and snaps when under 3. A delta of 15 moves
         // to 7, 11, 13 and then 15.
         if (Math.abs(delta) < 3) {
            this.scrollPos += delta;
         } else {
            this.scrollPos += delta / 2;
         }

         if (this.listener != null) {
            // These events fire only on ticks where the position moved. 3 means arrival, 1 means
            // the bottom and 0 means the top.
            if (this.scrollTarget == this.scrollPos) {
               this.listener.onScroll(3);
            }

            // When content is shorter than the viewport, this bound is negative and never matches.
            if (this.scrollPos == this.contentHeight - this.viewport.height) {
               this.listener.onScroll(1);
            } else if (this.scrollPos == 0) {
               this.listener.onScroll(0);
            }
         }
      }

      // Items advance every tick whether or not the panel scrolls.
      if (this.items != null) {
         for (int i = 0; i < this.items.length; i++) {
            this.items[i].step();
         }
      }
   }

   public void paint(Graphics graphics) {
      if (this.background == null) {
         graphics.setColor(Globals.backgroundColor);
         graphics.fillRect(0, 0, this.width, this.height);
      }

      if (this.text != null) {
         this.font.drawText(graphics, this.text, this.textX, 2, 0);
         graphics.setColor(16711680);
         // A 2-pixel red underline sits under the heading, 2 pixels wider than the text.
         graphics.fillRect(this.textX, this.font.getLineHeight() + 1, this.textWidth + 2, 2);
      }

      if (this.items != null) {
         graphics.setClip(this.viewport.x, this.viewport.y, this.viewport.width, this.viewport.height);
         // Items are drawn from the top of the viewport, shifted up by scrollPos.
         int itemY = this.viewport.y - this.scrollPos;
         int bottom = this.viewport.y + this.viewport.height;
         Rect itemRect = new Rect();

         // The loop stops once an item starts below the viewport. Items above it are still walked
         // so itemY accumulates, but the intersects test skips drawing them.
         for (int i = 0; i < this.items.length && itemY <= bottom; i++) {
            itemRect.set(this.viewport.x, itemY, this.viewport.width, this.items[i].getHeight());
            if (this.viewport.intersects(itemRect)) {
               this.items[i].draw(graphics, this.viewport.x, itemY);
            }

            itemY += this.items[i].getHeight() + 8;
         }

         // The clip is restored so the arrows, which lie outside the viewport, can be drawn.
         graphics.setClip(0, 0, this.width, this.height);
      }

      try {
         if (this.arrowImage != null) {
            if (this.scrollTarget > 0) {
               // Transform 6 is TRANS_ROT270 and anchor 33 is HCENTER|BOTTOM, so the arrow sits
               // just above the viewport. Below, 5 (TRANS_ROT90) with 17 (HCENTER|TOP) places it
               // under the viewport.
               graphics.drawRegion(this.arrowImage, 0, 0, this.arrowImage.getWidth(), this.arrowImage.getHeight(), 6, this.width / 2 + 2, this.viewport.y - 2, 33);
            }

            if (this.contentHeight > this.viewport.height && this.contentHeight - this.scrollTarget - this.viewport.height > 0) {
               graphics.drawRegion(this.arrowImage, 0, 0, this.arrowImage.getWidth(), this.arrowImage.getHeight(), 5, this.width / 2 + 2, this.viewport.y + this.viewport.height + 2, 17);
            }
         }
      } catch (Throwable e) {
         System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
         e.printStackTrace();
      }
   }
}

/*
 * Holds the shared text renderers and lays out and draws multi-line text with them. ensureInit
 * builds them once: a device font plus two bitmap fonts decoded from one resource, with the
 * recoloured one becoming currentFont. wrapTextWithFont cuts a string into lines that fit a pixel
 * width as measured by a given renderer. drawLines then paints such lines downward, stepping by
 * that renderer's line height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Fonts {
   private static Fonts instance = null;
   public static TextRenderer defaultFont;
   public static TextRenderer capFont;
   public static TextRenderer fallbackFont;
   public static TextRenderer currentFont;
   public static TextRenderer extraFont;
   public static int lineSpacing = 0;
   public static int columnSpacing = 0;
   private static int activeIndex = -1;
   public static String[] wrappedLines = null;
   private static char closeChar1 = ')';
   private static char closeChar2 = ')';
   private static char closeChar3 = ')';
   private static char closeChar4 = ')';
   private static char openChar1 = '(';
   private static char openChar2 = '(';
   private static char openChar3 = '(';
   private static char openChar4 = '(';

   private Fonts() {
      defaultFont = new SystemFont();

      try {
         // fallbackFont is decoded before replaceColors runs on the same bytes, and capFont after
         // it. A failure is swallowed, leaving any bitmap font not yet built null, and in that
         // case currentFont is set to null below.
         byte[] fontData = ImageLoader.readResource("/_fontcap");
         fallbackFont = new ColorFont(ImageLoader.createImage(fontData));
         // tinted copy: white glyphs become yellow
         ImageTools.replaceColors(fontData, new int[]{16777215}, new int[]{16777064});
         capFont = new ColorFont(ImageLoader.createImage(fontData));
      } catch (Exception e) {
      }

      setCurrentFont(capFont);
   }

   public static void setCurrentFont(TextRenderer font) {
      currentFont = font;
   }

   public static void ensureInit() {
      if (instance == null) {
         instance = new Fonts();
      }
   }

   public static String[] wrapText(String text, int width) {
      return wrapTextWithFont(text, width, currentFont);
   }

   /**
    * Pass one cuts the text into tokens, each a word plus a trailing space or carriage return, and
    * splits words too wide for a line. Pass two joins the tokens greedily into lines. Returned
    * lines keep those trailing characters.
    */
   public static String[] wrapTextWithFont(String text, int width, TextRenderer font) {
      ObjectList lines = new ObjectList(10);
      String word = "";
      int pos = 0;
      int lastIndex = -1;

      // first pass: split into words, breaking words wider than the line
      while (pos < text.length()) {
         if (lastIndex == pos) {
            pos++;
         }

         while (pos < text.length() && text.charAt(pos) == ' ') {
            lastIndex = pos++;
         }

         // Leading spaces become an indent token only before any other token and only if they fit,
         // e.g. two 3-pixel spaces in width 50 (6 < 50); otherwise they are dropped.
         if (pos > 0 && lines.size() == 0 && pos * font.getCharWidth(' ') < width) {
            String indent = "";
            for (int k = 0; k < pos; k++) {
               indent = new StringBuffer().append(indent).append(' ').toString();
            }
            lines.add(indent);
         }

         while (pos < text.length() && text.charAt(pos) != ' ' && text.charAt(pos) != '\r') {
            word = new StringBuffer().append(word).append(text.charAt(pos)).toString();
            lastIndex = pos++;
         }

         String chunk;
         if (word != null && word.length() > 0) {
            // The carriage return stays on the token so pass two breaks the line there: "ab\rcd"
            // gives "ab\r" and "cd ".
            if (pos < text.length() && text.charAt(pos) == '\r') {
               chunk = new StringBuffer().append(word).append('\r').toString();
               lastIndex = pos++;
            } else {
               chunk = new StringBuffer().append(word).append(" ").toString();
            }

            // The token is cut by summed char widths into pieces narrower than width: with width
            // 20 and 6-pixel chars, "abcd " gives "abc" (18) and "d " (12).
            if (font.getStringWidth(chunk) >= width) {
               int k = 0;
               String piece = "";
               int pieceWidth = 0;
               while (k < chunk.length()) {
                  if (pieceWidth + font.getCharWidth(chunk.charAt(k)) < width) {
                     pieceWidth += font.getCharWidth(chunk.charAt(k));
                     piece = new StringBuffer().append(piece).append(chunk.charAt(k)).toString();
                     k++;
                     if (k >= chunk.length() && piece != null && piece.length() > 0) {
                        lines.add(piece);
                        break;
                     }
                  } else {
                     lines.add(piece);
                     piece = "";
                     pieceWidth = 0;
                  }
               }
            } else {
               lines.add(chunk);
            }
         } else if (pos < text.length() && text.charAt(pos) == '\r') {
            lastIndex = pos++;
         }

         word = "";
      }

      String[] rawLines = new String[lines.size()];
      for (int k = 0; k < rawLines.length; k++) {
         rawLines[k] = (String)lines.get(k);
      }

      // second pass: join words into lines that fit the width
      ObjectList wrapped = new ObjectList(10);
      String line = "";
      int lineWidth = 0;

      for (int index = 0; index < rawLines.length; index++) {
         int wordWidth = font.getStringWidth(rawLines[index]);
         // Subtracting one space width lets a line's trailing space overhang. With width 20 and
         // 6-pixel chars, "ab " (18) plus "c " (12) gives 24, which is not below 20, so "ab " is
         // emitted alone.
         if (lineWidth + wordWidth - font.getCharWidth(' ') < width) {
            lineWidth += wordWidth;
            line = new StringBuffer().append(line).append(rawLines[index]).toString();
            if (rawLines[index].length() > 0 && rawLines[index].charAt(rawLines[index].length() - 1) == '\r') {
               wrapped.add(line);
               line = "";
               lineWidth = 0;
            }
         } else {
            if (wordWidth - font.getCharWidth(' ') >= width) {
               wrapped.add(rawLines[index]);
            } else {
               wrapped.add(line);
               // Steps back so the same token is retried against the emptied line.
               index--;
            }

            line = "";
            lineWidth = 0;
         }
      }

      if (line != null && line.length() > 0) {
         wrapped.add(line);
      }

      String[] result = new String[wrapped.size()];
      for (int k = 0; k < result.length; k++) {
         result[k] = (String)wrapped.get(k);
      }
      return result;
   }

   /**
    * alignment 0, 1 or 2 anchors the lines at the left edge, the middle or the right edge of
    * width. Only end is clamped, so start must lie within lines. Each line is drawn before the
    * height check: with line height 10 and maxHeight 25, lines at offsets 0, 10 and 20 are drawn.
    */
   public static void drawLinesRange(Graphics graphics, TextRenderer font, String[] lines, int start, int count, int x, int y, int width, int maxHeight, int alignment) {
      int drawX = x;
      if (alignment == 1) {
         drawX = x + width / 2;
      } else if (alignment == 2) {
         drawX = x + width;
      }

      int end = start + count;
      if (end > lines.length) {
         end = lines.length;
      }

      int offset = 0;
      for (int k = start; k < end; k++) {
         font.drawText(graphics, lines[k], drawX, y + offset, alignment);
         offset += font.getLineHeight();
         if (offset > maxHeight) {
            break;
         }
      }
   }

   public static void drawLines(Graphics graphics, TextRenderer font, String[] lines, int x, int y, int width, int maxHeight, int alignment) {
      drawLinesRange(graphics, font, lines, 0, lines.length, x, y, width, maxHeight, alignment);
   }
}

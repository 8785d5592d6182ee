package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A font drawn with the system font in one colour: the colour given, or that of
 * the first opaque pixel of the font image (white when there is no image).
 */
public class ColorFont extends SystemFont {

    public ColorFont(Image glyphs) {
        color = 0xFFFFFF;
        if (glyphs != null) {
            int[] pixels = new int[glyphs.getWidth() * glyphs.getHeight()];
            glyphs.getRGB(pixels, 0, glyphs.getWidth(), 0, 0, glyphs.getWidth(), glyphs.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                if ((pixels[i] >>> 24) != 0) {
                    color = pixels[i] & 0xFFFFFF;
                    break;
                }
            }
        }
    }

    public ColorFont(int color) {
        this.color = color;
    }
}

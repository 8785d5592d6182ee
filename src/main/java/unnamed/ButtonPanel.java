package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// draws numbers from a sprite sheet of ten digits
public class ButtonPanel {

    private Image image;
    private int digitWidth;
    private int spacing = 0;


    // cache digit image + compute per-digit width dynamically
    public ButtonPanel(Image digitSheet) {
        setImage(digitSheet);
    }


    // draw number right-to-left using horizontal image slicing
    public void drawNumber(Graphics g, int number, int startX, int y) {
        // negative values are not drawn
        if (number < 0) {return;}

        String numStr = String.valueOf(number);
        int maxIndex = numStr.length() - 1; // start at the rightmost digit position
        int x = startX + (digitWidth + spacing) * maxIndex;

        do {

            int digit = number % 10; // pull least significant digit

            // region = slice horizontal sprite sheet
            Draw.drawRegion(
                g, image,
                digit * digitWidth, 0,   // crop x-axis per digit
                digitWidth, image.getHeight(),
                x, y, 0
            );

            x -= (digitWidth + spacing); // shift left for next digit
            number /= 10;

        } while (number > 0);
    }


    // offset of the last digit of the number, for layout alignment
    public int textWidth(int number) {
        String numStr = String.valueOf(number);
        int digits = numStr.length();
        return (digitWidth + spacing) * (digits - 1);
    }


    // replace sprite sheet + recompute digit width
    public void setImage(Image img) {

        // guard: skip redundant update
        if (img != this.image) {
            this.image = img;
            this.digitWidth = img.getWidth() / 10; // assume 10 digits (0-9)
        }
    }
}

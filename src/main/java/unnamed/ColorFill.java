package unnamed;

/**
 * The system font in a given colour.
 */
public class ColorFill extends SystemFont {

    public ColorFill(int color) {
        this.color = color;
    }
}

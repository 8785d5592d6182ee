/*
 * A TileGrid subtype that adds nothing beyond two constructors.
 */
package unnamed;

public class IntGridLayer extends TileGrid {
    public IntGridLayer() {
    }

    /**
     * Passes data unchanged to the TileGrid constructor.
     */
    public IntGridLayer(int[][] data) {
        super(data);
    }
}

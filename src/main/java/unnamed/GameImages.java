package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The map images: the four tilesets and the animated map decorations
 * (getObject01Image and the other sheets are inherited from ImageAssets).
 */
public class GameImages extends ImageAssets {

    private static Image tile1, tile2, tile3, tile4, fire1, water1, water2;

    /** Grass tileset: 15 x 8 tiles of 23 px. */
    public static Image getTile1Image() { return tile1 = lazy(tile1, "/graphics/tiles/tile1"); }
    /** Ice tileset: 11 x 8 tiles. */
    public static Image getTile2Image() { return tile2 = lazy(tile2, "/graphics/tiles/tile2"); }
    /** Sea tileset: 10 x 6 tiles. */
    public static Image getTile3Image() { return tile3 = lazy(tile3, "/graphics/tiles/tile3"); }
    /** Fire and final tileset: 18 x 9 tiles. */
    public static Image getTile4Image() { return tile4 = lazy(tile4, "/graphics/tiles/tile4"); }
    public static Image getFire1Image() { return fire1 = lazy(fire1, I + "fire1"); }
    public static Image getWater1Image() { return water1 = lazy(water1, I + "water1"); }
    public static Image getWater2Image() { return water2 = lazy(water2, I + "water2"); }
}

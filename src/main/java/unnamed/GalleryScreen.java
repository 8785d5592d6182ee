package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The shared state of the gallery transitions: the image, its frame and the screen area.
 */
public class GalleryScreen {

    static Image img;
    static int frame, screenLeft, screenTop, screenWidth, screenHeight;
}

/*
 * Loads PNG resources by a path given without the extension: load decodes one into an Image and
 * returns null after logging on failure, readResource returns the same file's raw bytes, and
 * createImage decodes such a byte array.
 */
package unnamed;

import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Loads images and raw resources; image paths are given without ".png".
 */
public class ImageLoader {

    public static Image load(String path) {
        try {
            return Image.createImage(path + ".png");
        } catch (Exception e) {
            System.out.println("cannot load image " + path);
            return null;
        }
    }

    public static Image loadImage(String path) {
        return load(path);
    }

    public static byte[] readResource(String path) {
        try {
            InputStream in = ImageLoader.class.getResourceAsStream(path + ".png");
            // A missing resource gives null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[1024];
            byte[] data = new byte[0];
            int n;
            // Appends each chunk by copying into a new array one chunk longer; e.g. 2500 bytes may
            // arrive as 1024, 1024 and 452.
            while ((n = in.read(buffer)) > 0) {
                byte[] grown = new byte[data.length + n];
                System.arraycopy(data, 0, grown, 0, data.length);
                System.arraycopy(buffer, 0, grown, data.length, n);
                data = grown;
            }
            in.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static Image createImage(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }
}

package unnamed;

/**
 * An image row: the whole image at path, centred in the viewport.
 */
public class ItemImage extends ItemIcon {

    public ItemImage(String path) {
        super(ImageLoader.load(path), 1, 1, 0, 0);
    }
}

package unnamed;

/**
 * A tornado saved with tag 24 (Porter is 23, Marker 25).
 */
public class KeyHole extends Porter {
    public KeyHole() {
        // Only the tag differs from Porter; it is what tells the two apart when saved.
        setTag(24);
    }
}

package unnamed;

/**
 * An order of scene items: negative, zero or positive as the first comes before, with or after the second.
 */
public interface SortOrder {

    int compare(Object first, Object second);
}

package unnamed;

/**
 * A screen's title bar; screens here have none.
 */
public class HeaderItem {
}

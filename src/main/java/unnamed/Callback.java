package unnamed;

/**
 * A soft-key item under the name the panels use.
 */
public abstract class Callback extends CommandItem {
}

package unnamed;

/**
 * A soft-key item under the name the shop uses.
 */
public abstract class CommandItem extends Listener {
}

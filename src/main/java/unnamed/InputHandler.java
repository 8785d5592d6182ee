package unnamed;

/**
 * Translator of keys or touches; none is set, so the host's own key mapping applies.
 */
public interface InputHandler {
}

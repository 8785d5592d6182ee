package unnamed;

/**
 * Predicate for integer pairs.
 */
public interface PairPredicate {
	boolean test(int a, int b);
}

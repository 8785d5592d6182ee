/*
 * Hard-coded lookup tables keyed by a level and a grade, each written as a nested switch with the
 * level outside and the grade inside. Two methods build a new object on every call: a
 * CountdownView from one integer, or an int array from a literal. The third method returns a flag.
 * No method keeps state between calls, so they can be called in any order. Any pair with no
 * matching case ends with the initial null or false.
 */
package unnamed;

/**
 * Static lookup tables indexed by level and grade.
 */
public class GameTables {

	/**
	 * Returns a {@link CountdownView} for a given level and grade.
	 *
	 * @param level the game level (0–4)
	 * @param grade the level in the world (0–9)
	 * @return a new {@link CountdownView} for the given level and grade, or null if out of range
	 */
	public static CountdownView createLevelTimer(int level, int grade) {
		// Stays null unless both switches match, so a level or grade outside 0–4 or 0–9, negatives
		// included, yields null and callers must check before use.
		CountdownView gradeBand = null;
		switch (level) {
		case 0:
			switch (grade) {
			case 0:
				// Each case constructs its own CountdownView, so two calls for the same cell never
				// return the same object.
				gradeBand = new CountdownView(180);
				break;
			case 1:
				gradeBand = new CountdownView(180);
				break;
			case 2:
				gradeBand = new CountdownView(180);
				break;
			case 3:
				gradeBand = new CountdownView(210);
				break;
			case 4:
				gradeBand = new CountdownView(210);
				break;
			case 5:
				gradeBand = new CountdownView(210);
				break;
			case 6:
				gradeBand = new CountdownView(230);
				break;
			case 7:
				gradeBand = new CountdownView(240);
				break;
			case 8:
				gradeBand = new CountdownView(210);
				break;
			case 9:
				gradeBand = new CountdownView(210);
				break;
			// Only the inner switches have a default; the outer switch has none, and both routes
			// leave gradeBand at null.
			default:
				break;
			}
			// Without this break, level 0 would fall through into the later level switches and end
			// with a later level's value.
			break;
		case 1:
			switch (grade) {
			case 0:
				gradeBand = new CountdownView(180);
				break;
			case 1:
				gradeBand = new CountdownView(210);
				break;
			case 2:
				gradeBand = new CountdownView(210);
				break;
			case 3:
				gradeBand = new CountdownView(230);
				break;
			case 4:
				gradeBand = new CountdownView(230);
				break;
			case 5:
				gradeBand = new CountdownView(210);
				break;
			case 6:
				gradeBand = new CountdownView(230);
				break;
			case 7:
				gradeBand = new CountdownView(270);
				break;
			case 8:
				gradeBand = new CountdownView(240);
				break;
			case 9:
				gradeBand = new CountdownView(240);
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (grade) {
			case 0:
				gradeBand = new CountdownView(210);
				break;
			case 1:
				gradeBand = new CountdownView(210);
				break;
			case 2:
				gradeBand = new CountdownView(240);
				break;
			case 3:
				gradeBand = new CountdownView(240);
				break;
			case 4:
				gradeBand = new CountdownView(270);
				break;
			case 5:
				gradeBand = new CountdownView(240);
				break;
			case 6:
				gradeBand = new CountdownView(240);
				break;
			case 7:
				gradeBand = new CountdownView(270);
				break;
			case 8:
				// Example: createLevelTimer(2, 8) reaches this case and returns a CountdownView
				// built with 330, the largest value in level 2.
				gradeBand = new CountdownView(330);
				break;
			case 9:
				gradeBand = new CountdownView(240);
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (grade) {
			case 0:
				gradeBand = new CountdownView(210);
				break;
			case 1:
				gradeBand = new CountdownView(210);
				break;
			case 2:
				gradeBand = new CountdownView(270);
				break;
			case 3:
				gradeBand = new CountdownView(240);
				break;
			case 4:
				gradeBand = new CountdownView(270);
				break;
			case 5:
				gradeBand = new CountdownView(330);
				break;
			case 6:
				gradeBand = new CountdownView(330);
				break;
			case 7:
				gradeBand = new CountdownView(330);
				break;
			case 8:
				// 360 for level 3 grade 8 is the largest value anywhere in this method.
				gradeBand = new CountdownView(360);
				break;
			case 9:
				gradeBand = new CountdownView(270);
				break;
			default:
				break;
			}
			break;
		// Level 4 uses 330 for grade 0 and then 210 for every grade from 1 to 9.
		case 4:
			switch (grade) {
			case 0:
				gradeBand = new CountdownView(330);
				break;
			case 1:
				gradeBand = new CountdownView(210);
				break;
			case 2:
				gradeBand = new CountdownView(210);
				break;
			case 3:
				gradeBand = new CountdownView(210);
				break;
			case 4:
				gradeBand = new CountdownView(210);
				break;
			case 5:
				gradeBand = new CountdownView(210);
				break;
			case 6:
				gradeBand = new CountdownView(210);
				break;
			case 7:
				gradeBand = new CountdownView(210);
				break;
			case 8:
				gradeBand = new CountdownView(210);
				break;
			case 9:
				gradeBand = new CountdownView(210);
				break;
			default:
				break;
			}
			break;
		}

		return gradeBand;
	}

	/**
	 * Returns the interval table for a given level and grade.
	 *
	 * @param level the game level (0–4)
	 * @param grade the grade within the level (0–9)
	 * @return array of intervals for the given level/grade, or null
	 */
	public static int[] getIntervals(int level, int grade) {
		// Stays null when no case matches; neither switch here has a default, so an out-of-range
		// level or grade returns null rather than throwing.
		int[] intervals = null;

		switch (level) {
		case 0:
			switch (grade) {
			case 0:
				// Each case allocates a fresh array from a literal, so a caller may modify the
				// returned array without changing what later calls get.
				intervals = new int[] {1, 1, 2, 2, 4, 8, 15};
				break;
			case 1:
				intervals = new int[] {1, 1, 2, 2, 4, 5, 8, 15};
				break;
			case 2:
				intervals = new int[] {1, 1, 2, 2, 4, 6, 8, 15};
				break;
			case 3:
				intervals = new int[] {1, 1, 2, 2, 4, 5, 8, 8, 15};
				break;
			case 4:
				intervals = new int[] {1, 1, 2, 4, 5, 7, 8, 8, 15};
				break;
			case 5:
				intervals = new int[] {1, 2, 4, 5, 6, 7, 8, 8, 15};
				break;
			case 6:
				intervals = new int[] {1, 1, 2, 4, 5, 6, 7, 8, 8, 15};
				break;
			case 7:
				intervals = new int[] {1, 1, 2, 2, 4, 5, 6, 7, 8, 8, 15};
				break;
			case 8:
				// Rows are not always in ascending order: here 12 comes before the trailing 8, 8,
				// 15, so callers must not assume the values are sorted.
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 12, 8, 8, 15};
				break;
			case 9:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 5, 6, 7, 8, 8, 15};
				break;
			}
			break;
		case 1:
			switch (grade) {
			case 0:
				intervals = new int[] {1, 1, 2, 4, 5, 6, 8, 8, 15};
				break;
			case 1:
				intervals = new int[] {1, 1, 2, 2, 4, 5, 6, 8, 8, 15};
				break;
			case 2:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 6, 8, 8, 15};
				break;
			case 3:
				// Same contents as grade 2 but a separate array, so editing one literal does not
				// change the other.
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 6, 8, 8, 15};
				break;
			case 4:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 9, 8, 8, 15};
				break;
			case 5:
				// Example: getIntervals(1, 5) returns the 7-element array {1, 2, 2, 4, 8, 8, 15}.
				intervals = new int[] {1, 2, 2, 4, 8, 8, 15};
				break;
			case 6:
				intervals = new int[] {1, 1, 2, 4, 4, 7, 8, 8, 15};
				break;
			case 7:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 7, 9, 8, 8, 8, 8, 15};
				break;
			case 8:
				intervals = new int[] {1, 1, 2, 2, 4, 7, 12, 8, 8, 15};
				break;
			case 9:
				intervals = new int[] {1, 2, 2, 4, 4, 8, 8, 15};
				break;
			}
			break;
		case 2:
			switch (grade) {
			case 0:
				intervals = new int[] {1, 1, 2, 2, 4, 8, 8, 15};
				break;
			case 1:
				intervals = new int[] {1, 1, 2, 2, 4, 8, 8, 15};
				break;
			case 2:
				intervals = new int[] {1, 1, 3, 4, 5, 8, 8, 15};
				break;
			case 3:
				intervals = new int[] {1, 1, 2, 3, 4, 5, 8, 8, 15};
				break;
			case 4:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 5, 6, 9, 10, 8, 8, 8, 15};
				break;
			case 5:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 6, 9, 8, 8, 15};
				break;
			case 6:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 4, 5, 6, 9, 8, 8, 8, 15};
				break;
			case 7:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 4, 5, 6, 9, 10, 8, 8, 8, 15};
				break;
			case 8:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 4, 5, 6, 9, 10, 12, 8, 8, 8, 15};
				break;
			case 9:
				intervals = new int[] {1, 2, 3, 4, 4, 8, 8, 15};
				break;
			}
			break;
		case 3:
			switch (grade) {
			case 0:
				// Shortest row, at 6 elements; row lengths across the table run from 6 up to 20,
				// so callers must read length rather than assume a fixed size.
				intervals = new int[] {1, 2, 4, 8, 8, 15};
				break;
			case 1:
				intervals = new int[] {1, 2, 4, 5, 8, 8, 15};
				break;
			case 2:
				intervals = new int[] {1, 1, 2, 2, 3, 4, 4, 5, 8, 8, 15};
				break;
			case 3:
				intervals = new int[] {1, 2, 2, 4, 4, 5, 8, 8, 15};
				break;
			case 4:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 8, 8, 15};
				break;
			case 5:
				intervals = new int[] {1, 1, 1, 2, 2, 2, 3, 4, 4, 4, 5, 8, 8, 8, 8, 15};
				break;
			case 6:
				intervals = new int[] {1, 1, 1, 2, 2, 2, 3, 4, 4, 4, 5, 7, 9, 10, 8, 8, 8, 8, 15};
				break;
			case 7:
				intervals = new int[] {1, 1, 2, 2, 2, 4, 4, 4, 5, 6, 7, 9, 8, 8, 8, 8, 15};
				break;
			case 8:
				// Longest row, at 20 elements.
				intervals = new int[] {1, 1, 1, 2, 2, 2, 3, 4, 4, 4, 5, 6, 7, 9, 10, 12, 8, 8, 8, 15};
				break;
			case 9:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 8, 8, 8, 15};
				break;
			}
			break;
		case 4:
			switch (grade) {
			case 0:
				intervals = new int[] {1, 1, 2, 2, 4, 4, 5, 8, 8, 8, 8, 15};
				break;
			case 1:
				// Level 4 grades 1 to 9 all hold 1 through 14 in order, and they are the only rows
				// that do not end with 15.
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 2:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 3:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 4:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 5:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 6:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 7:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 8:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			case 9:
				intervals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
				break;
			}
			break;
		}

		return intervals;
	}
	

	/**
	 * Indicates whether a particular level/grade combination is flagged as special.
	 *
	 * @param level the level index (0–3)
	 * @param grade the grade index (0–9)
	 * @return true if this level/grade is flagged
	 */
	public static boolean isSpecialCell(int level, int grade) {
		// Levels outside 0–3 have no case and return false, including level 4, which the other two
		// tables accept.
		boolean specialCell = false;
		switch (level) {
		// Levels 0 and 2 flag grades 1, 3 and 7, while levels 1 and 3 flag grades 2, 4 and 8; for
		// example, isSpecialCell(2, 7) is true and isSpecialCell(2, 8) is false.
		case 0:
			switch(grade) {
			case 1: specialCell = true; break;
			case 3: specialCell = true; break;
			case 7: specialCell = true; break;
			default: specialCell = false; break;
		}
		break;
	case 1:
		switch(grade) {
		case 2: specialCell = true; break;
		case 4: specialCell = true; break;
		case 8: specialCell = true; break;
		default: specialCell = false; break;
		}
		break;
	case 2:
		switch (grade) {
		case 1: specialCell = true; break;
			case 3: specialCell = true; break;
			case 7: specialCell = true; break;
			default: specialCell = false; break;
		}
		break;
	case 3:
		switch (grade) {
			case 2: specialCell = true; break;
			case 4: specialCell = true; break;
			case 8: specialCell = true; break;
			default: specialCell = false; break;
		}
		break;
	}
		// Each default sets false, the value specialCell already held, so the result depends only
		// on the explicit grade cases.
		return specialCell;
	}
}

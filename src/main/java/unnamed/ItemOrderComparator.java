/*
 * Ranks two actors for a SortOrder by checking tags in a fixed sequence, then falling back to
 * position; the owner screen is only stored.
 */
package unnamed;

class ItemOrderComparator implements SortOrder {

    final GameScreen owner;

    ItemOrderComparator(GameScreen owner) {
        this.owner = owner;
    }

    // Tags 27, 26 and 5 sort after others and tag 6 before; the rest by descending y, then x
    public int compare(Object o1, Object o2) {

        // Both arguments must be Actor instances, or the cast throws ClassCastException.
        Actor first = (Actor) o1;
        Actor second = (Actor) o2;
        if (first.getTag() == 27) {
            return 1;
        }
        if (second.getTag() == 27) {
            return -1;
        }
        if (first.getTag() == 26)
        {
            return 1;
        }

        if (second.getTag() == 26) {
            return -1;
        }

        // Tags 27 and 26 are tested earlier, so they outrank 6: comparing a 27 with a 6 returns 1
        // at the first test.
        if (first.getTag() == 6) {
            return -1;
        }
        if (second.getTag() == 6) {
            return 1;
        }

        if (first.getTag() == 5) {
            return 1;
        }
        if (second.getTag() == 5) {
            return -1;
        }

        int y1 = first.getPosY();
        int y2 = second.getPosY();

        int x1 = first.getPosX();
        int x2 = second.getPosX();
        // Example: y1=3, y2=8 returns 1, so the actor at y 8 sorts first.
        if (y1 < y2) {
            return 1;
        }
        if (y1 > y2) {
            return -1;
        }

        if (x1 < x2) {
            return 1;
        }
        if (x1 > x2) {
            return -1;
        }
        // Matching y and x with no special tag leave the pair unordered.
        return 0;
    }
}

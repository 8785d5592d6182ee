/*
 * Stand-in for the SMS billing service (premium SMS top-up and paid item
 * opening). It always answers unpaid unless a test's own call sets it paid.
 */
package billing;

public class SmsBilling {

    private static boolean paid;

    /**
     * For tests only: makes the next requests answer paid (or unpaid again).
     */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Asks for the payment of the given kind; true if paid.
     */
    public static boolean pay(int kind) {
        return paid;
    }
}

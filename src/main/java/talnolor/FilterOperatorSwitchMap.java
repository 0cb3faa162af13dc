/*
 * Maps each Operator ordinal to a fixed case number for switches: AND to 1, NOT to 2, OR to 3, and
 * any other ordinal to 0.
 */
package talnolor;

public final class FilterOperatorSwitchMap {
    public static final int[] $SwitchMap$haf$Operator = new int[Operator.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            $SwitchMap$haf$Operator[Operator.AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$Operator[Operator.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$Operator[Operator.OR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds a lookup table from each comparison OperatorType ordinal to a case number from 1 to 8, so
 * a switch can branch on the small number instead of the constant.
 */
package talnolor;

public final class ComparisonOpSwitchMap {
    /**
     * Sized to every OperatorType, so entries for operators not listed below stay 0 and match none
     * of the numbered cases.
     */
    public static final int[] $SwitchMap$haf$OperatorType = new int[OperatorType.values().length];

    static {
        try {
            // Each assignment is guarded on its own, so a constant missing at run time leaves only
            // its slot at 0 and the table is still built.
            $SwitchMap$haf$OperatorType[OperatorType.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.GREATER_THAN_EQUALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.IDENTITY_EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.IDENTITY_NOT_EQUALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.LESS_THAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.LESS_THAN_EQUALS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.NOT_EQUALS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}

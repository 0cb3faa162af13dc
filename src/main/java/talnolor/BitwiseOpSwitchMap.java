/*
 * Builds a lookup table from each bitwise OperatorType ordinal to a case number from 1 to 7, so a
 * switch can branch on the small number instead of the constant.
 */
package talnolor;

public final class BitwiseOpSwitchMap {
    /**
     * Sized to every OperatorType, so entries for non-bitwise operators stay 0 and match none of
     * the numbered cases.
     */
    public static final int[] $SwitchMap$haf$OperatorType = new int[OperatorType.values().length];

    static {
        try {
            // Each assignment is guarded on its own, so a constant missing at run time leaves only
            // its slot at 0 and the table is still built.
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$OperatorType[OperatorType.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

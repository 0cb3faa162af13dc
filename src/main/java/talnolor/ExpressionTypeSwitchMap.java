/*
 * Maps each ExpressionType ordinal to a fixed case number from 1 to 13. A switch over
 * ExpressionType can then use these numbers and stay correct even if the enum constants are
 * reordered.
 */
package talnolor;

public final class ExpressionTypeSwitchMap {
    /**
     * The array has one slot per enum constant, and any constant not assigned below keeps 0; for
     * example, if IF has ordinal 2, slot 2 holds 9.
     */
    public static final int[] $SwitchMap$haf$ExpressionType = new int[ExpressionType.values().length];

    static {
        // Each assignment has its own try block. A constant missing at run time then leaves only
        // its slot at 0 instead of failing class initialization, and the remaining constants are
        // still mapped.
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.BREAK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.CASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.CONTINUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.DEFINE_FUNCTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.FN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.IF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.QUOTE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.RETURN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.SWITCH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$ExpressionType[ExpressionType.TERNARY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}

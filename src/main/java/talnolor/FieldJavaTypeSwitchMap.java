/*
 * Maps FieldJavaType ordinals to small case numbers from 1 to 3. The table is filled once when the
 * class loads, and each entry is guarded by catching NoSuchFieldError.
 */
package talnolor;

// Switch indices for FieldJavaType constants.
public final class FieldJavaTypeSwitchMap {
    /**
     * The array length follows the enum's constant count, and any slot that is not set keeps 0.
     */
    public static final int[] $SwitchMap$haf$FieldJavaType = new int[FieldJavaType.values().length];

    static {
        try {
            $SwitchMap$haf$FieldJavaType[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$haf$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FieldJavaType voidType = FieldJavaType.VOID;
            $SwitchMap$haf$FieldJavaType[6] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

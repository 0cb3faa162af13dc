/*
 * Builds a lookup table indexed by position in PointerConfig.Type's value array, with one slot per
 * value. The static block assigns 1 through 7 to indices 3, 4, 2, 5, 6, 0 and 1 in that order. For
 * example, index 3 gives 1 and index 0 gives 6, and any further index stays 0.
 */
package talnolor;

public final class PointerMapHolder {
    public static final int[] pointerMap = new int[PointerConfig.Type.VALUES.clone().length];

    static {
        try {
            pointerMap[3] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            pointerMap[4] = 2;
        } catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            pointerMap[2] = 3;
        } catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            pointerMap[5] = 4;
        } catch (NoSuchFieldError noSuchFieldError4) {
        }
        try {
            pointerMap[6] = 5;
        } catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            pointerMap[0] = 6;
        } catch (NoSuchFieldError noSuchFieldError6) {
        }
        try {
            pointerMap[1] = 7;
        } catch (NoSuchFieldError noSuchFieldError7) {
        }
    }
}

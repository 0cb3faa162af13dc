/*
 * Accepts only the values 0, 1 and 2; every other integer is rejected as out of range.
 */
package talnolor;

public final class ModeFilter implements ValueVerifier {
    public static final ModeFilter INSTANCE = new ModeFilter();

    @Override
    public final boolean isInRange(int i) {
        if (i != 0) {
            if (i != 1) {
                return i == 2;
            }
            return true;
        }
        return true;
    }
}

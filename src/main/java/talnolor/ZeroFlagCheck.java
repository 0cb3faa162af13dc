/*
 * Accepts an int unless FlagTypes maps it to type 0.
 */
package talnolor;

public final class ZeroFlagCheck implements ValueVerifier {
    public static final ZeroFlagCheck INSTANCE = new ZeroFlagCheck();

    @Override
    public final boolean isValid(int i) {
        if (FlagTypes.typeOf(i) != 0) {
            return true;
        }
        return false;
    }
}

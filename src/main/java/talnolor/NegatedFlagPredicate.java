/*
 * Returns true only when the Boolean input is true and the current AppSettings is not active; a
 * null input throws.
 */
package talnolor;

public final class NegatedFlagPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Boolean) obj).booleanValue() && !AppSettings.current.isActive());
    }
}

/*
 * Zero-argument action that does nothing and returns the unit value.
 */
package talnolor;

public final class NoOpAction implements Func0 {
    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}

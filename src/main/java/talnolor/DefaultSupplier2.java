/*
 * Supplies DefaultValues.create's result, calling it anew on each invocation.
 */
package talnolor;

public final class DefaultSupplier2 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}

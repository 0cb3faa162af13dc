/*
 * Supplies FallbackValues.create's result, calling it anew on every invocation.
 */
package talnolor;

public final class FallbackSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return FallbackValues.create();
    }
}

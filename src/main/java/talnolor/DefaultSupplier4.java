/*
 * Function0 that returns the result of DefaultSupplierSource.create() on each invoke.
 */
package talnolor;

public final class DefaultSupplier4 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultSupplierSource.create();
    }
}

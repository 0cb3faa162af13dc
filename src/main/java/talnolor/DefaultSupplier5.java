/*
 * Returns whatever DefaultValueFactory.create() yields, on every invoke call.
 */
package talnolor;

public final class DefaultSupplier5 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValueFactory.create();
    }
}

/*
 * Returns the result of DefaultValueFactory.create each time it is invoked.
 */
package talnolor;

public final class DefaultValueSupplier3 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValueFactory.create();
    }
}

/*
 * Returns whatever SecondaryValueFactory.create() produces, on every invoke call.
 */
package talnolor;

public final class AsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return SecondaryValueFactory.create();
    }
}

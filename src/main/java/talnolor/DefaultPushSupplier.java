/*
 * Supplies a new default push provider each time it is invoked.
 */
package talnolor;

public final class DefaultPushSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultPushProvider.create();
    }
}

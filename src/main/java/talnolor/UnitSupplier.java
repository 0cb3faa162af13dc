/*
 * Invokable that does nothing and always returns Unit.INSTANCE.
 */
package talnolor;

public final class UnitSupplier implements Invokable {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

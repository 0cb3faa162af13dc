/*
 * Supplies a value by calling DefaultsHolder.newDefault on every invoke.
 */
package talnolor;

public final class DefaultsHolderSupplier implements Function0 {
    @Override // talnolor.Function0
    public final Object invoke() {
        return DefaultsHolder.newDefault();
    }
}

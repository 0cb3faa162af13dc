/*
 * Supplies a value by calling DefaultsProvider.createDefault on every invoke.
 */
package talnolor;

public final class DefaultsProviderSupplier implements Function0 {
    @Override // talnolor.Function0
    public final Object invoke() {
        return DefaultsProvider.createDefault();
    }
}

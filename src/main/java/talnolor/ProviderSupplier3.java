/*
 * Zero-argument callback that returns whatever ProviderDefaults.create() produces.
 */
package talnolor;

public final class ProviderSupplier3 implements Function0 {
    @Override
    public final Object invoke() {
        return ProviderDefaults.create();
    }
}

/*
 * No-argument function that returns the result of TransferPreference.create() on every call.
 */
package talnolor;

public final class ProviderInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return TransferPreference.create();
    }
}

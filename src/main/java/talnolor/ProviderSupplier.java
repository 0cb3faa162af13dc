/*
 * Function0 that returns whatever Event2.create() yields, on every invocation.
 */
package talnolor;

public final class ProviderSupplier implements Function0 {
    @Override
    public Object invoke() {
        return Event2.create();
    }
}

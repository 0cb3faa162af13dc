/*
 * Supplies, on each get2 call, the isEnabled result of the object held by SingletonProvider, cast
 * to MeteredCapabilities.
 */
package talnolor;

public final class ContextValueProvider implements ValueSupplier {
    @Override
    public Object get2() {
        return ((MeteredCapabilities) SingletonProvider.INSTANCE.get()).isEnabled();
    }
}

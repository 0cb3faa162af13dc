/*
 * Returns the ServiceFlags supplier's value, read fresh on each call.
 */
package talnolor;

public final class CurrentValueProviderB implements ValueSupplier {
    @Override
    public final Object get() {
        return ((ServiceFlags) ServiceFlagsHolder.supplier.get()).value();
    }
}

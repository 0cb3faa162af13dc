/*
 * Supplies the value read from the shared ConfigFlags supplier on each call.
 */
package talnolor;

public final class CurrentValueProvider implements ValueSupplier {
    @Override
    public final Object get() {
        return ((ConfigFlags) ConfigFlagsHolder.supplier.get()).readValue();
    }
}

/*
 * Returns the value read from the config held by the ConfigSupplier singleton.
 */
package talnolor;

public final class ConfigProvider implements ValueSupplier {
    @Override
    public final Object get() {
        ConfigSupplier supplier = ConfigSupplier.INSTANCE;
        return ((Config) supplier.get()).read();
    }
}

/*
 * Shared supplier that wraps one ConfigFlagsImpl, built in its constructor, and returns it from
 * get cast to ConfigFlags.
 */
package talnolor;

public final class ConfigFlagsSupplier implements Supplier3 {

    public static final ConfigFlagsSupplier INSTANCE = new ConfigFlagsSupplier();
    public final Suppliers.InstanceSupplier lazyValue;

    public ConfigFlagsSupplier() {
        ConfigFlagsImpl source = new ConfigFlagsImpl();
        lazyValue = new Suppliers.InstanceSupplier<>(source);
    }

    @Override
    public Object get() {
        return (ConfigFlags) lazyValue.instance;
    }
}

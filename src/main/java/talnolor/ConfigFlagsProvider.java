/*
 * Process-wide supplier that creates one ConfigFlagsImpl along with its singleton and hands back
 * that same instance on every get.
 */
package talnolor;

public final class ConfigFlagsProvider implements Supplier3 {
    public static final ConfigFlagsProvider INSTANCE;
    public final Suppliers.InstanceSupplier holder;

    @Override
    public final Object get() {
        // No object is created per call; the stored instance is returned as ConfigFlags.
        return (ConfigFlags) this.holder.instance;
    }

    static {
        ConfigFlagsProvider configFlagsProvider;
        configFlagsProvider = new ConfigFlagsProvider();
        INSTANCE = configFlagsProvider;
    }

    public ConfigFlagsProvider() {
        ConfigFlagsImpl configFlagsImpl;
        configFlagsImpl = new ConfigFlagsImpl();
        this.holder = new Suppliers.InstanceSupplier(configFlagsImpl);
    }
}

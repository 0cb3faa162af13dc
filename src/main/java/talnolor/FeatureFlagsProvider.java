/*
 * Process-wide supplier that holds one FeatureFlagsImpl, created along with its singleton and
 * returned as FeatureFlags on every get.
 */
package talnolor;

public final class FeatureFlagsProvider implements Supplier3 {
    public static final FeatureFlagsProvider INSTANCE;
    public final Suppliers.InstanceSupplier holder;

    @Override
    public final Object get() {
        return (FeatureFlags) this.holder.instance;
    }

    /**
     * Touching INSTANCE forces class initialization, so the flags exist afterwards. The method
     * always returns true.
     */
    public static boolean load() {
        INSTANCE.get();
        return true;
    }

    static {
        FeatureFlagsProvider featureFlagsProvider;
        featureFlagsProvider = new FeatureFlagsProvider();
        INSTANCE = featureFlagsProvider;
    }

    public FeatureFlagsProvider() {
        FeatureFlagsImpl featureFlagsImpl;
        featureFlagsImpl = new FeatureFlagsImpl();
        this.holder = new Suppliers.InstanceSupplier(featureFlagsImpl);
    }
}

/*
 * Shared supplier whose get returns the same FeatureFlagsImpl on every call; that object is
 * created eagerly when the supplier itself is built.
 */
package talnolor;

public final class FeatureFlagsSupplier implements Supplier3 {
    public static final FeatureFlagsSupplier instance = new FeatureFlagsSupplier();

    public final SupplierHolders.OfInstance lazyValue = new SupplierHolders.OfInstance<>(new FeatureFlagsImpl());

    @Override
    public final Object get() {
        return (FeatureFlags) lazyValue.instance;
    }
}

/*
 * Returns the current flag value from the shared FeatureFlags instance on every call to get.
 */
package talnolor;

public final class ThreadLocalSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return ((FeatureFlags) FeatureFlagsSupplier.INSTANCE.get()).flagValue();
    }
}

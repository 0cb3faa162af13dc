/*
 * Function0 that returns the default global dimensions from GlobalDimensionsDefaults.
 */
package talnolor;

public final class DesignSystemGlobalDimensionsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return GlobalDimensionsDefaults.createDefault();
    }
}

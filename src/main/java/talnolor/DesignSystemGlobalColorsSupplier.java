/*
 * Function0 that returns the default global colors from GlobalColorsDefaults.
 */
package talnolor;

public final class DesignSystemGlobalColorsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return GlobalColorsDefaults.createDefault();
    }
}

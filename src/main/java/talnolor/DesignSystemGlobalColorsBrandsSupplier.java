/*
 * Function0 that returns the default brand colors from BrandColorsDefaults.
 */
package talnolor;

public final class DesignSystemGlobalColorsBrandsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return BrandColorsDefaults.createDefault();
    }
}

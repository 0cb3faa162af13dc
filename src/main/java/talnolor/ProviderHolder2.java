/*
 * Holds one ScopedProvider built from ProviderFactory.INSTANCE and the given density scope.
 */
package talnolor;

public final class ProviderHolder2 {
    public final ScopedProvider provider;

    public ProviderHolder2(DensityScope densityScope) {
        this.provider = new ScopedProvider(ProviderFactory.INSTANCE, densityScope);
    }
}

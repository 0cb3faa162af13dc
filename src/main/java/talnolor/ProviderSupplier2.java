/*
 * Calls DefaultValues.create() anew on each invoke and returns its result.
 */
package talnolor;

public final class ProviderSupplier2 implements NoArgFunction {

    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}

/*
 * Function0 whose invoke returns the result of DefaultValues.create() on each call.
 */
package talnolor;

public final class DefaultValueSupplier implements Function0 {
    @Override // talnolor.Function0
    public final Object invoke() {
        return DefaultValues.create();
    }
}

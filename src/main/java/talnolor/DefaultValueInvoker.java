/*
 * Function0 that returns whatever DefaultValues.create yields, on every call.
 */
package talnolor;

public final class DefaultValueInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}

/*
 * Zero-argument function that returns the result of DefaultValues.create on each call.
 */
package talnolor;

public final class DefaultValueProvider3 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}

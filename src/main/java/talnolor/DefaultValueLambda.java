/*
 * Each invoke calls DefaultValues.create again and caches nothing.
 */
package talnolor;

public final class DefaultValueLambda implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}

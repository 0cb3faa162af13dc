/*
 * Each call returns whatever Defaults.provide yields.
 */
package talnolor;

public final class DefaultProvider2 implements Invokable0 {
    @Override
    public final Object invoke() {
        return Defaults.provide();
    }
}

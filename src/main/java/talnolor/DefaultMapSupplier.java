/*
 * Zero-argument function that returns a fresh DefaultMapFactory.create result on every call.
 */
package talnolor;

public final class DefaultMapSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultMapFactory.create();
    }
}

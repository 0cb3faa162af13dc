/*
 * Zero-argument function that returns whatever DefaultFactory.create yields each time it is
 * invoked.
 */
package talnolor;

public final class DefaultProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultFactory.create();
    }
}

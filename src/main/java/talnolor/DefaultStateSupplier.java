/*
 * Zero-argument function that returns DefaultStateFactory.create each time it is invoked.
 */
package talnolor;

public final class DefaultStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultStateFactory.create();
    }
}

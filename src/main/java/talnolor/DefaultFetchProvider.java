/*
 * Supplier that returns the result of MapDisplayState.create each time it is invoked.
 */
package talnolor;

public final class DefaultFetchProvider implements Function0 {
    @Override
    public final Object invoke() {
        return MapDisplayState.create();
    }
}

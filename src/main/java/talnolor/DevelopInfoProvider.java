/*
 * Zero-argument function that returns the result of CoordinateSystem.create() on each call.
 */
package talnolor;

public final class DevelopInfoProvider implements Function0 {
    @Override
    public final Object invoke() {
        return CoordinateSystem.create();
    }
}

/*
 * No-argument function that creates a new MapHolder each time it is invoked.
 */
package talnolor;

public final class MapHolderFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new MapHolder();
    }
}

/*
 * Producer that returns a new CacheMap on each invoke call.
 */
package talnolor;

public final class CacheMapFactory implements Producer<Object> {
    @Override
    public final Object invoke() {
        return new CacheMap<>();
    }
}

/*
 * Owns one CanvasState, created with the holder, returned by getCache.
 */
package talnolor;

public final class CacheHolder {
    public final CanvasState cache = new CanvasState();

    public final CanvasState getCache() {
        return this.cache;
    }
}

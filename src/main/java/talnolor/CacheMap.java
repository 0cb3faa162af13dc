package talnolor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Concurrent cache keyed by lists of cache keys.
 *
 * @param <T> Value type assigned to the cache.
 */
public final class CacheMap<T> {
    /**
     * Lists serve as keys, so a key list must not change after insertion or its entry becomes
     * unreachable.
     */
    public final ConcurrentHashMap<List<CacheKey>, Outcome<TypeSerializer<T>>> cache = new ConcurrentHashMap<>();
}

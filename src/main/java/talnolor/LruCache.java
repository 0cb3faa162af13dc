/*
 * Holds a LinkedHashMap whose iteration order puts the most recently read or written entry last.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class LruCache<K, V> {
    // Access-ordered map
    public final LinkedHashMap<K, V> cache;

    public LruCache() {
        // Initial capacity 0 and load factor 0.75; true selects access order instead of insertion
        // order.
        LinkedHashMap<K, V> linkedHashMap = new LinkedHashMap<>(0, 0.75f, true);
        this.cache = linkedHashMap;
    }
}

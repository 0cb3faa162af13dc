/*
 * Looks up a string value by key through the content resolver, backed by a process-wide cache that
 * all callers share under its lock. The first call creates the cache and registers an observer
 * that can flag it as invalidated. A flagged cache is wiped and given a new version token. Keys
 * under a preload prefix are answered from a one-time bulk load. Any other key is queried on its
 * own outside the lock, and the result is cached only if the cache version did not change
 * meanwhile.
 */
package talnolor;

import android.content.ContentResolver;

import java.util.HashMap;
import java.util.Set;

public final class GservicesLookup {

    public ContextProvider contextHolder;

    public String key;

    public final Object getGservicesValue() {
        ContextProvider contextHolder = this.contextHolder;
        String key = this.key;
        ContentResolver contentResolver = contextHolder.context.getContentResolver();
        GservicesCache cache = GservicesStore.cache;
        // Checked before taking the lock, so no cache state is created when there is no resolver.
        if (contentResolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        synchronized (cache) {
            // First use: creates the value map and version token, and registers the observer
            // recursively on the content URI.
            if (cache.values == null) {
                cache.invalidated.set(false);
                cache.values = new HashMap<>(16, 1.0F);
                cache.version = new Object();
                contentResolver.registerContentObserver(GservicesUris.contentUri, true, new GservicesObserver(cache));
            } else if (cache.invalidated.getAndSet(false)) {
                cache.values.clear();
                cache.boolCache.clear();
                cache.intCache.clear();
                cache.longCache.clear();
                cache.floatCache.clear();
                cache.version = new Object();
                cache.prefixesLoaded = false;
            }
            // Captured under the lock so the later store can detect an invalidation that happened
            // during the unlocked query.
            version = cache.version;
            // containsKey distinguishes a cached null, which is returned as null, from a key never
            // looked up.
            if (cache.values.containsKey(key)) {
                String cached = cache.values.get(key);
                return cached;
            }
            // A key under a preload prefix never reaches the single-key query. It returns null
            // when the bulk load failed or lacked the key, or when the load already ran.
            for (String prefix : cache.preloadPrefixes) {
                if (key.startsWith(prefix)) {
                    if (!cache.prefixesLoaded) {
                        // bulk-load every value under the preload prefixes once
                        try {
                            HashMap<String, String> loaded = GservicesQuery.queryPrefixes(contentResolver, cache.preloadPrefixes, new ResultMapFactory());
                            if (!loaded.isEmpty()) {
                                Set<String> keys = loaded.keySet();
                                // Removing from the key set view also removes those entries from
                                // loaded, so keys held in the typed caches are not copied into
                                // values.
                                keys.removeAll(cache.boolCache.keySet());
                                keys.removeAll(cache.intCache.keySet());
                                keys.removeAll(cache.longCache.keySet());
                                keys.removeAll(cache.floatCache.keySet());
                            }
                            if (!loaded.isEmpty()) {
                                // An empty value map is replaced by the loaded map itself instead
                                // of being copied into.
                                if (cache.values.isEmpty()) {
                                    cache.values = loaded;
                                } else {
                                    cache.values.putAll(loaded);
                                }
                            }
                            // Set only when the query succeeds; after a query exception the flag
                            // stays false, so the next prefixed lookup tries again.
                            cache.prefixesLoaded = true;
                        } catch (GservicesQueryException e) {
                            // keep the cached values as they are
                        }
                        if (cache.values.containsKey(key)) {
                            String cached = cache.values.get(key);
                            return cached;
                        }
                    }
                    return null;
                }
            }
        }
        String value;
        try {
            // Runs outside the lock so a slow provider query does not block other lookups. A
            // failed query returns null without caching anything.
            value = GservicesQuery.queryValue(contentResolver, key);
        } catch (GservicesQueryException e) {
            return null;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        synchronized (cache) {
            // only cache the value if the cache was not invalidated meanwhile
            if (version == cache.version) {
                cache.values.put(key, value);
            }
        }
        return value;
    }

}

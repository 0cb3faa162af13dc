/*
 * Keeps a resource cache in step with the device configuration and with memory pressure. On a
 * configuration change it drops each entry that was garbage collected or that the changed fields
 * would invalidate, then stores the new configuration. On low memory, and at every trim level, it
 * empties the whole cache.
 */
package talnolor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public final class CacheConfigCallbacks implements ComponentCallbacks2 {

    public final Configuration configuration;

    public final ResourceCache resourceCache;

    public CacheConfigCallbacks(Configuration configuration, ResourceCache resourceCache) {
        this.configuration = configuration;
        this.resourceCache = resourceCache;
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration config) {
        // updateFrom returns a bit mask of the fields that differed, and needNewResources tests
        // that mask against each entry's own configuration.
        int updateFrom = this.configuration.updateFrom(config);
        Iterator<Map.Entry<ResourceCache.CacheKey, WeakReference<ResourceCache.CacheEntry>>> it = this.resourceCache.cache.entrySet().iterator();
        while (it.hasNext()) {
            ResourceCache.CacheEntry cacheEntry = it.next().getValue().get();
            if (cacheEntry == null || Configuration.needNewResources(updateFrom, cacheEntry.configuration)) {
                // Removing through the iterator lets entries go mid-walk without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
        this.configuration.setTo(config);
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        this.resourceCache.cache.clear();
    }

    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int i) {
        this.resourceCache.cache.clear();
    }
}

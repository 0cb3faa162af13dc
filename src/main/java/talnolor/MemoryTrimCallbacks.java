/*
 * Ties the cache of a TypedValueHolder to system callbacks, clearing it on configuration change,
 * on low memory and on any trim request.
 */
package talnolor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
    public final TypedValueHolder cleaner;

    public MemoryTrimCallbacks(TypedValueHolder typedValueHolder) {
        this.cleaner = typedValueHolder;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        this.cleaner.clearCache();
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        this.cleaner.clearCache();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        // Clears the cache at every trim level, because the level i is ignored.
        this.cleaner.clearCache();
    }
}

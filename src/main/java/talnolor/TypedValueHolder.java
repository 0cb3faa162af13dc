/*
 * Holds a per-instance np8 cache of TypedValue objects. clearCache calls the cache's d while
 * holding this instance's lock.
 */
package talnolor;

import android.util.TypedValue;

public final class TypedValueHolder {
    public final np8<TypedValue> typedValueCache = new np8<>();

    public final void clearCache() {
        synchronized (this) {
            this.typedValueCache.d();
        }
    }
}

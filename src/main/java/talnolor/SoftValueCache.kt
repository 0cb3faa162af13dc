/*
 * Keeps one softly referenced value; when the collector has cleared it, or the factory returned
 * null, getOrCreate calls the factory again.
 */
package talnolor

import java.lang.ref.SoftReference

class SoftValueCache<T> {
    @Volatile
    var cachedValue: SoftReference<T?> = SoftReference(null)

    @Synchronized
    fun getOrCreate(factory: () -> T?): T? {
        cachedValue.get()?.run { return this }
        return factory().also {
            cachedValue = SoftReference(it)
        }
    }
}

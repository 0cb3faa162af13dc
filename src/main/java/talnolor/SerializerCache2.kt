/*
 * Concurrent map from a serial descriptor to a per-descriptor map of typed keys; lookup returns
 * the stored value cast to the key's type, or null.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.concurrent.ConcurrentHashMap

internal class SerializerCache2 {
    private val cache = ConcurrentHashMap<
            SerialDescriptor,
            Map<SerializerCache2.CacheKey<*>, Any?>
            >(16)

    @Suppress("UNCHECKED_CAST")
    fun <T> lookup(descriptor: SerialDescriptor, key: CacheKey<T>): T? {
        val currentParsed = cache[descriptor]?.get(key)
        return currentParsed as T?
    }

    class CacheKey<T>
}

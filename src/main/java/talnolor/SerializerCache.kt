/*
 * Caches the serializer computed for each class, keyed by its Java class. The result, null
 * included, is wrapped in an entry so that it is stored.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SerializerCache<T : Any>(
    private val compute: (KClass<*>) -> KSerializer<T>?
) : SerializerProvider<T> {

    // One computed entry per Java class
    private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    override operator fun get(key: KClass<Any>): KSerializer<T>? =
        cache.getOrPut(key.java) { CacheEntry(compute(key)) }.serializer
    }

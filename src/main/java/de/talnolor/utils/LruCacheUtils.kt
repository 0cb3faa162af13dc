package de.talnolor.utils

import android.util.LruCache

/**
 * Utility inline function to nicely use the useful getOrPut([key], [valueProducer]) kotlin method with LruCache
 */
public inline fun <Key, Value : Any> LruCache<Key, Value>.getOrPut(key: Key, valueProducer: () -> Value): Value {
    // A null from get counts as a miss, so the producer runs and its value is stored; two
    // concurrent misses can both run the producer.
    return get(key) ?: valueProducer().also { put(key, it) }
}

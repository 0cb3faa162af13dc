package de.talnolor.utils

import android.util.SparseArray
import java.util.concurrent.Callable

/**
 * The value cached under [key], else the one [producer] builds, which is cached from then on;
 * a producer that fails gives [defaultValue], which is not cached, so the next call tries again.
 */
fun <T> SparseArray<T>.getOrPutCatching(key: Int, defaultValue: T, producer: Callable<out T>): T {
    get(key)?.let { return it }
    val value = try {
        producer.call()
    } catch (e: Exception) {
        return defaultValue
    }
    put(key, value)
    return value
}

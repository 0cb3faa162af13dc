/*
 * Looks up a stored JSON string by key through the DAO and decodes it with the given serializer on
 * Dispatchers.Default. Returns null when the key has no value or decoding throws
 * SerializationException.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer

class SearchDataRepository(val scope: CoroutineScope, val dataSource: ScopedDao) {
    /** Reads the value stored for [s] and decodes it with [b]. */
    suspend fun <T : Any> resolveFirstMatch(s: String, b: KSerializer<T>) : T? {
        // The lookup runs in the caller's context. Only the decoding moves to Default.
        val json = dataSource.dao.getValue(s) ?: return null
        return withContext(Dispatchers.Default) {
            decode(b, json)
        }
    }

    private fun <T> decode(b: KSerializer<T>, s: String) : T? {
        return try {
            JsonConfig.json.decodeFromString(b, s)
        } catch (e: kotlinx.serialization.SerializationException) {
            null
        }
    }
}

/*
 * Memoizes composable content by key, reusing an entry's content while its hash and value are
 * unchanged and replacing the entry otherwise. Value lookups fall back to a saved-value holder for
 * keys with no entry.
 */
package talnolor

class ContentCache(
    val key: StateRenderer,
    private val savedValueSource: () -> SavedValueHolder
) {

    inner class CacheEntry(
        var hash: Int,
        val key: Any?,
        val value: Any?
    ) {
        var content: ComposableContent? = null
    }

    val entries = mutableMapOf<Any?, CacheEntry>()

    fun getOrCreateContent(hash: Int, key: Any?, value: Any?): ComposableContent {
        val map = entries
        val cached = map[key]
        // A key match alone is not enough: a different hash or an unequal value replaces the
        // entry, and its old content is discarded.
        if (cached != null && cached.hash == hash && cached.value == value) {
            return cached.content
                ?: ComposableContent(1403994769, CachedItemContent(this, cached), true).also { cached.content = it }
        }
        val newEntry = CacheEntry(hash, key, value)
        map.put(key, newEntry)
        return newEntry.content
            ?: ComposableContent(1403994769, CachedItemContent(this, newEntry), true).also { newEntry.content = it }
    }

    fun lookupValue(key: Any?): Any? {
        if (key == null) {
            return null
        }
        val entry = entries[key]
        return if (entry != null) {
            entry.value
        } else {
            val heldValues = savedValueSource()
            val index = heldValues.findIndex(key)
            // An index of -1 means the holder has no value for the key.
            if (index != -1) {
                heldValues.valueAt(index)
            } else null
        }
    }
}

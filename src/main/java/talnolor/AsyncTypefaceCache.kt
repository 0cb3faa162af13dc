package talnolor

/**
 * Cache for async typeface results, looked up by font and loader key.
 */
class AsyncTypefaceCache {
    val resultCache = BoundedCache<CacheKey, AsyncResult>(16)
    /**
     * Null results go into their own map, so a failed lookup is cached and is not retried.
     */
    val nullResultCache = KeyValueMap<CacheKey, AsyncResult>(0)
    val cacheLock: LockObject = LockObject()

    /** Used to synchronously store a result in the cache. */
    fun storeResult(font: FontListState, loaderKey: FontLoader, result: Any?) {
        // The loader contributes no key, so entries are keyed by the font alone.
        val cacheKey = CacheKey(font, null)
        synchronized(cacheLock) {
            if (result == null) {
                nullResultCache.put(cacheKey, AsyncResult(null))
            } else {
                resultCache.put(cacheKey, AsyncResult(result))
            }
        }
    }

    /**
     * Used to load the given [font] from the cache.
     *
     * If the font is not cached, the font is loaded using [loader] and stored in the cache.
     */
    suspend fun loadTypeface(
        font: FontListState,
        loaderKey: FontLoader,
        loader: suspend () -> Any?
    ): Any? {
        val cacheKey = CacheKey(font, null)

        // The lock is released before the loader runs, so concurrent callers with the same key may
        // each load; the last one to store wins.
        synchronized(cacheLock) {
            val cachedResult = resultCache.get(cacheKey)
                ?: nullResultCache.get(cacheKey)
            if (cachedResult != null) {
                return cachedResult.result
            }
        }

        val result = loader()

        // Once loaded, we store the `result` and return it directly.
        synchronized(cacheLock) {
            if (result == null) {
                nullResultCache.put(cacheKey, AsyncResult(null))
            } else {
                resultCache.put(cacheKey, AsyncResult(result))
            }
        }

        return result
    }

    data class CacheKey(val font: FontListState, val loaderKey: Any?) {
        override fun toString(): String {
            return "Key(font=$font, loaderKey=$loaderKey)"
        }
    }

    /**
     * Equality compares the wrapped result, so a null result equals any other null result.
     */
    class AsyncResult(val result: Any?) {
        override fun equals(other: Any?): Boolean {
            if (other !is AsyncResult) return false
            return result == other.result
        }

        override fun hashCode(): Int {
            return result?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "AsyncTypefaceResult(result=$result)"
        }
    }
}

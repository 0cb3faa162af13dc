/*
 * Delivers queued invalidations to each scope map's change callback, then asks the cache to drain,
 * and repeats until drain returns false.
 */
package talnolor

class FlushLoop(private val cache: FlushableCache) : () -> Unit {
    override fun invoke() {
        while (true) {
            // Deliver pending invalidations to each scope map, unless a notification pass is already running.
            synchronized(cache.scopeMaps) {
                // The isNotifying flag is read and set under the scopeMaps lock, so notification
                // passes cannot overlap.
                if (!cache.isNotifying) {
                    cache.isNotifying = true
                    try {
                        cache.scopeMaps.forEach { scopeMap ->
                            scopeMap.invalidated.forEach { scopeMap.onChanged(it) }
                            scopeMap.invalidated.clear()
                        }
                    } finally {
                        cache.isNotifying = false
                    }
                }
            }
            if (!cache.drain()) break
        }
    }
}

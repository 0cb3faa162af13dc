/*
 * Under the registry lock, puts each cacheable ResultEvent into the cache keyed by subscriber, and
 * removes that subscriber's entry for any non-cacheable event.
 */
package talnolor

class ResultObserver(val registry: ResultRegistry, val subscriber: ResultSubscriber) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val resultEvent = o as ResultEvent
        synchronized(registry.lock) {
            if (resultEvent.isCacheable()) {
                val x = registry.cache
                val key = subscriber
                x.put(key, resultEvent)
            } else {
                val x2 = registry.cache
                val key2 = subscriber
                x2.remove(key2)
            }
        }
    }
}

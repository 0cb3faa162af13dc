/*
 * Keeps an immutable map in a volatile field and replaces it copy-on-write through
 * compare-and-set, so reads never lock; getOrCreate only ever fills the null key.
 */
package talnolor

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class LazyValueCache<K : Any, V : Any> {

    init {
        ConcurrentSupport.ensureAvailable()
    }

    @Volatile
    private var current: Any = emptyMap<K?, V>()

    @Suppress("UNCHECKED_CAST")
    fun get(key: K): V? = (current as Map<K?, V>)[key]

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(producer: (K?) -> V): V {
        while (true) {
            val old = current as Map<K?, V>
            // A value already stored under null is returned without running the producer.
            old[null]?.let { return it }

            val new = HashMap<K?, V>(old)
            // Under contention the producer can run more than once; only the value whose map wins
            // the swap is returned and kept.
            val forKey = producer(null)
            new[null] = forKey

            // Retry the swap as long as no other thread has replaced the map in the meantime
            do {
                // If another thread swapped first, the outer loop rereads the map and may return
                // that thread's value.
                if (CURRENT_UPDATER.compareAndSet(this, old, new)) return forKey
            } while (CURRENT_UPDATER.get(this) === old)
        }
    }

    companion object {
        private val CURRENT_UPDATER: AtomicReferenceFieldUpdater<LazyValueCache<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LazyValueCache::class.java,
                Any::class.java,
                "current"
            ) as AtomicReferenceFieldUpdater<LazyValueCache<*, *>, Any>
    }

}

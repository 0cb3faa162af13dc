/*
 * Pools char arrays for reuse under a lock on the instance, keeping the pooled total below
 * MAX_CHARS_IN_POOL.
 */
package talnolor

open class CharArrayPool {

    private val pool = ArrayDeque<CharArray>()
    private var pooledSize: Int = 0

    fun recycle(array: CharArray) {
        synchronized(this) {
            if (pooledSize + array.size < MAX_CHARS_IN_POOL) {
                pooledSize += array.size
                pool.addLast(array)
            }
        }
    }

    fun take(size: Int): CharArray {
        return synchronized(this) {
            // Hands back the last recycled array whatever its length; size applies only when the
            // pool is empty.
            pool.removeLastOrNull()?.also {
                pooledSize -= it.size
            }
        } ?: CharArray(size)
    }

}

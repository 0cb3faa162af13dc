/*
 * Keeps up to maxSize released objects in an array used as a stack. acquire pops the most recently
 * released one, or returns null when the pool is empty. release returns false when the pool is
 * full.
 */
package talnolor

/**
 * Simple fixed-size pool of reusable objects.
 */
open class ObjectPool<T : Any>(
    maxSize: Int
) {
    private val items: Array<Any?>
    private var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    open fun acquire(): T? = if (size > 0) {
        val result: T
        val lastIndex = size - 1
        val items = items
        @Suppress("UNCHECKED_CAST")
        result = items[lastIndex] as T
        // Clearing the slot drops the pool's reference to the object it hands out.
        items[lastIndex] = null
        size--
        result
    } else {
        null
    }

    /**
     * @return True if the item was added to the pool, false otherwise
     */
    open fun release(instance: T): Boolean {
        // Searches the whole array by identity, so releasing an instance the pool already holds
        // throws IllegalStateException.
        check(!items.any { it === instance }) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}

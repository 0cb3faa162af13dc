/*
 * Iterator over positions 0 until limit that leaves reading and removal to subclasses through
 * computeItem and removeAt.
 */
package talnolor

abstract class IndexedMutableIterator<T>(@JvmField var limit: Int) : MutableIterator<T> {
    @JvmField
    var index = 0

    @JvmField
    var state = false

    final override fun hasNext(): Boolean = index < limit

    final override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val item = computeItem(index)
        index++
        state = true
        return item
    }

    /**
     * Removal is allowed once per next call; stepping index back lets the element shifted into the
     * freed slot be read next, and limit shrinks by one to match.
     */
    final override fun remove() {
        if (!state) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        removeAt(--index)
        limit--
        state = false
    }

    abstract fun computeItem(index: Int): T

    abstract fun removeAt(index: Int)
}

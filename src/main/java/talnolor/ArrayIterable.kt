package talnolor

/**
 * An IterableSource backed by an array.
 */
class ArrayIterable<T>(val items: Array<T>) : IterableSource<T> {
    /**
     * Each call returns a fresh iterator, so the source can be iterated repeatedly.
     */
    override fun iterator(): Iterator<T> {
        return items.iterator()
    }
}

package de.talnolor.utils

/**
 * A convenience class for types which are iterable, have a [size] and can be
 * accessed by index via [get].
 */
class TalnolorIterable<T>(
    val size: () -> Int,
    val get: (Int) -> T?
) : Iterable<T> {
    /**
     * Collects all elements into a list.
     */
    fun asList() = asIterable().toList()

    /**
     * Each call returns a fresh iterator starting at index 0, and size() is re-read on every
     * hasNext, so growth or shrinkage during iteration is seen.
     */
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private var index = 0

            override fun hasNext() = index < size()

            /**
             * A null from get ends iteration with IndexOutOfBoundsException, so every index below
             * size must yield a non-null element.
             */
            override fun next() = get(index++) ?: throw IndexOutOfBoundsException()
        }
    }
}

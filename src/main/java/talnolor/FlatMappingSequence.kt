/*
 * Lazily flattens a source. Each outer element is transformed and turned into an inner iterator,
 * and the inner elements come out in order. Outer elements whose inner iterator is empty are
 * skipped. A three-value state lets hasNext be called repeatedly without advancing.
 */
package talnolor

class FlatMappingSequence<T, R, E>(
    private val sequence: IterableSource<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : IterableSource<E> {
    override fun iterator(): Iterator<E> = FlatteningIterator()

    private inner class FlatteningIterator : Iterator<E> {
        private val outerIterator: Iterator<T> = sequence.iterator()
        private var currentIterator: Iterator<E>? = null
        // 0 = undetermined, 1 = next element ready, 2 = exhausted
        private var state: Int = 0

        // Keeps the current inner iterator while it has elements. Otherwise it pulls outer
        // elements until one yields a non-empty inner iterator. When the outer source runs dry it
        // sets state 2 and drops the inner iterator, so later calls return false at once.
        private fun advance(): Boolean {
            val iter = currentIterator
            if (iter != null && iter.hasNext()) {
                state = 1
                return true
            }
            while (outerIterator.hasNext()) {
                val value = outerIterator.next()
                val transformed = iterator(transformer(value))
                if (transformed.hasNext()) {
                    currentIterator = transformed
                    state = 1
                    return true
                }
            }
            state = 2
            currentIterator = null
            return false
        }

        override fun hasNext(): Boolean {
            val s = state
            return when {
                s == 1 -> true
                s == 2 -> false
                else -> advance()
            }
        }

        override fun next(): E {
            when (state) {
                1 -> {}
                2 -> throw NoSuchElementException()
                else -> {
                    if (!advance()) {
                        throw NoSuchElementException()
                    }
                }
            }
            // Resetting to 0 makes the next call check the current inner iterator again before any
            // outer element is read.
            state = 0
            return currentIterator!!.next()
        }
    }
}

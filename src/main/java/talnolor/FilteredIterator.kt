/*
 * Walks a FilteredSequence lazily: hasNext searches the source for the next qualifying item and
 * caches it, and next returns that item and resets state so the following call searches again.
 */
package talnolor

class FilteredIterator<T>(val parent: FilteredSequence<T>) : Iterator<T> {
    val sourceIterator = parent.sequence.iterator()
    var nextItem: T? = null

    // -1: not yet computed, 0: exhausted, 1: nextItem is ready
    var state = -1

    fun computeNext() {
        while (sourceIterator.hasNext()) {
            val item = sourceIterator.next()
            // An item is kept when the predicate result equals negate, so negate true keeps
            // matches and negate false keeps non-matches.
            if (parent.predicate(item) == parent.negate) {
                nextItem = item
                state = 1
                return
            }
        }
        state = 0
    }


    override fun hasNext(): Boolean = (state == -1).also {
        if (it) {
            computeNext()
        }
    }.let {
        state == 1
    }

    override fun next(): T {
        if (hasNext()) {
            val result = nextItem
            nextItem = null
            state = -1
            return result as T
        } else {
            throw NoSuchElementException()
        }
    }
}

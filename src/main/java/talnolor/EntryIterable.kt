/*
 * Each iterator() call wraps a fresh iterator over iteratorFactory.elements in an EntryIterator.
 */
package talnolor

class EntryIterable<T>(private val iteratorFactory: ArrayIteratorProvider) : Iterable<Entry<T>> {
    override fun iterator(): Iterator<Entry<T>> {
        return EntryIterator<T>(iteratorFactory.elements.iterator())
    }

}

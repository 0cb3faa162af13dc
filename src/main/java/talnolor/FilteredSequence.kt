/*
 * Each iteration gets a fresh FilteredIterator over the wrapped sequence.
 */
package talnolor

class FilteredSequence<T>(
    val sequence: Sequence<T>, val negate: Boolean, val predicate: Function1<T, Boolean>
) : Sequence<T> {
    override fun iterator(): Iterator<T> = FilteredIterator(this)
}

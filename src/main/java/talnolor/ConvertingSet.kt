/*
 * Presents a MutableSet of From as a MutableSet of To, converting elements on the way in with
 * convert and on the way out with convertTo. Every read and write goes straight to the delegate,
 * so changes show through both views. A lookup only succeeds if convert maps the element to a From
 * the delegate already holds.
 */
package talnolor

internal class ConvertingSet<From, To>(
    private val delegate: MutableSet<From>,
    private val convertTo: (From) -> To,
    private val convert: (To) -> From
) : MutableSet<To> {

    override val size: Int get() = delegate.size

    override fun add(element: To) =
        delegate.add(convert(element))

    override fun addAll(elements: Collection<To>) =
        delegate.addAll(elements.toDelegateList())

    override fun clear() =
        delegate.clear()

    override fun contains(element: To) =
        delegate.contains(convert(element))

    override fun containsAll(elements: Collection<To>) =
        delegate.containsAll(elements.toDelegateList())

    /**
     * Equal to any Set holding the same converted elements, checked in both directions against a
     * list of the delegate converted to To.
     */
    override fun equals(other: Any?) = other != null &&
            (other as? Set<*>)?.run {
                val converted = delegate.toTargetList()
                containsAll(converted) && converted.containsAll(this)
            } ?: false

    override fun hashCode() = delegate.hashCode()

    override fun isEmpty() = delegate.isEmpty()

    override fun iterator() = object : MutableIterator<To> {

        private val inner = delegate.iterator()

        override fun hasNext() = inner.hasNext()

        override fun next(): To {
            return convertTo(inner.next())
        }

        // Removing through the iterator removes the underlying From element.
        override fun remove() =
            inner.remove()
    }

    override fun remove(element: To) =
        delegate.remove(convert(element))

    override fun removeAll(elements: Collection<To>) =
        delegate.removeAll(elements.toDelegateList())

    override fun retainAll(elements: Collection<To>) =
        delegate.retainAll(elements.toDelegateList())

    override fun toString() =
        delegate.toTargetList().toString()

    /**
     * Bulk operations convert the whole batch first, so the delegate compares From values with
     * From values.
     */
    private fun Collection<To>.toDelegateList() =
        this.map { convert(it) }

    private fun Collection<From>.toTargetList() =
        this.map { convertTo(it) }

}

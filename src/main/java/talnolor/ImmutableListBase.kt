/*
 * Base for persistent lists that builds most list operations from a few members left to
 * subclasses: indexOf, removeAt, listIterator(Int), builder and a predicate-based removeAll.
 * Changes return a PersistentList, and a remove that finds nothing returns this same instance.
 * Iteration and sublists go through listIterator(0) and SubList views.
 */
package talnolor

abstract class ImmutableListBase<E> : AbstractList<E>(), PersistentList<E> {

    /**
     * Returns an immutable list containing all elements of this list plus the specified
     * [elements]. The order of elements is preserved.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // The builder keeps the given elements in their iteration order after the existing ones.
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    final override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        // Only the first equal element is removed.
        return if (index == -1) this else removeAt(index)
    }

    final override fun removeAll(elements: Collection<E>): PersistentList<E> = removeAll(CollectionFilter(elements))

    private class CollectionFilter<E>(private val collection: Collection<E>) : (E) -> Boolean {
        override fun invoke(p1: E): Boolean {
            // Membership uses the given collection's own contains, so its cost depends on that
            // collection type.
            return p1 in collection
        }

    }
    /**
     * contains and containsAll rest on indexOf, so presence is judged by equals.
     */
    final override fun contains(element: E): Boolean = indexOf(element) != -1

    final override fun containsAll(elements: Collection<E>): Boolean =
        elements.all { it in this }

    final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    final override fun iterator(): Iterator<E> {
        return listIterator(0)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return SubList(this, fromIndex, toIndex)
    }
}

/*
 * Declares a list whose add, remove, set and filter operations each return a ProfileList, plus a
 * sublist from an index and a builder conversion.
 */
package talnolor

interface ProfileList<E> : List<E>, Collection<E> {
    fun filter(collectionFilter: CollectionFilter): ProfileList<E>

    fun set(index: Int, element: E): ProfileList<E>

    fun remove(element: E): ProfileList<E>

    fun removeAll(elements: Collection<E>): ProfileList<E>

    fun add(index: Int, element: E): ProfileList<E>

    fun add(element: E): ProfileList<E>

    fun addAll(c: Collection<E>): ProfileList<E>

    fun sublistFrom(fromIndex: Int): ProfileList<E>

    fun toBuilder(): SnapshotMutableList
}

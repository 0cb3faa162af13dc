/*
 * A mutable set whose elements are the keys of a HashMapBase; each operation delegates to that
 * map, and size is the map's entry count. Bulk operations and remove call checkIsMutable on the
 * map before changing anything. EMPTY shares one set built over HashMapBase.Empty.
 */
package talnolor

import java.io.Serializable

internal class MapBackedSet<E>(
    private val backing: HashMapBase<E, *>
) : AbstractSizedSet<E>(), Serializable {
    /**
     * Without arguments, the set gets a new, empty map of its own.
     */
    constructor() : this(backing = HashMapBase<E, Any?>())

    /**
     * Reports true when addKey returns a non-negative value and false for a negative one.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = HashMapBase.KeysIterator(backing)

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element)
        // A negative index means the element is absent, so nothing is removed and false is
        // returned.
        if (index < 0) return false

        backing.removeKeyAt(index)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override val size: Int
        get() = backing.entryCount

    internal companion object {
        internal val EMPTY = MapBackedSet<Any>(backing = HashMapBase.Empty)
    }
}

/*
 * Acts as a mutable entry-set view over a BackingMap. Size, emptiness, iteration, clear and
 * containsAll are delegated to the map, so the set and the map always agree. Adding entries throws
 * UnsupportedOperationException. removeAll and retainAll first check that the map is mutable, then
 * use AbstractMutableSet's defaults, which go through iterator().
 */
package talnolor

class MapEntrySet2<K, V>(private val backingMap: BackingMap<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size get() = backingMap.entryCount

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return BackingMap.EntryIterator(backingMap)
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun add(element: MutableMap.MutableEntry<K, V>) = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>) = throw UnsupportedOperationException()

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return backingMap.containsAllEntries(elements)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // The check runs before any iteration, so a map that refuses changes fails before any
        // entry is touched.
        backingMap.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkMutable()
        return super.retainAll(elements)
    }
}

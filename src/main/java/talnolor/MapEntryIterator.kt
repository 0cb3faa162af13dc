/*
 * Mutable iterator over a PersistentHashMapBuilder's entries that hands every call, including
 * remove, to a TrieIterator.
 */
package talnolor

internal class MapEntryIterator<K, V>(map: PersistentHashMapBuilder<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>> {
    /**
     * Built with eight ArrayMapIterator objects, each given this iterator.
     */
    private val entries = TrieIterator(map, Array(8) { ArrayMapIterator<K, V>(this) })

    override fun hasNext(): Boolean {
        return this.entries.hasNext()
    }

    override fun next(): MutableMap.MutableEntry<K, V> {
        return this.entries.next()
    }

    override fun remove() {
        this.entries.remove()
    }
}

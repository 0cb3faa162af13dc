/*
 * Entry-set view over a PersistentHashMapSnapshot. Size and membership read the map directly, and
 * iteration walks the map's node tree.
 */
package talnolor

class MapEntrySet<K, V>(private val map: PersistentHashMapSnapshot<K, V>) : AbstractSet<MutableMap.MutableEntry<K, V>>() {
    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = when (val v = map[element.key]) {
        // A null lookup result is ambiguous, so containsKey tells a key mapped to null apart from
        // an absent key.
        null -> element.value == null && map.containsKey(element.key)
        else -> v == element.value
    }
    override val size: Int get() = map.size

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        MapEntryArray(map.node, Array(8) { EntryIterator<K, V>() })
}

/*
 * Checks and removes entries through the backing map of the MapEntrySet2 this set is cast to. Any
 * element that is not a Map.Entry returns false.
 */
package talnolor

abstract class MapEntrySetBase<out E : Map.Entry<K, V>, K, V> : AbstractSizedSet<E>() {
    final override operator fun contains(element: @UnsafeVariance E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        val entry = element
        return (this@MapEntrySetBase as MapEntrySet2<K, V, *>).backingMap.containsEntry(entry)
    }

    final override fun remove(element: @UnsafeVariance E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        val entry = element
        val backingMap = (this@MapEntrySetBase as MapEntrySet2<K, V, Any>).backingMap
        // The frozen check comes before the lookup, so a frozen map is checked even when the entry
        // would not match.
        backingMap.checkNotFrozen()
        val index = backingMap.findKeyIndex(entry.key as K)
        // Both key and value must match: an existing key with a different value leaves the map
        // unchanged.
        if (index < 0 || backingMap.values!![index] != entry.value) return false
        backingMap.removeAt(index)
        return true
    }
}

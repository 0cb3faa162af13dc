package talnolor

/**
 * Subclasses must be MapBuilder instances; every view casts this to MapBuilder and fails with
 * ClassCastException otherwise.
 */
abstract class MapViewBase<K, V> : java.util.AbstractMap<K, V>(), MutableMap<K, V> {

    // The views are backed by the builder that extends this class
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = EntrySetView(this as MapBuilder<K, V>)

    final override val keys: MutableSet<K>
        get() = KeySetView(this as MapBuilder<K, V>)

    /**
     * Size comes from the builder's count and is not worked out by walking the entries.
     */
    final override val size: Int
        get() = (this as MapBuilder<K, V>).count

    final override val values: MutableCollection<V>
        get() = ValuesView(this as MapBuilder<K, V>)
}

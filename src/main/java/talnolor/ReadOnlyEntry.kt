/*
 * Immutable map entry whose equals and hashCode follow the Map.Entry contract, so it equals any
 * entry with the same key and value.
 */
package talnolor

/**
 * Read-only [Map.Entry] holding a fixed key and value.
 */
open class ReadOnlyEntry<K, V>(@JvmField val entryKey: K, @JvmField val entryValue: V) : Map.Entry<K, V> {
    final override val key: K
        get() = entryKey

    override val value: V
        get() = entryValue

    final override fun toString(): String = "$entryKey=$value"

    final override fun hashCode(): Int {
        return (value?.hashCode() ?: 0) xor (entryKey?.hashCode() ?: 0)
    }

    final override fun equals(other: Any?): Boolean {
        // Null and objects that are not entries compare unequal.
        val entry = other as? Map.Entry<*, *>
        return entry != null && entry.key == entryKey && entry.value == value
    }
}

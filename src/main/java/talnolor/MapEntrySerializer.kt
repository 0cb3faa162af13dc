/*
 * Serializes a Map.Entry as a map-kind structure with a "key" and a "value" element. It reuses
 * KeyValueSerializer for the encoding and rebuilds decoded pairs as MapEntry instances.
 */
package talnolor

class MapEntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {
    override val descriptor = buildSerialDescriptor("kotlin.collections.Map.Entry", StructureKind.MAP) {
        element("key", keySerializer.descriptor)
        element("value", valueSerializer.descriptor)
    }
    override val Map.Entry<K, V>.key get() = this.key
    override val Map.Entry<K, V>.value get() = this.value
    override fun toResult(key: K, value: V): Map.Entry<K, V> = MapEntry(key, value)

    /**
     * Equality only holds against another MapEntry with equal key and value, so it never equals
     * another Map.Entry type that holds the same pair.
     */
    class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MapEntry<*, *>) return false

            if (key != other.key) return false
            if (value != other.value) return false

            return true
        }
        override fun hashCode(): Int {
            // Null keys and values hash as 0, consistent with the null-tolerant comparison in
            // equals.
            var result = key?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }
        override fun toString(): String = "MapEntry(key=$key, value=$value)"
    }
}

/*
 * Implements the MapLikeSerializer hooks with a LinkedHashMap as the mutable builder, so entry
 * order is kept, under a LinkedHashMap-named descriptor.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class LinkedHashMapSerializer<K, V>(
        kSerializer: KSerializer<K>, vSerializer: KSerializer<V>
) : MapLikeSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = MapDescriptor(
            "kotlin.collections.LinkedHashMap",
            kSerializer.descriptor, vSerializer.descriptor)

    override fun createEmpty() = LinkedHashMap<K, V>()

    /**
     * Counts key and value separately, so three entries give 6.
     */
    override fun LinkedHashMap<K, V>.sizeOf() = size * 2

    override fun LinkedHashMap<K, V>.clearEntries(size: Int) {}

    override fun Map<K, V>.entryIterator() = entries.iterator()

    override fun Map<K, V>.entryCount() = size

    /**
     * A LinkedHashMap input is returned uncopied; other maps are copied in iteration order.
     */
    override fun Map<K, V>.toMutableMap(): LinkedHashMap<K, V> = if (this is LinkedHashMap<K, V>) this else LinkedHashMap(this)

    override fun LinkedHashMap<K, V>.fromMutableMap() = this
}

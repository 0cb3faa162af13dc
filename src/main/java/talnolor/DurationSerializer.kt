/*
 * Serializes DateTimeUnit.TimeBased as a structure with one Long element, nanoseconds, at index 0.
 * The descriptor is built by DescriptorFactory on first access and then reused. serialize writes
 * that single element, and deserialize reads it back by either of the two decoding paths that
 * kotlinx.serialization offers.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationSerializer : KSerializer<DateTimeUnit.TimeBased> {

    /**
     * PUBLICATION mode lets concurrent first accesses each run the factory, but all callers end up
     * with the same stored descriptor.
     */
    val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorFactory)

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value

    override fun serialize(encoder: Encoder, value: DateTimeUnit.TimeBased) {
        val h = encoder.beginStructure(descriptor)
        h.encodeLongElement(DurationSerializer.descriptor, 0, value.nanoseconds)
        h.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.TimeBased {
        var obj: Any? = null
        // Starts true because the sequential path always reads the field; the other path resets it
        // and sets it again only when index 0 appears.
        var hasNanoseconds = true
        val h = decoder.beginStructure(descriptor)
        // Sequential decoding hands over elements in declaration order, so index 0 is read
        // directly without asking for indices.
        if (h.decodeSequentially()) {
            obj = h.decodeLongElement(DurationSerializer.descriptor, 0)
        } else {
            hasNanoseconds = false
            var flag = true
            var l2 = 0L
            while (flag) {
                val e = h.decodeElementIndex(DurationSerializer.descriptor)
                // -1 is the decoder's end-of-structure marker and ends the loop.
                if (e == -1) {
                    flag = false
                } else if (e == 0) {
                    // A repeated field overwrites the earlier value, so the last one wins.
                    l2 = h.decodeLongElement(DurationSerializer.descriptor, 0)
                    hasNanoseconds = true
                } else {
                    throw UnknownFieldException(e)
                }
            }
            obj = l2
        }
        h.endStructure(descriptor)
        // The check runs after endStructure, so input without the field is still fully consumed
        // before this throws.
        if (!hasNanoseconds) {
            throw MissingFieldException("nanoseconds", descriptor.serialName)
        }
        return DateTimeUnit.TimeBased(obj as Long)
    }

    object DescriptorFactory : () -> SerialDescriptor {

        override fun invoke(): SerialDescriptor {
            return buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
                element<Long>("nanoseconds")
            }
        }
    }
}

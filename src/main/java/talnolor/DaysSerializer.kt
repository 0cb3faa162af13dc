/*
 * Serializes DateTimeUnit.DayBased as a structure with one Int element named "days", and builds
 * the unit back from it.
 */
package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DaysSerializer : KSerializer<DateTimeUnit.DayBased> {

    /**
     * PUBLICATION mode lets racing threads each build a descriptor, but only one instance is ever
     * published.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
            element<Int>("days")
        }
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.DayBased {
        val composite = decoder.beginStructure(descriptor)
        var days: Int? = null

        // Formats that promise elements in order are read directly; others are read by index until
        // DECODE_DONE, where a repeated "days" keeps the last value and any other index throws.
        if (composite.decodeSequentially()) {
            days = composite.decodeIntElement(descriptor, 0)
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> days = composite.decodeIntElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw SerializationException("Unexpected index: $index")
                }
            }
        }

        composite.endStructure(descriptor)

        // An input without "days" throws MissingFieldException naming the field and the
        // descriptor's serial name.
        return DateTimeUnit.DayBased(
            days = days ?: throw MissingFieldException("days", descriptor.serialName),
        )
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.DayBased) {
        encoder.beginStructure(descriptor).run {
            encodeIntElement(descriptor, 0, value.days)
            endStructure(descriptor)
        }
    }
}

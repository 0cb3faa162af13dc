/*
 * Converts TimeZoneId.MonthBased to and from a structure with one Int element, "months", at index
 * 0. The descriptor is built once, on first use, by DescriptorFactory. Reading supports both
 * sequential decoders and the index-driven loop and fails when the element never appears.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object MonthBasedSerializer : KSerializer<TimeZoneId.MonthBased> {
    /**
     * PUBLICATION mode lets concurrent first reads each run the factory, but all of them then see
     * one published descriptor.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorFactory)

    override fun serialize(encoder: Encoder, value: TimeZoneId.MonthBased) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.months)
        }
    }

    override fun deserialize(decoder: Decoder): TimeZoneId.MonthBased {
        // seen0 is needed because firstElement's default of 0 is also a valid month count.
        var firstElement = 0
        var seen0 = false
        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                // sequential decoding protocol.
                firstElement = decodeIntElement(descriptor, 0)
                seen0 = true
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // If index 0 appears twice, the later value wins.
                        firstElement = decodeIntElement(descriptor, 0)
                        seen0 = true
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    else -> {
                        // unknown index
                        throwUnknownIndexException(index)
                    }
                }
            }
            // endStructure runs only after all elements are read, so the decoder can check that
            // the structure is complete.
            endStructure(descriptor)
        }
        if (!seen0) {
            // For input with no months element, this throws even though firstElement holds 0.
            throw MissingFieldException("months", descriptor.serialName)
        }
        // For input with months = 3, this returns MonthBased(3).
        return TimeZoneId.MonthBased(firstElement)
    }
}

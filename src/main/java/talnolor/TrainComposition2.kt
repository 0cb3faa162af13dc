/*
 * Holds one train composition group and its kotlinx.serialization serializer under the serial name
 * de.talnolor.hci.model.HCITrainCompositionGR. Decoding reads g, tcgX and r in fixed order or by
 * reported index, tracks each key seen in a bitmask, and rejects input that lacks g or tcgX.
 * Encoding always writes the group and composition and writes the reserved flag only when it is
 * true or defaults are requested.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal class TrainComposition2 {
    /**
     * Null until decoded, but g is required on input and encoding asserts non-null, so serializing
     * an instance whose group is null throws NullPointerException.
     */
    var group: String? = null


    var composition: Int = 0

    var reserved: Boolean = false

    companion object {
        fun serializer(): KSerializer<TrainComposition2> = TrainCompositionSerializer
    }

    @OptIn(InternalSerializationApi::class)
    internal object TrainCompositionSerializer : GeneratedSerializer<TrainComposition2> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITrainCompositionGR", this, 3).apply {
            // g and tcgX must be present; r may be missing and then stays false.
            addElement("g", isOptional = false)
            addElement("tcgX", isOptional = false)
            addElement("r", isOptional = true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Order matches the descriptor indexes; the group serializer is non-nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), Boolean.serializer())

        override fun deserialize(decoder: Decoder): TrainComposition2 {
            // Bit 0x1 marks g, 0x2 tcgX and 0x4 r.
            var bitMask0 = 0
            var local0: String? = null
            var local1: Int = 0
            var local2: Boolean = false
            decoder.beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                    local1 = decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                    local2 = decodeBooleanElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                } else {
                    while (true) {
                        val index = decodeElementIndex(descriptor)
                        // Keys may arrive in any order; a repeated key overwrites the earlier
                        // value.
                        if (index == CompositeDecoder.DECODE_DONE) break
                        when (index) {
                            0 -> {
                                local0 = decodeStringElement(descriptor, 0)
                                bitMask0 = bitMask0 or 0x1

                            }
                            1 -> {
                                local1 = decodeIntElement(descriptor, 1)
                                bitMask0 = bitMask0 or 0x2

                            }
                            2 -> {
                                local2 = decodeBooleanElement(descriptor, 2)
                                bitMask0 = bitMask0 or 0x4

                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                endStructure(descriptor)
            }

            // Both required bits must be set: input with only g and r gives mask 0x5, and 0x5 and
            // 0x3 is 0x1, so the missing tcgX is reported.
            if (bitMask0 and 0x3 != 0x3) throwMissingFieldException(bitMask0, 0x3, descriptor)

            return TrainComposition2().apply {
                this.group = local0
                this.composition = local1
                this.reserved = local2
            }
        }

        override fun serialize(encoder: Encoder, value: TrainComposition2) {
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.group!!)
                encodeIntElement(descriptor, 1, value.composition)
                // A false flag is left out unless the format asks for defaults, and decoding
                // restores it as false.
                if (shouldEncodeElementDefault(descriptor, 2) || value.reserved) encodeBooleanElement(descriptor, 2, value.reserved)

                endStructure(descriptor)
            }
        }
    }
}

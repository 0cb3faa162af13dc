/*
 * Holds three reconstruction settings and serializes them through a hand-written
 * kotlinx.serialization serializer. serialize writes a field only when it differs from its default
 * or the format asks for defaults. deserialize records which indices appeared in a bit mask and
 * fills the rest with the same defaults, so omitted fields round-trip. Element indices 0, 1 and 2
 * must match across the descriptor, both methods and childSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.Serializable

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = ReconSettings.Serializer::class)
class ReconSettings {

    /**
     * Both object fields default to null, which is left out when encoding unless defaults are
     * forced.
     */
    var flags: ReconstructionFlags? = null
    var times: ReconstructionTimeDeviation? = null
    /**
     * Defaults to true, so only false is written unless defaults are forced.
     */
    var useCombinedComparison = true


    @Serializable
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<ReconSettings> {
        /**
         * All three elements are declared optional, so input may omit any of them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIReconstructionSettings", this, 3).apply {
            addElement("flags", true)
            addElement("times", true)
            addElement("useCombinedComparison", true)
        }

        override fun serialize(encoder: Encoder, value: ReconSettings) {
            encoder.apply {
                val desc = descriptor
                beginStructure(desc).also {
                    // Each element is skipped while at its default unless
                    // shouldEncodeElementDefault asks for it.
                    if (it.shouldEncodeElementDefault(desc, 0) || value.flags != null) it.encodeNullableSerializableElement(desc, 0, ReconstructionFlags.serializer(), value.flags)
                    if (it.shouldEncodeElementDefault(desc, 1) || value.times != null) it.encodeNullableSerializableElement(desc, 1, ReconstructionTimeDeviation.serializer(), value.times)
                    if (it.shouldEncodeElementDefault(desc, 2) || value.useCombinedComparison != true) it.encodeBooleanElement(desc, 2, value.useCombinedComparison)
                    it.endStructure(desc)
                }
            }
        }

        override fun deserialize(decoder: Decoder): ReconSettings {
            decoder.apply {
                val desc = descriptor
                val beginStructure = beginStructure(desc)
                var flags: ReconstructionFlags? = null
                var times: ReconstructionTimeDeviation? = null
                // This false never reaches a result for a missing field, because the seen mask
                // restores true below.
                var useCombinedComparison = false
                var seen = 0
                // In sequential mode the format supplies every element in order, so all bits are
                // set at once: 7 is 1, 2 and 4 combined.
                if (beginStructure.decodeSequentially()) {
                    flags = beginStructure.decodeNullableSerializableElement(desc, 0, ReconstructionFlags.serializer(), null)
                    times = beginStructure.decodeNullableSerializableElement(desc, 1, ReconstructionTimeDeviation.serializer(), null)
                    useCombinedComparison = beginStructure.decodeBooleanElement(desc, 2)
                    seen = 7
                } else {
                    loop@ while (true) {
                        // DECODE_DONE ends the loop; any index outside 0 to 2 throws
                        // UnknownFieldException.
                        when (val i = beginStructure.decodeElementIndex(desc)) {
                            CompositeDecoder.DECODE_DONE -> {
                                break@loop
                            }
                            0 -> {
                                // The earlier value is passed as the old value, so a repeated key
                                // decodes with the previous result available.
                                flags = beginStructure.decodeNullableSerializableElement(desc, 0, ReconstructionFlags.serializer(), flags)
                                seen = seen or 1
                            }
                            1 -> {
                                times = beginStructure.decodeNullableSerializableElement(desc, 1, ReconstructionTimeDeviation.serializer(), times)
                                seen = seen or 2
                            }
                            2 -> {
                                useCombinedComparison = beginStructure.decodeBooleanElement(desc, 2)
                                seen = seen or 4
                            }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }
                beginStructure.endStructure(desc)
                return ReconSettings().also {
                    // Example: input holding only times sets seen to 2, giving flags null, the
                    // decoded times, and useCombinedComparison true.
                    if ((seen and 1) != 0) it.flags = flags else it.flags = null
                    if ((seen and 2) != 0) it.times = times else it.times = null
                    if ((seen and 4) != 0) it.useCombinedComparison = useCombinedComparison else it.useCombinedComparison = true
                }
            }
        }

        /**
         * The type has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Order matches the element indices; the two object fields are nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ReconstructionFlags.serializer().nullable,
            ReconstructionTimeDeviation.serializer().nullable,
            Boolean.serializer()
        )
    }
}

/*
 * Holds seven nullable fields and serializes them with kotlinx.serialization through a
 * hand-written GeneratedSerializer. The descriptor declares every element optional. deserialize
 * collects values into locals and sets one bit for each element it sees, then builds a Stop3 and
 * copies each value whose bit is set, leaving the other fields null. serialize writes a field only
 * when it is non-null or the format asks for defaults, so a missing field and a null field both
 * decode back to null.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable
class Stop3 {
    /**
     * Every field defaults to null, the same value deserialize assigns when an element is missing.
     */
    var guessedStop: Boolean? = null
    var matchArrTime: String? = null
    var matchDepTime: String? = null
    var maxArrTime: String? = null
    var maxDepTime: String? = null
    var minArrTime: String? = null
    var minDepTime: String? = null

    // region Serializer
    object Serializer : GeneratedSerializer<Stop3> {
        /**
         * The element count of 7 must match the seven addElement calls below, and element indices
         * follow their order.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyStopMatchData", Serializer, 7).apply {
            // The second argument marks each element optional, so an input may leave out any of
            // them.
            addElement("guessedStop", true)
            addElement("matchArrTime", true)
            addElement("matchDepTime", true)
            addElement("maxArrTime", true)
            addElement("maxDepTime", true)
            addElement("minArrTime", true)
            addElement("minDepTime", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Each nullable serializer is built once and reused; the array order must match the
            // element indices in the descriptor.
            val nullableizedBooleanSerializer = BooleanSerializer.nullable
            val nullableizedStringSerializer = StringSerializer.nullable
            return arrayOf<KSerializer<*>>(
                nullableizedBooleanSerializer,
                nullableizedStringSerializer,
                nullableizedStringSerializer,
                nullableizedStringSerializer,
                nullableizedStringSerializer,
                nullableizedStringSerializer,
                nullableizedStringSerializer,
            )
        }
        @InternalSerializationApi
        override fun deserialize(decoder: Decoder): Stop3 {
            // One bit per element, from bit 0 for guessedStop to bit 6 for minDepTime.
            var localbitMask = 0
            var local0: Boolean? = null
            var local1: String? = null
            var local2: String? = null
            var local3: String? = null
            var local4: String? = null
            var local5: String? = null
            var local6: String? = null
            decoder.beginStructure(descriptor).apply {
                // Sequential mode reads all seven elements in declaration order, so every bit is
                // marked present at once.
                if (decodeSequentially()) {
                    local0 = decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, null)
                    local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                    local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                    local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                    local4 = decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                    local5 = decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                    local6 = decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                    localbitMask = 0b1111111
                } else while(true) {
                    // Elements may arrive in any order or be left out; each index decodes its own
                    // value and sets its own bit.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current local is passed as the previous value, so a repeated key
                            // is decoded with the earlier value available.
                            local0 = decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, local0)
                            localbitMask = localbitMask or 0b1
                        }
                        1 -> {
                            local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                            localbitMask = localbitMask or 0b10
                        }
                        2 -> {
                            local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                            localbitMask = localbitMask or 0b100
                        }
                        3 -> {
                            local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                            localbitMask = localbitMask or 0b1000
                        }
                        4 -> {
                            local4 = decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                            localbitMask = localbitMask or 0b10000
                        }
                        5 -> {
                            local5 = decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                            localbitMask = localbitMask or 0b100000
                        }
                        6 -> {
                            local6 = decodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
                            localbitMask = localbitMask or 0b1000000
                        }
                        // DECODE_DONE ends the loop; any index outside 0 to 6 raises
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
                // Runs after either branch so the decoder can finish the structure in both modes.
                endStructure(descriptor)
            }
            // Properties are assigned after construction because Stop3 has only a no-argument
            // constructor.
            val gen = Stop3()
            gen.let {
                // Example: an input holding only matchDepTime leaves the mask at 0b100, so only
                // that field takes its decoded value and the other six are set to null.
                if (localbitMask and 0b1 == 0)
                    it.guessedStop = null
                else
                    it.guessedStop = local0
                if (localbitMask and 0b10 == 0)
                    it.matchArrTime = null
                else
                    it.matchArrTime = local1
                if (localbitMask and 0b100 == 0)
                    it.matchDepTime = null
                else
                    it.matchDepTime = local2
                if (localbitMask and 0b1000 == 0)
                    it.maxArrTime = null
                else
                    it.maxArrTime = local3
                if (localbitMask and 0b10000 == 0)
                    it.maxDepTime = null
                else
                    it.maxDepTime = local4
                if (localbitMask and 0b100000 == 0)
                    it.minArrTime = null
                else
                    it.minArrTime = local5
                if (localbitMask and 0b1000000 == 0)
                    it.minDepTime = null
                else
                    it.minDepTime = local6
            }
            return gen
        }
        @InternalSerializationApi
        override fun serialize(encoder: Encoder, value: Stop3) {
            // The descriptor is read once and reused for every element call.
            val localdesc = descriptor
            encoder.beginStructure(localdesc).apply {
                // shouldEncodeElementDefault lets the format insist on writing null fields;
                // otherwise a null field is skipped, and decoding turns the missing field back
                // into null.
                if (shouldEncodeElementDefault(localdesc, 0) || value.guessedStop != null)
                    encodeNullableSerializableElement(localdesc, 0, BooleanSerializer, value.guessedStop)
                if (shouldEncodeElementDefault(localdesc, 1) || value.matchArrTime != null)
                    encodeNullableSerializableElement(localdesc, 1, StringSerializer, value.matchArrTime)
                if (shouldEncodeElementDefault(localdesc, 2) || value.matchDepTime != null)
                    encodeNullableSerializableElement(localdesc, 2, StringSerializer, value.matchDepTime)
                if (shouldEncodeElementDefault(localdesc, 3) || value.maxArrTime != null)
                    encodeNullableSerializableElement(localdesc, 3, StringSerializer, value.maxArrTime)
                if (shouldEncodeElementDefault(localdesc, 4) || value.maxDepTime != null)
                    encodeNullableSerializableElement(localdesc, 4, StringSerializer, value.maxDepTime)
                if (shouldEncodeElementDefault(localdesc, 5) || value.minArrTime != null)
                    encodeNullableSerializableElement(localdesc, 5, StringSerializer, value.minArrTime)
                if (shouldEncodeElementDefault(localdesc, 6) || value.minDepTime != null)
                    encodeNullableSerializableElement(localdesc, 6, StringSerializer, value.minDepTime)
                // Closes the structure after the seven optional writes, whether or not any field
                // was written.
                endStructure(localdesc)
            }
        }
    }
    // endregion
    companion object {
        /**
         * Returns the same Serializer object on every call.
         */
        fun serializer(): KSerializer<Stop3> = Serializer
    }
}

/*
 * Converts MatchMe service results to and from the serial form named
 * de.talnolor.hci.model.HCIServiceResult_MatchMe, using a custom kotlinx serializer. Each property
 * maps to a short key (common, jnyL, techMsgL, fpB, fpE, planrtTS). A property is written only
 * when it differs from its default, or when the format asks for defaults. Decoding first gathers
 * values into locals and records in a bit mask which keys were present. It then builds a new
 * MatchMeResult, and absent keys fall back to the class defaults. The companion's childSerializers
 * array shares the list serializers, by element index, with every encode and decode call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The with argument makes MatchMeResultSerializer the serializer used wherever this class is
 * serialized.
 */
@Serializable(with = MatchMeResult.MatchMeResultSerializer::class)
class MatchMeResult : ResponsePayload() {
    var common: HciCommon? = null
    /**
     * The default is empty, and an empty list is left out on encode, so a missing jnyL key and an
     * empty list decode to the same value.
     */
    var journeys: List<HciJourney> = emptyList()
    var techMessages: List<String> = emptyList()

    /**
     * Encoded under fpB; null is the default and is omitted from output.
     */
    var startPoint: String? = null
    var endPoint: String? = null

    /**
     * Stored as the raw string from planrtTS; no parsing happens here.
     */
    var planrtTimestamp: String? = null

    companion object {
        // Shared serializers of the list fields; null for fields without a cached one
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ListSerializer(HciJourney.serializer()) as KSerializer<Any?>,
            ListSerializer(String.serializer()) as KSerializer<Any?>,
            null,
            null,
            null
        )

    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object MatchMeResultSerializer : GeneratedSerializer<MatchMeResult> {
        /**
         * The order of elements fixes indices 0 to 5, which childSerializers, serialize and
         * deserialize all rely on; reordering one means changing all of them. Every element is
         * optional, so input may omit any key.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_MatchMe") {
            element("common", HciCommon.serializer().nullable.descriptor, isOptional = true)
            element("jnyL", ListSerializer(HciJourney.serializer()).descriptor, isOptional = true)
            element("techMsgL", ListSerializer(String.serializer()).descriptor, isOptional = true)
            element("fpB", String.serializer().nullable.descriptor, isOptional = true)
            element("fpE", String.serializer().nullable.descriptor, isOptional = true)
            element("planrtTS", String.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * Returns one serializer per element in descriptor order, reusing the shared list
         * serializers at indices 1 and 2.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                HciCommon.serializer().nullable,
                childSerializers[1]!!,
                childSerializers[2]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * Each element is guarded by a default check: for example, an instance with empty lists,
         * startPoint "A" and other fields null writes only fpB, unless the format requests
         * defaults.
         */
        override fun serialize(encoder: Encoder, value: MatchMeResult) {
            encoder.encodeStructure(descriptor) {
                if (shouldEncodeElementDefault(descriptor, 0) || value.common != null)
                    encodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), value.common)
                // The comparison is by list equality, so any empty list instance counts as the
                // default and is skipped.
                if (shouldEncodeElementDefault(descriptor, 1) || value.journeys != emptyList<HciJourney?>())
                    encodeSerializableElement(descriptor, 1, childSerializers[1]!!, value.journeys)
                if (shouldEncodeElementDefault(descriptor, 2) || value.techMessages != emptyList<String?>())
                    encodeSerializableElement(descriptor, 2, childSerializers[2]!!, value.techMessages)
                if (shouldEncodeElementDefault(descriptor, 3) || value.startPoint != null)
                    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.startPoint)
                if (shouldEncodeElementDefault(descriptor, 4) || value.endPoint != null)
                    encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.endPoint)
                if (shouldEncodeElementDefault(descriptor, 5) || value.planrtTimestamp != null)
                    encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.planrtTimestamp)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): MatchMeResult {
            return decoder.decodeStructure(descriptor) {
                // Bit i is set once element i has been read; input carrying only jnyL and fpE
                // gives 2 or 16 = 18.
                var bitMask0 = 0
                var common: HciCommon? = null
                var journeys: List<HciJourney>? = null
                var techMessages: List<String>? = null
                var startPoint: String? = null
                var endPoint: String? = null
                var planrtTimestamp: String? = null
                // In sequential mode the format supplies every element in index order, so all six
                // bits end up set and the mask becomes 63.
                if (decodeSequentially()) {
                    common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer())
                    bitMask0 = bitMask0 or 1
                    journeys = decodeSerializableElement(descriptor, 1, childSerializers[1]!!) as List<HciJourney>
                    bitMask0 = bitMask0 or 2
                    techMessages = decodeSerializableElement(descriptor, 2, childSerializers[2]!!) as List<String>
                    bitMask0 = bitMask0 or 4
                    startPoint = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                    bitMask0 = bitMask0 or 8
                    endPoint = decodeNullableSerializableElement(descriptor, 4, String.serializer())
                    bitMask0 = bitMask0 or 16
                    planrtTimestamp = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                    bitMask0 = bitMask0 or 32
                } else {
                    // Reads element indices until DECODE_DONE; an index outside 0 to 5 throws
                    // UnknownFieldException.
                    loop@ while (true) {
                        val index = decodeElementIndex(descriptor)
                        when (index) {
                            0 -> {
                                // The value read earlier is passed as the previous value, so a key
                                // that appears twice is decoded with the earlier result available
                                // to the element serializer.
                                common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), common)
                                bitMask0 = bitMask0 or 1
                            }
                            1 -> {
                                journeys = decodeSerializableElement(descriptor, 1, childSerializers[1]!!, journeys) as List<HciJourney>
                                bitMask0 = bitMask0 or 2
                            }
                            2 -> {
                                techMessages = decodeSerializableElement(descriptor, 2, childSerializers[2]!!, techMessages) as List<String>
                                bitMask0 = bitMask0 or 4
                            }
                            3 -> {
                                startPoint = decodeNullableSerializableElement(descriptor, 3, String.serializer(), startPoint)
                                bitMask0 = bitMask0 or 8
                            }
                            4 -> {
                                endPoint = decodeNullableSerializableElement(descriptor, 4, String.serializer(), endPoint)
                                bitMask0 = bitMask0 or 16
                            }
                            5 -> {
                                planrtTimestamp = decodeNullableSerializableElement(descriptor, 5, String.serializer(), planrtTimestamp)
                                bitMask0 = bitMask0 or 32
                            }
                            CompositeDecoder.DECODE_DONE -> break@loop
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                // Fields whose bit is clear get the same defaults as a freshly constructed
                // instance; the !! on the lists only runs when their bit shows the list was
                // decoded.
                return@decodeStructure MatchMeResult().apply {
                    this.common = if (bitMask0 and 1 == 0) null else common
                    this.journeys = if (bitMask0 and 2 == 0) emptyList() else journeys!!
                    this.techMessages = if (bitMask0 and 4 == 0) emptyList() else techMessages!!
                    this.startPoint = if (bitMask0 and 8 == 0) null else startPoint
                    this.endPoint = if (bitMask0 and 16 == 0) null else endPoint
                    this.planrtTimestamp = if (bitMask0 and 32 == 0) null else planrtTimestamp
                }
            }
        }

        /**
         * MatchMeResult has no type parameters, so there are no parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}

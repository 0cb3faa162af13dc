/*
 * Models a service result with an optional common block plus lists of diagnostics, journey matches
 * and text messages, and maps it to and from a kotlinx.serialization format. The nested Serializer
 * fixes four optional elements by index 0 to 3. deserialize reads them in whatever order the
 * decoder gives, notes each one in a four-bit mask and then fills the object, substituting null or
 * an empty list for any missing element. serialize writes an element only when the format asks for
 * defaults or the value is not its default. The companion array gives the list serializers for
 * indices 1 to 3.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package talnolor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlin.collections.EmptyList
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Type: `HCIServiceResult_JourneyTrackMatch`
 */
@Serializable(with = JourneyTrackMatchResult.Serializer::class)
public class JourneyTrackMatchResult : ServiceResultBase {
    /**
     * Optional.
     */
    @JvmField
    public var common: HciCommon? = null

    /**
     * Optional.
     */
    public lateinit var diagnostics: List<Diagnostic>

    /**
     * Optional.
     */
    public lateinit var matchResults: List<JourneyMatch>

    /**
     * Optional.
     */
    public lateinit var techMsgL: List<String>

    /**
     * These defaults match what deserialize assigns to absent elements, so an object made here has
     * the same shape as one decoded from empty input.
     */
    public constructor() : super() {
        common = null
        diagnostics = EmptyList
        matchResults = EmptyList
        techMsgL = EmptyList
    }

    /**
     * Used by the serializer, which sets every field itself.
     */
    public constructor(marker: Int) : super(0)

    public object Serializer : GeneratedSerializer<JourneyTrackMatchResult> {
        public override val descriptor: SerialDescriptor

        init {
            // The four addElement calls below set the indices used everywhere else in this class:
            // common 0, diagnostics 1, matchResults 2, techMsgL 3; changing the order shifts every
            // index.
            val generated = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyTrackMatch", this, 4)
            generated.addElement("common", true)
            generated.addElement("diagnostics", true)
            generated.addElement("matchResults", true)
            generated.addElement("techMsgL", true)
            descriptor = generated
        }

        public override fun childSerializers(): Array<KSerializer<*>> {
            // elementSerializers holds null at index 0, so the common block's nullable serializer
            // is built here; the non-null assertions hold for indices 1 to 3.
            val serializers = JourneyTrackMatchResult.elementSerializers
            return arrayOf<KSerializer<*>>(HciCommon.serializer().nullable, serializers[1]!!, serializers[2]!!, serializers[3]!!)
        }

        public override fun deserialize(decoder: Decoder): JourneyTrackMatchResult {
            val descriptor = this.descriptor
            val input = decoder.beginStructure(descriptor)
            val serializers = JourneyTrackMatchResult.elementSerializers
            var common: HciCommon?
            var diagnostics: List<*>?
            var matchResults: List<*>?
            var techMsgL: List<*>?
            var seen: Int
            // A decoder that reads sequentially yields all four elements in index order, so every
            // bit is set: 1 + 2 + 4 + 8 = 15.
            if (input.decodeSequentially()) {
                common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, null)
                diagnostics = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<*>
                matchResults = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<*>
                techMsgL = input.decodeSerializableElement(descriptor, 3, serializers[3]!!, null) as List<*>
                seen = 15
            } else {
                var reading = true
                seen = 0
                techMsgL = null
                common = null
                matchResults = null
                diagnostics = null
                // Each index read ORs in its own bit and passes the previous value, so a repeated
                // key receives the earlier result; the loop stops on -1, and an index past 3
                // raises UnknownFieldException.
                while (reading) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, common)
                            seen = seen or 1
                        }
                        1 -> {
                            diagnostics = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, diagnostics) as List<*>
                            seen = seen or 2
                        }
                        2 -> {
                            matchResults = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, matchResults) as List<*>
                            seen = seen or 4
                        }
                        3 -> {
                            techMsgL = input.decodeSerializableElement(descriptor, 3, serializers[3]!!, techMsgL) as List<*>
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            val _result = JourneyTrackMatchResult(0)
            // Each missing bit selects the default: input holding only matchResults and techMsgL
            // gives seen = 4 + 8 = 12, so common becomes null and diagnostics an empty list.
            if ((seen and 1) == 0) {
                _result.common = null
            } else {
                _result.common = common
            }
            if ((seen and 2) == 0) {
                _result.diagnostics = EmptyList
            } else {
                // The unchecked casts rely on the list serializer at each index producing elements
                // of the declared type.
                _result.diagnostics = diagnostics as List<Diagnostic>
            }
            if ((seen and 4) == 0) {
                _result.matchResults = EmptyList
            } else {
                _result.matchResults = matchResults as List<JourneyMatch>
            }
            if ((seen and 8) == 0) {
                _result.techMsgL = EmptyList
            } else {
                _result.techMsgL = techMsgL as List<String>
            }
            return _result
        }

        public override fun serialize(encoder: Encoder, value: JourneyTrackMatchResult) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            // For each element the default check runs first; a null common, or an empty list
            // (which equals EmptyList whatever its class), is omitted unless the format encodes
            // defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, value.common)
            }
            val serializers = JourneyTrackMatchResult.elementSerializers
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.diagnostics != EmptyList) {
                output.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.diagnostics)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.matchResults != EmptyList) {
                output.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.matchResults)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.techMsgL != EmptyList) {
                output.encodeSerializableElement(descriptor, 3, serializers[3]!!, value.techMsgL)
            }
            output.endStructure(descriptor)
        }

        // No type parameters exist, so the array is empty.
        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }

    /**
     * Shared by childSerializers, deserialize and serialize, with positions matching the
     * descriptor indices.
     */
    public companion object {
        @JvmField
        public val elementSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ArrayListSerializer(Diagnostic.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(JourneyMatch.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>
        )

    }
}

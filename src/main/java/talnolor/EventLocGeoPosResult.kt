/*
 * Models a service result holding an optional common block, a list of event locations and a list
 * of text messages, and converts it to and from a kotlinx.serialization format through a
 * hand-built serializer. The Serializer object describes three optional elements by index.
 * deserialize records which ones arrived in a bit mask and fills absent ones with null or an empty
 * list. serialize leaves out values that equal those defaults unless the format asks for defaults.
 * The companion array supplies the list serializers by the same element indices.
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
 * Type: `HCIServiceResult_EventLocGeoPos`
 */
@Serializable(with = EventLocGeoPosResult.Serializer::class)
public class EventLocGeoPosResult : ServiceResultBase {
    /**
     * Optional.
     */
    @JvmField
    public var common: HciCommon? = null

    /**
     * Optional.
     */
    public lateinit var evtLocL: List<EventLocation>

    /**
     * Optional.
     */
    public lateinit var techMsgL: List<String>

    /**
     * Starts every field at the same defaults that deserialize uses for absent elements, so a
     * built object and a decoded one agree.
     */
    public constructor() : super() {
        common = null
        evtLocL = EmptyList
        techMsgL = EmptyList
    }

    /**
     * Used by the serializer, which sets every field itself.
     */
    public constructor(marker: Int) : super(0)

    public object Serializer : GeneratedSerializer<EventLocGeoPosResult> {
        public override val descriptor: SerialDescriptor

        init {
            // The serial name and the element order fixed here define indices 0 to 2, which
            // deserialize, serialize and elementSerializers all rely on; every element is marked
            // optional.
            val generated = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_EventLocGeoPos", this, 3)
            generated.addElement("common", true)
            generated.addElement("evtLocL", true)
            generated.addElement("techMsgL", true)
            descriptor = generated
        }

        public override fun childSerializers(): Array<KSerializer<*>> {
            // Slot 0 of the shared array is null, so element 0 gets its nullable serializer here,
            // while slots 1 and 2 are asserted non-null.
            val serializers = EventLocGeoPosResult.elementSerializers
            return arrayOf<KSerializer<*>>(HciCommon.serializer().nullable, serializers[1]!!, serializers[2]!!)
        }

        public override fun deserialize(decoder: Decoder): EventLocGeoPosResult {
            val descriptor = this.descriptor
            val input = decoder.beginStructure(descriptor)
            val serializers = EventLocGeoPosResult.elementSerializers
            var common: HciCommon?
            var evtLocL: List<*>?
            var techMsgL: List<*>?
            var seen: Int
            // In sequential mode every element is read once in index order, so all three bits are
            // set at once: 1 or 2 or 4 gives 7.
            if (input.decodeSequentially()) {
                common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, null)
                evtLocL = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<*>
                techMsgL = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<*>
                seen = 7
            } else {
                var reading = true
                seen = 0
                techMsgL = null
                common = null
                evtLocL = null
                // Otherwise indices arrive in any order until -1, the done marker; each read gets
                // the earlier value for its index, and any index above 2 throws.
                while (reading) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, common)
                            seen = seen or 1
                        }
                        1 -> {
                            evtLocL = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, evtLocL) as List<*>
                            seen = seen or 2
                        }
                        2 -> {
                            techMsgL = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, techMsgL) as List<*>
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            val _result = EventLocGeoPosResult(0)
            // A clear bit means the key was missing; for example, input with only evtLocL leaves
            // seen at 2, so common becomes null and techMsgL an empty list.
            if ((seen and 1) == 0) {
                _result.common = null
            } else {
                _result.common = common
            }
            if ((seen and 2) == 0) {
                _result.evtLocL = EmptyList
            } else {
                _result.evtLocL = evtLocL as List<EventLocation>
            }
            if ((seen and 4) == 0) {
                _result.techMsgL = EmptyList
            } else {
                _result.techMsgL = techMsgL as List<String>
            }
            return _result
        }

        public override fun serialize(encoder: Encoder, value: EventLocGeoPosResult) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            // An element is written when the format wants defaults or the value differs from its
            // default; since an empty list equals EmptyList, any empty list is left out too.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, value.common)
            }
            val serializers = EventLocGeoPosResult.elementSerializers
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.evtLocL != EmptyList) {
                output.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.evtLocL)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.techMsgL != EmptyList) {
                output.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.techMsgL)
            }
            output.endStructure(descriptor)
        }

        // The class has no type parameters, so there are no type argument serializers.
        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }

    /**
     * Element serializers indexed like the descriptor; index 0 is null because the common block
     * uses HciCommon's own serializer.
     */
    public companion object {
        @JvmField
        public val elementSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ArrayListSerializer(EventLocation.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>
        )

    }
}

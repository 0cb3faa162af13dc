/*
 * Request model for geo feature details with a required id and an optional zoom, plus the
 * serializer that converts it. deserialize gathers elements in sequential or indexed mode and
 * tracks arrivals in a bit mask. It fails when id never arrived, then builds the object through
 * the seen0 constructor and assigns the fields. serialize always writes id and writes zoom only
 * when it is non-null or defaults are requested. The file-level opt-ins and suppressions give
 * access to internal library helpers such as throwMissingFieldException and
 * EMPTY_SERIALIZER_ARRAY.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = GeoFeatureDetails2.GeoFeatureDetailsSerializer::class)
public class GeoFeatureDetails2 : BaseRequest {
    /**
     * Because id is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var id: String
    public var zoom: Int? = null

    constructor() : super()

    /**
     * deserialize constructs through this and assigns the fields afterwards; seen0 is not read.
     */
    constructor(seen0: Int) : super(0)

    class GeoFeatureDetailsSerializer : GeneratedSerializer<GeoFeatureDetails2> {
        public override val descriptor: SerialDescriptor
            get() = DESCRIPTOR

        override fun childSerializers(): Array<KSerializer<*>> {
            // Index 0 is a plain string and index 1 a nullable Int, matching the descriptor order.
            return arrayOf(StringSerializer, IntSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): GeoFeatureDetails2 {
            var bitMask0 = 0
            var id: String? = null
            var zoom: Int? = null
            val composite = decoder.beginStructure(DESCRIPTOR)
            // In sequential mode both elements are read in order, so both bits are set (mask 3).
            if (composite.decodeSequentially()) {
                id = composite.decodeStringElement(DESCRIPTOR, 0)
                zoom = composite.decodeNullableSerializableElement(DESCRIPTOR, 1, IntSerializer, null)
                bitMask0 = 3
            } else {
                var flag = true
                var input: Int
                while (flag) {
                    input = composite.decodeElementIndex(DESCRIPTOR)
                    when (input) {
                        -1 -> {
                            flag = false
                        }
                        0 -> {
                            id = composite.decodeStringElement(DESCRIPTOR, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            zoom = composite.decodeNullableSerializableElement(DESCRIPTOR, 1, IntSerializer, zoom)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldIndexException(input)
                    }
                }
            }
            composite.endStructure(DESCRIPTOR)
            // Bit 1 marks id. Input without it is reported as missing, so mask 2 (zoom only) fails
            // here.
            if (1 != bitMask0 and 1) {
                throwMissingFieldException(bitMask0, 1, DESCRIPTOR)
            }
            val details = GeoFeatureDetails2(0)
            // Cannot be null here: bit 1 being set means decodeStringElement assigned it.
            details.id = id!!
            // An absent zoom stays null, the same as the property default.
            if (bitMask0 and 2 == 0) {
                details.zoom = null
            } else {
                details.zoom = zoom
            }
            return details
        }

        override fun serialize(encoder: Encoder, value: GeoFeatureDetails2) {
            val composite = encoder.beginStructure(DESCRIPTOR)
            // id is required, so it is written unconditionally; an unassigned id throws here.
            composite.encodeStringElement(DESCRIPTOR, 0, value.id)
            if (composite.shouldEncodeElementDefault(DESCRIPTOR, 1) || value.zoom != null) {
                composite.encodeNullableSerializableElement(DESCRIPTOR, 1, IntSerializer, value.zoom)
            }
            composite.endStructure(DESCRIPTOR)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }

        companion object {
            @JvmField
            val INSTANCE: GeoFeatureDetailsSerializer = GeoFeatureDetailsSerializer()
            private val DESCRIPTOR: SerialDescriptor

            init {
                // This serial name identifies the type in encoded data; id is required and zoom
                // optional, which drives the missing-field check.
                val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_GeoFeatureDetails", INSTANCE, 2)
                serialDescriptor.addElement("id", isOptional = false)
                serialDescriptor.addElement("zoom", isOptional = true)
                DESCRIPTOR = serialDescriptor
            }
        }
    }

}

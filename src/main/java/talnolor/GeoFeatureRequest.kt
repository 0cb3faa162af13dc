/*
 * Models a request with eight optional fields and a kotlinx.serialization serializer for it. The
 * Serializer describes the fields under the serial name
 * de.talnolor.hci.model.HCIServiceRequest_GeoFeatureGeoPos, with every element optional. When
 * decoding, it accepts either sequential or indexed input and records in a bit mask which elements
 * appeared. When encoding, it writes a field only when the field differs from its default or the
 * format asks for defaults. The companion's serializers array supplies the list-of-LocType
 * serializer at index 1, and the other child serializers are named inline.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GeoFeatureRequest.Serializer::class)
class GeoFeatureRequest : BaseRequest {
    public var geoSelect: GeoFilter? = null
    /**
     * Defaults to EmptyList; the serializer compares against this value when writing and restores
     * it when the element is absent from input.
     */
    public var locFltrL: List<LocType> = EmptyList
    public var typeSelect: TypeFilter? = null
    public var validity: ValidityPeriod? = null
    public var maxResults: Int? = null
    public var provider: String? = null
    public var query: String? = null
    public var zoom: Int? = null

    public constructor() : this(null)

    /**
     * The argument is ignored; the no-argument constructor goes through here.
     */
    public constructor(unused: Any?) : super()

    // Used by the serializer, which assigns every property afterwards
    public constructor(seen: Int) : super(0)

    public object Serializer : GeneratedSerializer<GeoFeatureRequest> {
        override val descriptor: SerialDescriptor

        init {
            // The count 8 must match the addElement calls and the indexes 0 to 7 used in
            // deserialize and serialize. Passing true marks each element optional, so a missing
            // element is not an error.
            val generatedDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCIServiceRequest_GeoFeatureGeoPos", this, 8
            )
            generatedDescriptor.addElement("geoSelect", true)
            generatedDescriptor.addElement("locFltrL", true)
            generatedDescriptor.addElement("typeSelect", true)
            generatedDescriptor.addElement("validity", true)
            generatedDescriptor.addElement("maxResults", true)
            generatedDescriptor.addElement("provider", true)
            generatedDescriptor.addElement("query", true)
            generatedDescriptor.addElement("zoom", true)
            descriptor = generatedDescriptor
        }

        // Order follows element indexes 0 to 7; index 1 reuses the companion's list serializer,
        // whose slot is non-null, so the !! holds.
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = GeoFeatureRequest.serializers
            return arrayOf(
                GeoFilter.serializer().nullable,
                serializers[1]!!,
                TypeFilter.serializer().nullable,
                ValidityPeriod.serializer().nullable,
                IntSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                IntSerializer.nullable
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): GeoFeatureRequest {
            val serialDescriptor = descriptor
            val input = decoder.beginStructure(serialDescriptor)
            val serializers = GeoFeatureRequest.serializers
            var validity: ValidityPeriod? = null
            var geoSelect: GeoFilter? = null
            var locFltrL: List<LocType>? = null
            var typeSelect: TypeFilter? = null
            var maxResults: Int? = null
            var provider: String? = null
            var query: String? = null
            var zoom: Int? = null
            // Each bit of seen marks an element that was present in the input
            val seen: Int
            // In sequential mode every element is read once in index order, so seen gets all eight
            // bits, 0xFF.
            if (input.decodeSequentially()) {
                geoSelect = input.decodeNullableSerializableElement(serialDescriptor, 0, GeoFilter.serializer(), null)
                locFltrL = input.decodeSerializableElement(
                    serialDescriptor, 1, serializers[1] as KSerializer<List<LocType>>, null
                )
                typeSelect = input.decodeNullableSerializableElement(serialDescriptor, 2, TypeFilter.serializer(), null)
                validity = input.decodeNullableSerializableElement(serialDescriptor, 3, ValidityPeriod.serializer(), null)
                maxResults = input.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer, null)
                provider = input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer, null)
                query = input.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, null)
                zoom = input.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer, null)
                seen = 0xFF
            } else {
                // Otherwise indexes arrive in any order until -1 ends the loop, and an index
                // outside 0 to 7 throws UnknownFieldException. Each case passes the value read so
                // far as the previous value.
                var reading = true
                var mask = 0
                while (reading) {
                    when (val index = input.decodeElementIndex(serialDescriptor)) {
                        -1 -> reading = false
                        0 -> {
                            geoSelect = input.decodeNullableSerializableElement(
                                serialDescriptor, 0, GeoFilter.serializer(), geoSelect
                            )
                            // Each index sets its own bit; input holding only geoSelect and zoom
                            // ends with mask = 1 or 0x80 = 0x81.
                            mask = mask or 1
                        }
                        1 -> {
                            locFltrL = input.decodeSerializableElement(
                                serialDescriptor, 1, serializers[1] as KSerializer<List<LocType>>, locFltrL
                            )
                            mask = mask or 2
                        }
                        2 -> {
                            typeSelect = input.decodeNullableSerializableElement(
                                serialDescriptor, 2, TypeFilter.serializer(), typeSelect
                            )
                            mask = mask or 4
                        }
                        3 -> {
                            validity = input.decodeNullableSerializableElement(
                                serialDescriptor, 3, ValidityPeriod.serializer(), validity
                            )
                            mask = mask or 8
                        }
                        4 -> {
                            maxResults = input.decodeNullableSerializableElement(
                                serialDescriptor, 4, IntSerializer, maxResults
                            )
                            mask = mask or 0x10
                        }
                        5 -> {
                            provider = input.decodeNullableSerializableElement(
                                serialDescriptor, 5, StringSerializer, provider
                            )
                            mask = mask or 0x20
                        }
                        6 -> {
                            query = input.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, query)
                            mask = mask or 0x40
                        }
                        7 -> {
                            zoom = input.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer, zoom)
                            mask = mask or 0x80
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                seen = mask
            }
            input.endStructure(serialDescriptor)
            // Built through the Int overload, which calls super(0); all eight properties are then
            // assigned from seen.
            val request = GeoFeatureRequest(0)
            // Absent elements get their defaults. With seen = 0x81, geoSelect and zoom keep the
            // decoded values, locFltrL becomes EmptyList and the rest are null.
            request.geoSelect = if ((seen and 1) == 0) null else geoSelect
            // The !! is reached only with bit 2 set, when decodeSerializableElement has assigned
            // locFltrL.
            request.locFltrL = if ((seen and 2) == 0) EmptyList else locFltrL!!
            request.typeSelect = if ((seen and 4) == 0) null else typeSelect
            request.validity = if ((seen and 8) == 0) null else validity
            request.maxResults = if ((seen and 0x10) == 0) null else maxResults
            request.provider = if ((seen and 0x20) == 0) null else provider
            request.query = if ((seen and 0x40) == 0) null else query
            request.zoom = if ((seen and 0x80) == 0) null else zoom
            return request
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: GeoFeatureRequest) {
            val serialDescriptor = descriptor
            val output = encoder.beginStructure(serialDescriptor)
            // Each field is written if the format wants defaults encoded or the value is not its
            // default (null, or EmptyList for locFltrL); otherwise it is omitted.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.geoSelect != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, GeoFilter.serializer(), value.geoSelect)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.locFltrL != EmptyList) {
                output.encodeSerializableElement(
                    serialDescriptor, 1, GeoFeatureRequest.serializers[1] as KSerializer<List<LocType>>, value.locFltrL
                )
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.typeSelect != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, TypeFilter.serializer(), value.typeSelect)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.validity != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, ValidityPeriod.serializer(), value.validity)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.maxResults != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer, value.maxResults)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.provider != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer, value.provider)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || value.query != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, value.query)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.zoom != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, IntSerializer, value.zoom)
            }
            output.endStructure(serialDescriptor)
        }

        // The class has no type parameters, so an empty serializer array is returned.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Indexed by element; a null slot means that element's serializer is named inline in
     * childSerializers, deserialize and serialize.
     */
    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ArrayListSerializer(LocType.serializer()),
            null,
            null,
            null,
            null,
            null,
            null
        )

    }
}

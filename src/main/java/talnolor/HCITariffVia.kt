/*
 * Data holder for a tariff via point with an optional location and zone id, both null by default,
 * together with a kotlinx.serialization serializer. The serializer describes two optional elements
 * and decodes them either in sequence or by index. When encoding, it omits a null field unless the
 * format asks for defaults. The companion's serializer() exposes that object.
 */
package talnolor

@SerialType
class HCITariffVia {
    @JvmField
    var loc: HciLocation? = null

    @JvmField
    var zoneId: String? = null

    constructor()

    // Used by the serializer, which fills the fields afterwards.
    constructor(marker: Int)

    @SerializerMarker
    object Serializer : GeneratedSerializer<HCITariffVia> {
        override val descriptor: SerialDescriptor

        init {
            // The third argument is the element count. Names and indices must match
            // childSerializers, deserialize and serialize: loc is 0 and zoneId is 1.
            val pluginDescriptor = PluginSerialDescriptor("de.talnolor.hci.model.HCITariffVia", this, 2)
            // true marks the element optional, so input without it still decodes.
            pluginDescriptor.addElement("loc", true)
            pluginDescriptor.addElement("zoneId", true)
            descriptor = pluginDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Both children are wrapped as nullable, since either field may be null.
            return arrayOf(SerializerUtils.nullable(HciLocation.Serializer), SerializerUtils.nullable(StringSerializer))
        }

        override fun deserialize(decoder: Decoder): HCITariffVia {
            val serialDescriptor = this.descriptor
            val composite = decoder.beginStructure(serialDescriptor)
            var loc: HciLocation? = null
            var zoneId: String? = null
            // seen is a bitmask of the elements read: bit 1 for loc and bit 2 for zoneId.
            var seen = 0
            // Sequential decoding reads the elements in descriptor order with no index lookup, so
            // both count as present and seen becomes 3.
            if (composite.decodeSequentially()) {
                loc = composite.decodeNullableSerializableElement(serialDescriptor, 0, HciLocation.Serializer, null)
                zoneId = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, null)
                seen = 3
            } else {
                var reading = true
                while (reading) {
                    // -1 marks the end of the structure, and any index other than 0 or 1 throws
                    // UnknownFieldException.
                    when (val index = composite.decodeElementIndex(serialDescriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // Passing loc as the previous value means a repeated key is decoded
                            // with the earlier value in hand.
                            loc = composite.decodeNullableSerializableElement(serialDescriptor, 0, HciLocation.Serializer, loc)
                            seen = seen or 1
                        }
                        1 -> {
                            zoneId = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, zoneId)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(serialDescriptor)
            val result = HCITariffVia(0)
            // An element that was not seen leaves its field null; for example, input with only
            // zoneId gives seen 2 and a null loc.
            result.loc = if ((seen and 1) == 0) null else loc
            result.zoneId = if ((seen and 2) == 0) null else zoneId
            return result
        }

        override fun serialize(encoder: Encoder, value: HCITariffVia) {
            val serialDescriptor = this.descriptor
            val composite = encoder.beginStructure(serialDescriptor)
            // A null field is written only when shouldEncodeElementDefault asks for it; otherwise
            // it is left out of the output.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.loc != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, HciLocation.Serializer, value.loc)
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.zoneId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, value.zoneId)
            }
            composite.endStructure(serialDescriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class is not generic, so there are no type-parameter serializers.
            return SerializerArrays.EMPTY
        }
    }

    companion object {
        fun serializer(): KSerializer<HCITariffVia> {
            return Serializer
        }
    }
}

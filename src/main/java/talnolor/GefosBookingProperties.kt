/*
 * Data model holding an optional message and provider contact, with a GeneratedSerializer that
 * maps it to and from two optional elements. deserialize collects the elements in any order and
 * records in a bit mask which ones arrived. It passes that mask to the seen0 constructor, so
 * absent fields fall back to null. serialize writes a field only when it is non-null or the format
 * asks for defaults. The companion's serializer() returns the shared INSTANCE, whose DESCRIPTOR is
 * built once in its companion init.
 */
package talnolor

@Serializable2
public data class GefosBookingProperties(
        val message: String? = null,
        val contact: ProviderContact? = null
) : BaseModel() {
    /**
     * Bit 1 of seen0 marks message as decoded and bit 2 marks contact; a cleared bit discards the
     * passed value, so seen0 = 2 keeps only contact.
     */
    @GeneratedSerializerMarker
    constructor(seen0: Int, message: String?, contact: ProviderContact?) : this(
            if (seen0 and 1 == 0) null else message,
            if (seen0 and 2 == 0) null else contact
    )

    @GeneratedSerializerMarker
    class GefosBookingPropertiesSerializer : GeneratedSerializer<GefosBookingProperties> {
        public override val descriptor: SerialDescriptor
            get() = DESCRIPTOR

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order here must match the descriptor indices 0 and 1 used by deserialize and
            // serialize.
            return arrayOf(nullableSerializer(StringSerializer), nullableSerializer(ProviderContact.ProviderContactSerializer.INSTANCE))
        }

        override fun deserialize(decoder: Decoder): GefosBookingProperties {
            var bitMask0 = 0
            var local1: String? = null
            var local2: ProviderContact? = null
            val composite = decoder.beginStructure(DESCRIPTOR)
            // Sequential decoding reads both elements in index order, so both count as present
            // (mask 3).
            if (composite.decodeSequentially()) {
                local1 = composite.decodeNullableSerializableElement(DESCRIPTOR, 0, StringSerializer, null)
                local2 = composite.decodeNullableSerializableElement(DESCRIPTOR, 1, ProviderContact.ProviderContactSerializer.INSTANCE, null)
                bitMask0 = 3
            } else {
                var flag = true
                var input: Int
                while (flag) {
                    // -1 signals the end of the structure; any index other than 0 or 1 is
                    // rejected.
                    input = composite.decodeElementIndex(DESCRIPTOR)
                    when (input) {
                        -1 -> {
                            flag = false
                        }
                        0 -> {
                            local1 = composite.decodeNullableSerializableElement(DESCRIPTOR, 0, StringSerializer, local1)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local2 = composite.decodeNullableSerializableElement(DESCRIPTOR, 1, ProviderContact.ProviderContactSerializer.INSTANCE, local2)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldIndexException(input)
                    }
                }
            }
            composite.endStructure(DESCRIPTOR)
            return GefosBookingProperties(bitMask0, local1, local2)
        }

        override fun serialize(encoder: Encoder, value: GefosBookingProperties) {
            val composite = encoder.beginStructure(DESCRIPTOR)
            val companion = GefosBookingProperties.Companion
            // A null field is omitted unless the encoder is set to encode defaults.
            if (composite.shouldEncodeElementDefault(DESCRIPTOR, 0) || value.message != null) {
                composite.encodeNullableSerializableElement(DESCRIPTOR, 0, StringSerializer, value.message)
            }
            if (composite.shouldEncodeElementDefault(DESCRIPTOR, 1) || value.contact != null) {
                composite.encodeNullableSerializableElement(DESCRIPTOR, 1, ProviderContact.ProviderContactSerializer.INSTANCE, value.contact)
            }
            composite.endStructure(DESCRIPTOR)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptySerializers
        }

        companion object {
            @JvmField
            val INSTANCE: GefosBookingPropertiesSerializer = GefosBookingPropertiesSerializer()
            private val DESCRIPTOR: PluginGeneratedSerialDescriptor

            init {
                // This serial name, not the Kotlin class name, identifies the type in encoded
                // data; both elements are optional, so missing keys decode to null.
                val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.GefosBookingProperties", INSTANCE, 2)
                serialDescriptor.addElement("message", isOptional = true)
                serialDescriptor.addElement("contact", isOptional = true)
                DESCRIPTOR = serialDescriptor
            }
        }
    }

    companion object {
        fun serializer(): KSerializer<GefosBookingProperties> {
            return GefosBookingPropertiesSerializer.INSTANCE
        }
    }
}

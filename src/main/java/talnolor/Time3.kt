/*
 * Carries three optional values, styleX, txt and txtA, and encodes and decodes them under the
 * serial name HCITimeFormat. Neither constructor runs any setup; deserialize builds through the
 * marker constructor and sets each field from what was read, null where nothing was.
 */
package talnolor

@Serializable
class Time3 {
    var styleX: Int? = null

    var txt: String? = null

    var txtA: String? = null

    constructor()

    /**
     * Constructor for the serializer.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    companion object {
        fun serializer(): KSerializer<Time3> = Serializer
    }

    @Serializable3
    object Serializer : GeneratedSerializer<Time3> {
        /**
         * Indices are styleX 0, txt 1 and txtA 2; all are optional, so input may omit any of them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITimeFormat", this, 3).apply {
            addElement("styleX", true)
            addElement("txt", true)
            addElement("txtA", true)
        }

        /**
         * All three properties accept null, so each element serializer is wrapped with nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

        override fun deserialize(decoder: Decoder): Time3 {
            val descriptor = this.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            var styleX: Int?
            var txt: String?
            var txtA: String?
            var seen: Int
            // Sequential decoding reads all three elements in order, giving seen 7, every bit set.
            if (compositeDecoder.decodeSequentially()) {
                styleX = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
                txt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                txtA = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                seen = 7
            } else {
                var reading = true
                seen = 0
                styleX = null
                txtA = null
                txt = null
                while (reading) {
                    // Otherwise indices arrive in any order until -1; bit 1 shl index marks each
                    // one read, and any other index throws UnknownFieldException.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            // The earlier value is passed as previousValue, so a repeated element
                            // is decoded against it.
                            styleX = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, styleX)
                            seen = seen or 1
                        }
                        1 -> {
                            txt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, txt)
                            seen = seen or 2
                        }
                        2 -> {
                            txtA = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, txtA)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
            val time = Time3(0)
            // Unread elements become null: input holding only txt gives seen 2, leaving styleX and
            // txtA null.
            time.styleX = if ((seen and 1) == 0) null else styleX
            time.txt = if ((seen and 2) == 0) null else txt
            time.txtA = if ((seen and 4) == 0) null else txtA
            return time
        }

        override fun serialize(encoder: Encoder, value: Time3) {
            val descriptor = this.descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            // An element is written when the encoder asks for defaults or the value is non-null,
            // so null fields are dropped unless defaults are encoded.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.styleX != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.styleX)
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.txt != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.txt)
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.txtA != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.txtA)
            }
            compositeEncoder.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // Time3 has no type parameters, so the array is empty.
            return EMPTY_SERIALIZER_ARRAY
        }
    }

}

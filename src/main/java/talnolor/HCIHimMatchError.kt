/*
 * Holds a record of code, ctx, idx and puic and maps it to and from kotlinx.serialization formats
 * via HimMatchErrorSerializer. The three Int fields default to 0 and ctx to null; the serializer
 * treats those values as absent, leaving them out on encode and restoring them when an element is
 * missing on decode. A bit mask tracks which of the four elements were actually read.
 */
package talnolor

@Serializable
class HCIHimMatchError {
    var code: Int = 0

    var ctx: String? = null

    var idx: Int = 0

    var puic: Int = 0

    companion object {
        fun serializer(): KSerializer<HCIHimMatchError> = HimMatchErrorSerializer
    }

    @Serializable3
    object HimMatchErrorSerializer : GeneratedSerializer<HCIHimMatchError> {

        /**
         * Order follows element indices 0 to 3; ctx uses the nullable String serializer because it
         * may hold null.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(IntSerializer, StringSerializer.nullable, IntSerializer, IntSerializer)

        override fun deserialize(decoder: Decoder): HCIHimMatchError {
            val descriptor = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var code: Int
            var ctx: String?
            var idx: Int
            var puic: Int

            // One bit per decoded element; unset elements keep their default
            var bitMask = 0
            // Sequential decoding reads every element in descriptor order, so all four mask bits
            // are set at once.
            if (composite.decodeSequentially()) {
                code = composite.decodeIntElement(descriptor, 0)
                ctx =
                    composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null) as String?
                idx = composite.decodeIntElement(descriptor, 2)
                puic = composite.decodeIntElement(descriptor, 3)
                bitMask = 0xf
            } else {
                // Locals start at the defaults so each has a value before the loop; any element
                // that never arrives is still reset from the mask below.
                code = 0
                ctx = null
                idx = 0
                puic = 0
                var shouldDecodeNext = true
                while (shouldDecodeNext) {
                    // Index -1 ends the loop and any index above 3 throws UnknownFieldException; a
                    // repeated index overwrites the earlier value.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        0 -> {
                            code = composite.decodeIntElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }

                        1 -> {
                            ctx = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, ctx) as String?
                            bitMask = bitMask or 2
                        }

                        2 -> {
                            idx = composite.decodeIntElement(descriptor, 2)
                            bitMask = bitMask or 4
                        }

                        3 -> {
                            puic = composite.decodeIntElement(descriptor, 3)
                            bitMask = bitMask or 8
                        }

                        -1 -> shouldDecodeNext = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // For an input holding only code 5 and idx 2 the mask is 1 or 4, which is 5, so code
            // is 5, idx is 2, ctx is null and puic is 0.
            return HCIHimMatchError().apply {
                this.code = if (bitMask and 1 == 0) 0 else code
                this.ctx = if (bitMask and 2 == 0) null else ctx
                this.idx = if (bitMask and 4 == 0) 0 else idx
                this.puic = if (bitMask and 8 == 0) 0 else puic
            }
        }

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIHimMatchError",
            this,
            4
        ).apply {
            addElement("code", true)
            addElement("ctx", true)
            addElement("idx", true)
            addElement("puic", true)
        }

        /**
         * Elements holding their default of 0 or null are skipped unless the format asks to encode
         * defaults; a record with code 7 and nothing else writes only code.
         */
        override fun serialize(encoder: Encoder, value: HCIHimMatchError) {
            val descriptor = descriptor
            val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.code != 0) {
                compositeOutput.encodeIntElement(descriptor, 0, value.code)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.ctx != null) {
                compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.ctx)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.idx != 0) {
                compositeOutput.encodeIntElement(descriptor, 2, value.idx)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.puic != 0) {
                compositeOutput.encodeIntElement(descriptor, 3, value.puic)
            }
            compositeOutput.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}

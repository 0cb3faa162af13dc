/*
 * Holds four lists of HciGroup and converts them to and from kotlinx.serialization formats through
 * GroupInfoSerializer, which the companion serializer() returns. Decoding reads the elements
 * either in fixed order or by index, records in a bit mask which ones arrived and fills the rest
 * with empty lists. Encoding leaves out empty lists unless the format asks for defaults.
 */
package talnolor

@Serializable
class HCIGroupInfo {

    var fds: List<HciGroup> = listOf()
    var fqs: List<HciGroup> = listOf()
    var pds: List<HciGroup> = listOf()
    var pqs: List<HciGroup> = listOf()

    /**
     * Entry i serves element i in childSerializers, deserialize and serialize, in the order fds,
     * fqs, pds, pqs, so reordering entries here would swap which list each field reads and writes.
     */
    companion object {
        @JvmField
        val serializers = arrayOf<KSerializer<List<HciGroup>>>(
            ArrayListSerializer(HciGroup.HciGroupSerializer),
            ArrayListSerializer(HciGroup.HciGroupSerializer),
            ArrayListSerializer(HciGroup.HciGroupSerializer),
            ArrayListSerializer(HciGroup.HciGroupSerializer)
        )

        fun serializer(): KSerializer<HCIGroupInfo> = GroupInfoSerializer
    }

    @Serializable3
    object GroupInfoSerializer : GeneratedSerializer<HCIGroupInfo> {

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(serializers[0], serializers[1], serializers[2], serializers[3])

        override fun deserialize(decoder: Decoder): HCIGroupInfo {

            val descriptor = descriptor
            // beginStructure is paired with the endStructure call below, which runs once every
            // element has been read.
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)

            val localSerializers = serializers
            // In sequential mode the decoder supplies all four elements in descriptor order, so
            // they are read straight through without asking for indices.
            val shouldDecodeSequentially = composite.decodeSequentially()

            var fdsList: List<HciGroup>? = null
            var fqsList: List<HciGroup>? = null
            var pdsList: List<HciGroup>? = null
            var pqsList: List<HciGroup>? = null

            // One bit per decoded element; unset elements keep their default
            var bitMask = 0
            if (!shouldDecodeSequentially) {
                var shouldDecodeNext = true
                while (shouldDecodeNext) {
                    // Reads indices until -1 marks the end; an index outside 0 to 3 throws
                    // UnknownFieldException, and a repeated index decodes again with the earlier
                    // list passed as the previous value.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        0 -> {
                            fdsList = composite.decodeSerializableElement(descriptor, 0, localSerializers[0], fdsList) as List<HciGroup>?
                            bitMask = bitMask or 1
                        }

                        1 -> {
                            fqsList = composite.decodeSerializableElement(descriptor, 1, localSerializers[1], fqsList) as List<HciGroup>?
                            bitMask = bitMask or 2
                        }

                        2 -> {
                            pdsList = composite.decodeSerializableElement(descriptor, 2, localSerializers[2], pdsList) as List<HciGroup>?
                            bitMask = bitMask or 4
                        }

                        3 -> {
                            pqsList = composite.decodeSerializableElement(descriptor, 3, localSerializers[3], pqsList) as List<HciGroup>?
                            bitMask = bitMask or 8
                        }

                        -1 -> shouldDecodeNext = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            } else {
                // Every element is present on this path, so the mask becomes 0xf, covering bits 1,
                // 2, 4 and 8.
                fdsList = composite.decodeSerializableElement(descriptor, 0, localSerializers[0], null) as List<HciGroup>?
                fqsList = composite.decodeSerializableElement(descriptor, 1, localSerializers[1], null) as List<HciGroup>?
                pdsList = composite.decodeSerializableElement(descriptor, 2, localSerializers[2], null) as List<HciGroup>?
                pqsList = composite.decodeSerializableElement(descriptor, 3, localSerializers[3], null) as List<HciGroup>?
                bitMask = 0xf
            }
            composite.endStructure(descriptor)
            // Unset bits fall back to an empty list; for example an input holding only fqs gives
            // mask 2, so fds, pds and pqs become empty and fqs takes the decoded list.
            val defaultValue = listOf<HciGroup>()
            return HCIGroupInfo().apply {
                this.fds = if (bitMask and 1 == 0) defaultValue else fdsList!!
                this.fqs = if (bitMask and 2 == 0) defaultValue else fqsList!!
                this.pds = if (bitMask and 4 == 0) defaultValue else pdsList!!
                this.pqs = if (bitMask and 8 == 0) defaultValue else pqsList!!
            }
        }

        /**
         * Element names and order set the serial layout, and the true flag marks each element
         * optional, which is what lets decoding leave fields out and use the defaults.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIGroupInfo",
            this,
            4
        ).apply {
            addElement("fds", true)
            addElement("fqs", true)
            addElement("pds", true)
            addElement("pqs", true)
        }

        /**
         * Each list is written only when the format requests defaults or the list differs from an
         * empty one, so empty lists are omitted otherwise.
         */
        override fun serialize(encoder: Encoder, value: HCIGroupInfo) {
            val descriptor = descriptor
            val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
            val defaultValue = listOf<HciGroup>()
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.fds != defaultValue) {
                compositeOutput.encodeSerializableElement(descriptor, 0, serializers[0], value.fds)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.fqs != defaultValue) {
                compositeOutput.encodeSerializableElement(descriptor, 1, serializers[1], value.fqs)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.pds != defaultValue) {
                compositeOutput.encodeSerializableElement(descriptor, 2, serializers[2], value.pds)
            }
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.pqs != defaultValue) {
                compositeOutput.encodeSerializableElement(descriptor, 3, serializers[3], value.pqs)
            }
            compositeOutput.endStructure(descriptor)
        }

        /**
         * HCIGroupInfo has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}

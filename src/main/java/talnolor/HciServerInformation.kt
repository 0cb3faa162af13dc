/*
 * Holds server connection settings and converts them to and from a structure of ten optional
 * elements through a hand-written serializer. The descriptor fixes each element's index and wire
 * name. childSerializers and the shared serializers array must list types in that same index
 * order, and deserialize and serialize address elements only by those indices. Decoding records in
 * a bitmask which indices arrived, then fills a fresh instance, giving absent elements the
 * defaults the properties start with. Encoding skips values equal to those defaults unless the
 * encoder asks for defaults.
 */
package talnolor

@Serializable2
class HciServerInformation()
{
    /**
     * Carried on the wire as rmtL. Decoding turns an absent element into an empty list.
     */
    var rmtList: List<String> = emptyList()

    var tariffPoolInfo: SerializedLocation? = null

    var talnolorDir: String? = null

    var host: String? = null

    var planrtFile: String? = null

    /**
     * Zero is also the not-present value: serialize omits a port of 0 unless defaults are
     * requested.
     */
    var port: Int = 0

    var trff: String? = null

    var user: String? = null

    var vers: String? = null

    var wd: String? = null

    // Used by the serializer, which assigns every field afterwards.
    constructor(marker: Int) : this()

    companion object {
        // Returns the single HciServerInformationSerializer object through the file-level getter,
        // so every caller shares one descriptor.
        fun serializer(): KSerializer<talnolor.HciServerInformation> {
            return hciServerInformationSerializer
        }
    }

    @GeneratedSerializerMarker
    object HciServerInformationSerializer : GeneratedSerializer<talnolor.HciServerInformation> {
        /**
         * Ten elements, all flagged optional. The index order here binds every other method, and
         * three wire names differ from the property names: rmtL, talnolor_dir and planrt_file.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServerInformation",
            this as GeneratedSerializer<*>,
            10
        ).apply {
            addElement("rmtL", true)
            addElement("tariffPoolInfo", true)
            addElement("talnolor_dir", true)
            addElement("host", true)
            addElement("planrt_file", true)
            addElement("port", true)
            addElement("trff", true)
            addElement("user", true)
            addElement("vers", true)
            addElement("wd", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Index 0 comes from the shared serializers array, which holds the string-list
            // serializer. The other nine are built inline, and only port is non-nullable.
            val elementSerializers = serializers;
            return arrayOf(
                elementSerializers[0]!!,
                SerializedLocation.serializer().nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
                IntSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            );
        }

        override fun deserialize(decoder: Decoder): talnolor.HciServerInformation {
            var decodedRmtList: List<String>? = null
            var decodedTariffPoolInfo: SerializedLocation? = null
            var decodedTalnolorDir: String? = null
            var decodedHost: String? = null
            var decodedPlanrtFile: String? = null
            var decodedPort = 0
            var decodedTrff: String? = null
            var decodedUser: String? = null
            var decodedVers: String? = null
            var decodedWd: String? = null
            // Bit i is set once element i has been read.
            var seen0: Int

            val dec: CompositeDecoder2 = decoder.beginStructure(descriptor)
            // When isValid is true, all ten elements are read in index order and every bit is set
            // at once: 1023 sets bits 0 through 9. Otherwise elements are taken in whatever order
            // readSize reports them.
            if (dec.isValid()) {
                // Index 0 uses readOr with the list serializer, while the nullable elements use
                // readOrDefault. Both get null as the prior value on this path.
                decodedRmtList = dec.readOr(descriptor, 0, serializers[0]!!, null) as List<String>?
                decodedTariffPoolInfo = dec.readOrDefault(descriptor, 1, SerializedLocation.serializer(), null) as SerializedLocation?
                decodedTalnolorDir = dec.readOrDefault(descriptor, 2, StringSerializer, null) as String?
                decodedHost = dec.readOrDefault(descriptor, 3, StringSerializer, null) as String?
                decodedPlanrtFile = dec.readOrDefault(descriptor, 4, StringSerializer, null) as String?
                decodedPort = dec.readInt(descriptor, 5)
                decodedTrff = dec.readOrDefault(descriptor, 6, StringSerializer, null) as String?
                decodedUser = dec.readOrDefault(descriptor, 7, StringSerializer, null) as String?
                decodedVers = dec.readOrDefault(descriptor, 8, StringSerializer, null) as String?
                decodedWd = dec.readOrDefault(descriptor, 9, StringSerializer, null) as String?
                seen0 = 1023
            } else {
                var loop: Boolean = true
                seen0 = 0
                while (loop) {
                    // readSize yields the next element index. -1 ends the loop, and any index
                    // outside 0..9 throws UnknownFieldIndexException.
                    val idx: Int = dec.readSize(descriptor)
                    when (idx) {
                        -1 -> loop = false
                        0 -> {
                            // The value decoded so far is passed back in, so a repeated element
                            // receives its earlier result as the prior value.
                            decodedRmtList = dec.readOr(descriptor, 0, serializers[0]!!, decodedRmtList) as List<String>?
                            seen0 = seen0.or(1)
                        }
                        1 -> {
                            decodedTariffPoolInfo = dec.readOrDefault(descriptor, 1, SerializedLocation.serializer(), decodedTariffPoolInfo) as SerializedLocation?
                            seen0 = seen0.or(2)
                        }
                        2 -> {
                            decodedTalnolorDir = dec.readOrDefault(descriptor, 2, StringSerializer, decodedTalnolorDir) as String?
                            seen0 = seen0.or(4)
                        }
                        3 -> {
                            decodedHost = dec.readOrDefault(descriptor, 3, StringSerializer, decodedHost) as String?
                            seen0 = seen0.or(8)
                        }
                        4 -> {
                            decodedPlanrtFile = dec.readOrDefault(descriptor, 4, StringSerializer, decodedPlanrtFile) as String?
                            seen0 = seen0.or(16)
                        }
                        5 -> {
                            // Port takes no prior-value argument, so a second occurrence simply
                            // overwrites the first.
                            decodedPort = dec.readInt(descriptor, 5)
                            seen0 = seen0.or(32)
                        }
                        6 -> {
                            decodedTrff = dec.readOrDefault(descriptor, 6, StringSerializer, decodedTrff) as String?
                            seen0 = seen0.or(64)
                        }
                        7 -> {
                            decodedUser = dec.readOrDefault(descriptor, 7, StringSerializer, decodedUser) as String?
                            seen0 = seen0.or(128)
                        }
                        8 -> {
                            decodedVers = dec.readOrDefault(descriptor, 8, StringSerializer, decodedVers) as String?
                            seen0 = seen0.or(256)
                        }
                        9 -> {
                            decodedWd = dec.readOrDefault(descriptor, 9, StringSerializer, decodedWd) as String?
                            seen0 = seen0.or(512)
                        }

                        else -> throw UnknownFieldIndexException(idx)
                    }
                }
            }
            // Closes the structure after either branch and before the result is built.
            dec.endStructure(descriptor)
            // The instance is built with the marker constructor, and then every property is
            // assigned. Example: input holding only host and port gives seen0 = 8 or 32 = 40, so
            // those two take decoded values and the other eight take their defaults.
            return talnolor.HciServerInformation(0).apply {
                // An absent list becomes emptyList(), matching the property initializer.
                rmtList = if (seen0.and(1) == 0) emptyList() else decodedRmtList!!;
                tariffPoolInfo = if (seen0.and(2) == 0) null else decodedTariffPoolInfo;
                talnolorDir = if (seen0.and(4) == 0) null else decodedTalnolorDir;
                host = if (seen0.and(8) == 0) null else decodedHost;
                planrtFile = if (seen0.and(16) == 0) null else decodedPlanrtFile;
                port = if (seen0.and(32) == 0) 0 else decodedPort;
                trff = if (seen0.and(64) == 0) null else decodedTrff;
                user = if (seen0.and(128) == 0) null else decodedUser;
                vers = if (seen0.and(256) == 0) null else decodedVers;
                wd = if (seen0.and(512) == 0) null else decodedWd;
            }
        }

        override fun serialize(encoder: Encoder, value: talnolor.HciServerInformation) {
            val enc: CompositeEncoder2 = encoder.beginStructure(descriptor)
            // Each element is written only when the encoder wants defaults or the value differs
            // from its default. List equality compares contents, so any empty list counts as the
            // default here and is left out.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || value.rmtList != emptyList<String>()) {
                enc.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.rmtList)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 1) || value.tariffPoolInfo != null) {
                enc.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    SerializedLocation.serializer(),
                    value.tariffPoolInfo
                )
            }
            if (enc.shouldEncodeElementDefault(descriptor, 2) || value.talnolorDir != null) {
                enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.talnolorDir)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 3) || value.host != null) {
                enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.host)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 4) || value.planrtFile != null) {
                enc.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.planrtFile)
            }
            // Port uses encodeIntElement with a default of 0, so a port of 0 is dropped the same
            // way a null string is.
            if (enc.shouldEncodeElementDefault(descriptor, 5) || value.port != 0) {
                enc.encodeIntElement(descriptor, 5, value.port)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 6) || value.trff != null) {
                enc.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.trff)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 7) || value.user != null) {
                enc.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.user)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 8) || value.vers != null) {
                enc.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.vers)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 9) || value.wd != null) {
                enc.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.wd)
            }
            // Pairs with beginStructure above. Skipped elements leave no trace, and deserialize's
            // bitmask turns them back into defaults.
            enc.endStructure(descriptor)
        }


        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.emptySerializers
    }

}

/**
 * Indexed like the descriptor, but only slot 0 is filled, with a string-list serializer. The other
 * slots are null, and the code here reads only slot 0, with !!.
 */
private val serializers: Array<KSerializer<*>?> = arrayOf(
    ArrayListSerializer(StringSerializer),
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
)

/**
 * The getter returns the nested serializer object on each access, so the companion's serializer()
 * always yields that same object.
 */
private val hciServerInformationSerializer: KSerializer<talnolor.HciServerInformation>
    get() = talnolor.HciServerInformation.HciServerInformationSerializer

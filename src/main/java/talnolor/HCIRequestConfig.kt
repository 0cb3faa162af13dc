package talnolor

/**
 * Configuration sent with an HCI request.
 */
@SerializableModel
class HCIRequestConfig {
    /**
     * Configuration group list
     */
    @JvmField
    var cfgGrpL: List<TrainDelayState>? = null

    /**
     * Defaults to 0, and serialize skips it while it is 0 unless the encoder asks for defaults.
     */
    @JvmField
    var annoCtx: Int = 0

    /**
     * The two-argument constructor forces this to false whenever bit 0x4 of its mask is set, and
     * the no-argument constructor's mask has that bit set.
     */
    @JvmField
    var baimInfo: Boolean = false

    /**
     * Configuration hash
     */
    @JvmField
    var cfgHash: String? = null

    @JvmField
    var cfgString: String? = null

    /**
     * Registered with Lookups under its own long key list rather than the two keys shared by the
     * other registered fields.
     */
    @JvmField
    var fareAuthorityID: String? = null

    @JvmField
    var groupID: String? = null

    @JvmField
    var obfusMode: ObfuscationMode? = null

    @JvmField
    var planrtTSMin: String? = null

    /**
     * Polyline encoding
     */
    @JvmField
    var polyEnc: PolylineEncoding? = null

    @JvmField
    var rtMode: RtMode? = null

    @JvmField
    var statistMode: String? = null

    /**
     * System type
     */
    @JvmField
    var system: SystemType? = null

    @JvmField
    var usage: String? = null

    @JvmField
    var validDate: String? = null

    /**
     * Passes 32767, which is 0x7FFF with all fifteen low bits set; bit 0x4 is among them, so
     * baimInfo always ends up false here.
     */
    constructor() : this(32767, false)

    /**
     * Only bit 0x4 of mask is read. Mask 4 with baimInfo true gives false, while mask 0 with true
     * keeps true. Every other field gets the same default that deserialize uses for an absent
     * element.
     */
    constructor(mask: Int, baimInfo: Boolean) {
        // This one list instance becomes cfgGrpL and is also handed to Lookups.bindList below.
        val defaultGroups = emptyList<TrainDelayState>()
        cfgGrpL = defaultGroups
        annoCtx = 0
        this.baimInfo = if ((mask and 4) != 0) false else baimInfo
        cfgHash = null
        cfgString = null
        fareAuthorityID = null
        groupID = null
        obfusMode = ObfuscationMode.SERVER_DEFAULT
        planrtTSMin = null
        polyEnc = PolylineEncoding.GPA
        rtMode = RtMode.SERVER_DEFAULT
        statistMode = null
        system = SystemType.H
        usage = null
        validDate = null
        // Registration runs after every field is set, and each reference wrapper receives this
        // instance. Deserialize repeats the same six registrations because the marker constructor
        // skips them.
        Lookups.bindList(defaultGroups, TrainRenderSubtype(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        Lookups.bind(CfgHashReference(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        Lookups.bind(CfgStringReference(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        Lookups.bind(
            FareAuthorityIdReference(this), "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
            "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
            "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
            "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
        Lookups.bind(GroupIdReference(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        Lookups.bind(ValidDateReference(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    }

    /**
     * Creates an instance with unset fields, to be filled by the deserializer.
     */
    constructor(marker: Int)

    companion object {
        // References to cfgGrpL, cfgHash, cfgString, fareAuthorityID, groupID and validDate, each
        // given by name and JVM getter signature; the trailing 0 is passed unchanged to the
        // factory.
        @JvmField
        val properties = arrayOf(
            PropertyReferenceFactory.property(HCIRequestConfig::class.java, "cfgGrpL", "getCfgGrpL()Ljava/util/List;", 0),
            PropertyReferenceFactory.property(HCIRequestConfig::class.java, "cfgHash", "getCfgHash()Ljava/lang/String;", 0),
            PropertyReferenceFactory.property(
                HCIRequestConfig::class.java,
                "cfgString",
                "getCfgString()Ljava/lang/String;",
                0
            ),
            PropertyReferenceFactory.property(
                HCIRequestConfig::class.java,
                "fareAuthorityID",
                "getFareAuthorityID()Ljava/lang/String;",
                0
            ),
            PropertyReferenceFactory.property(HCIRequestConfig::class.java, "groupID", "getGroupID()Ljava/lang/String;", 0),
            PropertyReferenceFactory.property(HCIRequestConfig::class.java, "validDate", "getValidDate()Ljava/lang/String;", 0)
        )

        // Indexed by element position. Slots 0, 7, 9, 10 and 12 hold the list and enum
        // serializers. The other slots are null because childSerializers and deserialize pick the
        // int, boolean and string serializers themselves. The cast to Array<DataSerializer<Any?>?>
        // is unchecked.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<DataSerializer<Any?>?> = arrayOf<DataSerializer<*>?>(
            ElementListSerializer(TrainDelayState.Serializer),
            null,
            null,
            null,
            null,
            null,
            null,
            ObfuscationMode.Companion.serializer(),
            null,
            PolylineEncoding.Companion.serializer(),
            RtMode.Companion.serializer(),
            null,
            SystemType.Companion.serializer(),
            null,
            null
        ) as Array<DataSerializer<Any?>?>

        // Returns the single nested serializer object, which all instances share.
        fun serializer(): DataSerializer<HCIRequestConfig> {
            return HCIRequestConfigSerializer
        }
    }

    @GeneratedSerializerMarker
    object HCIRequestConfigSerializer : GeneratedDataSerializer<HCIRequestConfig> {
        /**
         * Built once in init and returned by getDescriptor; deserialize and serialize pass it to
         * every element call.
         */
        private val descriptor: SerialLayout

        init {
            // The element count 15 must match the addElement calls below and the fifteen mask bits
            // used in deserialize.
            val layout = ClassLayout("de.talnolor.hci.model.HCIRequestConfig", this, 15)
            // The order of these calls sets each element's index, and childSerializers,
            // deserialize, serialize and the serializers table all assume it. Inserting a name in
            // the middle shifts every later index.
            layout.addElement("cfgGrpL", true)
            layout.addElement("annoCtx", true)
            layout.addElement("baimInfo", true)
            layout.addElement("cfgHash", true)
            layout.addElement("cfgString", true)
            layout.addElement("fareAuthorityID", true)
            layout.addElement("groupID", true)
            layout.addElement("obfusMode", true)
            layout.addElement("planrtTSMin", true)
            layout.addElement("polyEnc", true)
            layout.addElement("rtMode", true)
            layout.addElement("statistMode", true)
            layout.addElement("system", true)
            layout.addElement("usage", true)
            layout.addElement("validDate", true)
            descriptor = layout
        }

        /**
         * Returns one serializer per element index in layout order. String elements are wrapped as
         * nullable, and indices 1 and 2 use the plain int and boolean serializers.
         */
        override fun childSerializers(): Array<DataSerializer<*>?> {
            val table = serializers
            val stringSerializer = StringDataSerializer
            return arrayOf(
                table[0],
                IntDataSerializer,
                BooleanDataSerializer,
                BuiltinSerializers.nullable(stringSerializer),
                BuiltinSerializers.nullable(stringSerializer),
                BuiltinSerializers.nullable(stringSerializer),
                BuiltinSerializers.nullable(stringSerializer),
                table[7],
                BuiltinSerializers.nullable(stringSerializer),
                table[9],
                table[10],
                BuiltinSerializers.nullable(stringSerializer),
                table[12],
                BuiltinSerializers.nullable(stringSerializer),
                BuiltinSerializers.nullable(stringSerializer)
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: DataDecoder): HCIRequestConfig {
            val layout = descriptor
            // Every path below must reach endStructure on this same input before the object is
            // built.
            val input = decoder.beginStructure(layout)
            val table = serializers
            var rtMode: RtMode? = null
            // These are declared without values; each branch below assigns all of them before they
            // are read.
            var baimInfo: Boolean
            var presentMask: Int
            var groups: List<TrainDelayState>?
            var annoCtx: Int
            var obfusMode: ObfuscationMode?
            var polyEnc: PolylineEncoding?
            var cfgString: String?
            var groupID: String?
            var planrtTSMin: String?
            var usage: String?
            var validDate: String?
            var statistMode: String?
            var cfgHash: String?
            var fareAuthorityID: String?
            var system: SystemType?

            if (input.isValid()) {
                // When isValid is true, elements are read straight through in index order with no
                // index lookup. presentMask is then set to 32767, so every decoded value is kept
                // instead of a default, even a null one.
                groups = input.readOr(layout, 0, table[0], null) as List<TrainDelayState>?
                annoCtx = input.readInt(layout, 1)
                baimInfo = input.readBoolean(layout, 2)
                val stringSerializer = StringDataSerializer
                cfgHash = input.readOrDefault(layout, 3, stringSerializer, null) as String?
                cfgString = input.readOrDefault(layout, 4, stringSerializer, null) as String?
                fareAuthorityID = input.readOrDefault(layout, 5, stringSerializer, null) as String?
                groupID = input.readOrDefault(layout, 6, stringSerializer, null) as String?
                obfusMode = input.readOr(layout, 7, table[7], null) as ObfuscationMode?
                planrtTSMin = input.readOrDefault(layout, 8, stringSerializer, null) as String?
                polyEnc = input.readOr(layout, 9, table[9], null) as PolylineEncoding?
                rtMode = input.readOr(layout, 10, table[10], null) as RtMode?
                statistMode = input.readOrDefault(layout, 11, stringSerializer, null) as String?
                system = input.readOr(layout, 12, table[12], null) as SystemType?
                usage = input.readOrDefault(layout, 13, stringSerializer, null) as String?
                validDate = input.readOrDefault(layout, 14, stringSerializer, null) as String?
                presentMask = 32767
            } else {
                // Otherwise elements may arrive in any order and any subset may appear, so each
                // read marks its bit and absent fields fall back to defaults afterwards.
                var hasMore = 1
                system = null
                polyEnc = null
                planrtTSMin = null
                usage = null
                statistMode = null
                obfusMode = null
                cfgString = null
                validDate = null
                groups = null
                groupID = null
                fareAuthorityID = null
                cfgHash = null
                // Starts empty; reading an element sets bit 1 shl index, so polyEnc at index 9
                // sets 0x200 and validDate at index 14 sets 0x4000.
                presentMask = 0
                baimInfo = false
                annoCtx = 0
                while (hasMore != 0) {
                    // readSize gives the next element index, or -1 to end the loop; any index
                    // outside 0..14 throws UnknownFieldIndexException.
                    val index = input.readSize(layout)
                    when (index) {
                        -1 -> hasMore = 0
                        0 -> {
                            groups = input.readOr(layout, 0, table[0], groups) as List<TrainDelayState>?
                            presentMask = presentMask or 0x1
                        }
                        1 -> {
                            annoCtx = input.readInt(layout, 1)
                            presentMask = presentMask or 0x2
                        }
                        2 -> {
                            baimInfo = input.readBoolean(layout, 2)
                            presentMask = presentMask or 0x4
                        }
                        3 -> {
                            cfgHash = input.readOrDefault(layout, 3, StringDataSerializer, cfgHash) as String?
                            presentMask = presentMask or 0x8
                        }
                        4 -> {
                            cfgString = input.readOrDefault(layout, 4, StringDataSerializer, cfgString) as String?
                            presentMask = presentMask or 0x10
                        }
                        5 -> {
                            fareAuthorityID = input.readOrDefault(layout, 5, StringDataSerializer, fareAuthorityID) as String?
                            presentMask = presentMask or 0x20
                        }
                        6 -> {
                            groupID = input.readOrDefault(layout, 6, StringDataSerializer, groupID) as String?
                            presentMask = presentMask or 0x40
                        }
                        7 -> {
                            obfusMode = input.readOr(layout, 7, table[7], obfusMode) as ObfuscationMode?
                            presentMask = presentMask or 0x80
                        }
                        8 -> {
                            planrtTSMin = input.readOrDefault(layout, 8, StringDataSerializer, planrtTSMin) as String?
                            presentMask = presentMask or 0x100
                        }
                        9 -> {
                            polyEnc = input.readOr(layout, 9, table[9], polyEnc) as PolylineEncoding?
                            presentMask = presentMask or 0x200
                        }
                        10 -> {
                            rtMode = input.readOr(layout, 10, table[10], rtMode) as RtMode?
                            presentMask = presentMask or 0x400
                        }
                        11 -> {
                            statistMode = input.readOrDefault(layout, 11, StringDataSerializer, statistMode) as String?
                            presentMask = presentMask or 0x800
                        }
                        12 -> {
                            system = input.readOr(layout, 12, table[12], system) as SystemType?
                            presentMask = presentMask or 0x1000
                        }
                        13 -> {
                            usage = input.readOrDefault(layout, 13, StringDataSerializer, usage) as String?
                            presentMask = presentMask or 0x2000
                        }
                        14 -> {
                            validDate = input.readOrDefault(layout, 14, StringDataSerializer, validDate) as String?
                            presentMask = presentMask or 0x4000
                        }
                        else -> throw UnknownFieldIndexException(index)
                    }
                }
            }

            // The structure is closed before the result object is created, so a decoding failure
            // above throws before any instance exists.
            input.endStructure(layout)
            // The Int marker constructor runs only the property initializers and does no Lookups
            // registration, and every field is assigned below.
            val config = HCIRequestConfig(0)
            val defaultGroups = emptyList<TrainDelayState>()
            // Each field takes its decoded value when its bit is set and the constructor's default
            // otherwise. For example, a mask of 0x201 keeps the decoded cfgGrpL and polyEnc and
            // gives defaults to the other thirteen fields.
            config.cfgGrpL = if ((presentMask and 0x1) == 0) {
                defaultGroups
            } else {
                groups
            }
            config.annoCtx = if ((presentMask and 0x2) == 0) {
                0
            } else {
                annoCtx
            }
            config.baimInfo = if ((presentMask and 0x4) == 0) {
                false
            } else {
                baimInfo
            }
            config.cfgHash = if ((presentMask and 0x8) == 0) {
                null
            } else {
                cfgHash
            }
            config.cfgString = if ((presentMask and 0x10) == 0) {
                null
            } else {
                cfgString
            }
            config.fareAuthorityID = if ((presentMask and 0x20) == 0) {
                null
            } else {
                fareAuthorityID
            }
            config.groupID = if ((presentMask and 0x40) == 0) {
                null
            } else {
                groupID
            }
            // These enum defaults must stay equal to the constructor's values and to the
            // comparisons in serialize; otherwise an omitted element would decode to a different
            // value.
            config.obfusMode = if ((presentMask and 0x80) == 0) {
                ObfuscationMode.SERVER_DEFAULT
            } else {
                obfusMode
            }
            config.planrtTSMin = if ((presentMask and 0x100) == 0) {
                null
            } else {
                planrtTSMin
            }
            config.polyEnc = if ((presentMask and 0x200) == 0) {
                PolylineEncoding.GPA
            } else {
                polyEnc
            }
            config.rtMode = if ((presentMask and 0x400) == 0) {
                RtMode.SERVER_DEFAULT
            } else {
                rtMode
            }
            config.statistMode = if ((presentMask and 0x800) == 0) {
                null
            } else {
                statistMode
            }
            config.system = if ((presentMask and 0x1000) == 0) SystemType.H else system
            config.usage = if ((presentMask and 0x2000) == 0) {
                null
            } else {
                usage
            }
            config.validDate = if ((presentMask and 0x4000) == 0) {
                null
            } else {
                validDate
            }
            // Binds the fresh empty list made above, which is this object's cfgGrpL only when
            // element 0 was absent. The remaining calls repeat the constructor's registrations
            // with the same keys.
            Lookups.bindList(defaultGroups, TrainRenderSubtype(config), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
            Lookups.bind(CfgHashReference(config), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
            Lookups.bind(CfgStringReference(config), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
            Lookups.bind(
                FareAuthorityIdReference(config), "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                "DB.R22.08.a"
            )
            Lookups.bind(GroupIdReference(config), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
            Lookups.bind(ValidDateReference(config), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
            return config
        }

        override fun getDescriptor(): SerialLayout {
            return descriptor
        }

        /**
         * Each element is written only when shouldEncodeElementDefault is true for its index or
         * the value differs from the default that deserialize would supply. Skipped elements
         * therefore decode back to equal values.
         */
        override fun serialize(encoder: DataEncoder, value: HCIRequestConfig) {
            val layout = descriptor
            encoder.beginStructure(layout).apply {
                val encodeGroups = shouldEncodeElementDefault(layout, 0)
                val table = serializers
                // The list is compared by equality, so any empty list counts as the default and is
                // omitted.
                if (encodeGroups || value.cfgGrpL != emptyList<TrainDelayState>()) {
                    encodeSerializableElement(
                        layout,
                        0,
                        table[0],
                        value.cfgGrpL
                    )
                }
                if (shouldEncodeElementDefault(layout, 1) || value.annoCtx != 0) {
                    encodeIntElement(1, value.annoCtx, layout)
                }
                if (shouldEncodeElementDefault(layout, 2) || value.baimInfo != false) {
                    encodeBooleanElement(layout, 2, value.baimInfo)
                }
                if (shouldEncodeElementDefault(layout, 3) || value.cfgHash != null) {
                    encodeNullableSerializableElement(layout, 3, StringDataSerializer, value.cfgHash)
                }
                if (shouldEncodeElementDefault(layout, 4) || value.cfgString != null) {
                    encodeNullableSerializableElement(layout, 4, StringDataSerializer, value.cfgString)
                }
                if (shouldEncodeElementDefault(layout, 5) || value.fareAuthorityID != null) {
                    encodeNullableSerializableElement(layout, 5, StringDataSerializer, value.fareAuthorityID)
                }
                if (shouldEncodeElementDefault(layout, 6) || value.groupID != null) {
                    encodeNullableSerializableElement(layout, 6, StringDataSerializer, value.groupID)
                }
                if (shouldEncodeElementDefault(layout, 7) || value.obfusMode != ObfuscationMode.SERVER_DEFAULT) {
                    // Enum and list elements go through the table serializers with
                    // encodeSerializableElement, while the string elements use
                    // encodeNullableSerializableElement.
                    encodeSerializableElement(layout, 7, table[7], value.obfusMode)
                }
                if (shouldEncodeElementDefault(layout, 8) || value.planrtTSMin != null) {
                    encodeNullableSerializableElement(layout, 8, StringDataSerializer, value.planrtTSMin)
                }
                if (shouldEncodeElementDefault(layout, 9) || value.polyEnc != PolylineEncoding.GPA) {
                    encodeSerializableElement(layout, 9, table[9], value.polyEnc)
                }
                if (shouldEncodeElementDefault(layout, 10) || value.rtMode != RtMode.SERVER_DEFAULT) {
                    encodeSerializableElement(layout, 10, table[10], value.rtMode)
                }
                if (shouldEncodeElementDefault(layout, 11) || value.statistMode != null) {
                    encodeNullableSerializableElement(layout, 11, StringDataSerializer, value.statistMode)
                }
                if (shouldEncodeElementDefault(layout, 12) || value.system != SystemType.H) {
                    encodeSerializableElement(layout, 12, table[12], value.system)
                }
                if (shouldEncodeElementDefault(layout, 13) || value.usage != null) {
                    encodeNullableSerializableElement(layout, 13, StringDataSerializer, value.usage)
                }
                if (shouldEncodeElementDefault(layout, 14) || value.validDate != null) {
                    encodeNullableSerializableElement(layout, 14, StringDataSerializer, value.validDate)
                }
                // Closes the structure opened above on the same composite encoder.
                endStructure(layout)
            }
        }

        /**
         * The class has no type parameters, so this returns the shared empty array.
         */
        override fun typeParametersSerializers(): Array<DataSerializer<*>?> {
            return EmptySerializers.array
        }
    }
}

/*
 * Holds five optional traveller fields and converts them to and from kotlinx.serialization formats
 * under the serial name HCITariffTravellerProfile. The no-argument constructor and deserialize
 * both pass the profile to HciVersionInit.runFor with IrProfileInit and RmvProfileInit and their
 * version tags. deserialize builds through the marker constructor, so those calls run only after
 * the decoded fields are set. The companion serializers array, indexed like the descriptor's
 * elements, feeds childSerializers, deserialize and serialize.
 */
package talnolor

@Serializable
class TariffTravellerProfile {
    /**
     * Alter des Reisenden.
     * (optional, Standard: 0)
     */
    var age: Int = 0

    /**
     * Behindertenausweis-Typ des Reisenden.
     * (optional)
     */
    var disabledType: DefaultSettingsHelper? = null

    /**
     * Rabattkarte des Reisenden.
     * (optional, Standard: 0)
     */
    var redtnCard: Int = 0

    /**
     * Ticket-Typ des Reisenden.
     * (optional)
     */
    var ticketType: TariffTravellerTicketType? = null

    /**
     * Reisendenart.
     * (optional)
     */
    var type: TariffTravellerType? = null

    constructor() {
        HciVersionInit.runFor(IrProfileInit(this), "IR.1")
        HciVersionInit.runFor(RmvProfileInit(this), "RMV.5", "RMV.6", "RMV.7", "RMV.8", "RMV.9", "RMV.10", "RMV.11", "RMV.12")
    }

    /**
     * Constructor for the serializer; it does not run the initialisers.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    companion object {
        // Pairs disabledType and ticketType with their getters' JVM signatures through
        // PropertyReferenceFactory.
        @JvmField
        val propertyRefs = arrayOf(
            PropertyReferenceFactory.create(TariffTravellerProfile::class.java, "disabledType", "getDisabledType()Lde/talnolor/hci/model/HCITariffTravellerProfileDisabledType;", 0),
            PropertyReferenceFactory.create(TariffTravellerProfile::class.java, "ticketType", "getTicketType()Lde/talnolor/hci/model/HCITariffTravellerTicketType;", 0)
        )

        // Indexed by element number; the two Int elements, 0 and 2, hold null and go through
        // IntSerializer or decodeIntElement instead, while 1, 3 and 4 are read with !! and so must
        // stay non-null.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            DefaultSettingsHelper.serializer() as KSerializer<Any>,
            null,
            TariffTravellerTicketType.serializer() as KSerializer<Any>,
            TariffTravellerType.serializer() as KSerializer<Any>
        )

        fun serializer(): KSerializer<TariffTravellerProfile> = Serializer
    }

    @Serializable3
    object Serializer : GeneratedSerializer<TariffTravellerProfile> {
        /**
         * Element order fixes the indices used below: age 0, disabledType 1, redtnCard 2,
         * ticketType 3, type 4; each is marked optional, so decoding accepts input that omits it.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffTravellerProfile", this, 5).apply {
            addElement("age", true)
            addElement("disabledType", true)
            addElement("redtnCard", true)
            addElement("ticketType", true)
            addElement("type", true)
        }

        /**
         * The three object-typed properties accept null, so their serializers are wrapped with
         * nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = TariffTravellerProfile.serializers
            val disabledTypeSerializer = serializers[1]!!.nullable
            val ticketTypeSerializer = serializers[3]!!.nullable
            val typeSerializer = serializers[4]!!.nullable
            return arrayOf(IntSerializer, disabledTypeSerializer, IntSerializer, ticketTypeSerializer, typeSerializer)
        }

        override fun deserialize(decoder: Decoder): TariffTravellerProfile {
            val descriptor = this.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val serializers = TariffTravellerProfile.serializers
            var age: Int
            var disabledType: DefaultSettingsHelper?
            var redtnCard: Int
            var ticketType: TariffTravellerTicketType?
            var type: TariffTravellerType?
            var seen: Int
            // A decoder that reads in order supplies all five elements at fixed indices, so seen
            // is 31, every bit set.
            if (compositeDecoder.decodeSequentially()) {
                age = compositeDecoder.decodeIntElement(descriptor, 0)
                disabledType = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!, null) as DefaultSettingsHelper?
                redtnCard = compositeDecoder.decodeIntElement(descriptor, 2)
                ticketType = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3]!!, null) as TariffTravellerTicketType?
                type = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4]!!, null) as TariffTravellerType?
                seen = 31
            } else {
                var reading = true
                age = 0
                redtnCard = 0
                seen = 0
                type = null
                disabledType = null
                ticketType = null
                while (reading) {
                    // Otherwise elements come in any order until -1 signals the end; bit 1 shl
                    // index records each one read, and an index outside 0..4 throws
                    // UnknownFieldException.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            age = compositeDecoder.decodeIntElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The value read so far is passed as previousValue, so a repeated
                            // element is decoded against it.
                            disabledType = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!, disabledType) as DefaultSettingsHelper?
                            seen = seen or 2
                        }
                        2 -> {
                            redtnCard = compositeDecoder.decodeIntElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            ticketType = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3]!!, ticketType) as TariffTravellerTicketType?
                            seen = seen or 8
                        }
                        4 -> {
                            type = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4]!!, type) as TariffTravellerType?
                            seen = seen or 16
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before the profile is built, once every element has been
            // consumed.
            compositeDecoder.endStructure(descriptor)
            val profile = TariffTravellerProfile(0)
            // Elements never read fall back to 0 or null: input with only age and type gives seen
            // 17, so redtnCard is 0 and disabledType and ticketType stay null.
            profile.age = if ((seen and 1) == 0) 0 else age
            profile.disabledType = if ((seen and 2) == 0) null else disabledType
            profile.redtnCard = if ((seen and 4) == 0) 0 else redtnCard
            profile.ticketType = if ((seen and 8) == 0) null else ticketType
            profile.type = if ((seen and 16) == 0) null else type
            HciVersionInit.runFor(IrProfileInit(profile), "IR.1")
            HciVersionInit.runFor(RmvProfileInit(profile), "RMV.5", "RMV.6", "RMV.7", "RMV.8", "RMV.9", "RMV.10", "RMV.11", "RMV.12")
            return profile
        }

        /**
         * Each element is written only when the encoder asks for defaults or the value differs
         * from its default of 0 or null; otherwise it is left out.
         */
        override fun serialize(encoder: Encoder, value: TariffTravellerProfile) {
            val descriptor = this.descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.age != 0) {
                // age and redtnCard are handed to H with their element index rather than encoded
                // through the serializers array.
                compositeEncoder.H(0, value.age, descriptor)
            }
            val encodeDisabledType = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
            val serializers = TariffTravellerProfile.serializers
            if (encodeDisabledType || value.disabledType != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!, value.disabledType)
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.redtnCard != 0) {
                compositeEncoder.H(2, value.redtnCard, descriptor)
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.ticketType != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 3, serializers[3]!!, value.ticketType)
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.type != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 4, serializers[4]!!, value.type)
            }
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so none are returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}

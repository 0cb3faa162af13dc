/*
 * Models a location record whose thirteen optional fields are converted to and from a serialized
 * form by a custom serializer nested in the class. The serializer's descriptor fixes each field's
 * serial name and its index from 0 to 12. Serialize writes only the fields that differ from their
 * defaults unless the format asks for defaults, and deserialize builds a fresh instance from
 * whatever keys are present. The paType element is stored in the mutable _paType field, while the
 * public paType value is read through a delegate given _paType and a version tag, so indices must
 * stay identical across descriptor, serialize and deserialize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The with argument routes every encode and decode of this class to the nested Serializer object,
 * so the format reads element names from that descriptor rather than from these SerialName
 * annotations, and the two sets of names must be kept equal by hand.
 */
@Serializable(with = LocationMcpData.Serializer::class)
class LocationMcpData {

    /**
     * external content for this component
     */
    @SerialName("extCont")
    var extCont : ExternalContent? = null


    /**
     * modality list, the associated modalities of this location
     */
    @SerialName("modalityL")
    var modalityL : List<LocationModality> = listOf()


    /**
     * clickout information
     */
    @SerialName("clickout")
    var clickout : String? = null


    /**
     * additional details
     */
    @SerialName("details")
    var details : String? = null


    /**
     * optional external id of the location
     */
    @SerialName("externalId")
    var externalId : String? = null


    /**
     * timestamp of the last data update
     */
    @SerialName("lastUpd")
    var lastUpd : String? = null


    /**
     * time of the last data update
     */
    @SerialName("lastUpdTime")
    var lastUpdTime : String? = null


    /**
     * MCP id
     */
    @SerialName("mcpid")
    var mcpid : String? = null


    /**
     * occupancy state
     */
    @SerialName("occupancy")
    var occupancy : Occupancy = Occupancy.N


    /**
     * accessibility / vehicle access type used for this location
     */
    @SerialName("paType")
    var _paType : PhysicalAccessType = PhysicalAccessType.UNDEF

    /**
     * physical access type, read through the version dependent property for "RIVIER.1"
     */
    val paType: PhysicalAccessType by serverPropertyForRivier(PhysicalAccessType.UNDEF, this::_paType, "RIVIER.1")

    /**
     * THe id of the provider this mcploc is associated to
     */
    @SerialName("provider")
    var provider : String? = null


    /**
     * THe name of the provider this mcploc is associated to
     */
    @SerialName("providerName")
    var providerName : String? = null


    /**
     * The type of the vehicle
     */
    @SerialName("type")
    var type : VehicleType = VehicleType.U


    companion object
    /**
     * All three members below share the element indices 0 to 12 in descriptor order, so inserting
     * an element in the middle means renumbering every index in serialize, in deserialize and in
     * the presence bits.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @kotlinx.serialization.Serializer(forClass = LocationMcpData::class)
    object Serializer : KSerializer<LocationMcpData> {
        /**
         * Built on first use and then reused for the descriptor of element 1 and for every encode
         * or decode of modalityL.
         */
        private val arraySerializer by lazy { ListSerializer(LocationModality.serializer()) }
        /**
         * The serial name given here is the type name formats see, not the Kotlin class name;
         * every element is marked optional, which matches serialize skipping default values and
         * deserialize tolerating absent keys.
         */
        override val descriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCILocationMCPData") {
            // Nullable descriptors let the String and ExternalContent elements carry an explicit
            // null; occupancy, paType and type use non-null descriptors instead.
            element("extCont", ExternalContent.serializer().nullable.descriptor, isOptional = true)
            element("modalityL", arraySerializer.descriptor, isOptional = true)
            element("clickout", String.serializer().nullable.descriptor, isOptional = true)
            element("details", String.serializer().nullable.descriptor, isOptional = true)
            element("externalId", String.serializer().nullable.descriptor, isOptional = true)
            element("lastUpd", String.serializer().nullable.descriptor, isOptional = true)
            element("lastUpdTime", String.serializer().nullable.descriptor, isOptional = true)
            element("mcpid", String.serializer().nullable.descriptor, isOptional = true)
            element("occupancy", Occupancy.serializer().descriptor, isOptional = true)
            // Index 9 carries the name paType, but the value written and read under it is the
            // backing field _paType, not the delegated paType property.
            element("paType", PhysicalAccessType.serializer().descriptor, isOptional = true)
            element("provider", String.serializer().nullable.descriptor, isOptional = true)
            element("providerName", String.serializer().nullable.descriptor, isOptional = true)
            element("type", VehicleType.serializer().descriptor, isOptional = true)
        }
        /**
         * Writes each element only when the format's shouldEncodeElementDefault returns true for
         * that index or the field differs from its default (null, empty list, Occupancy.N,
         * PhysicalAccessType.UNDEF, VehicleType.U). Example: with Json and encodeDefaults off, an
         * instance where only mcpid is set to "a" encodes as {"mcpid":"a"}.
         */
        override fun serialize(encoder: Encoder, value: LocationMcpData) {
            // Elements are written in index order inside one structure, and the index passed to
            // each call must match the descriptor position of the value being written.
            encoder.encodeStructure(descriptor) {
                // The null check only decides whether to skip the call, so when the format
                // requests defaults a null extCont is still written, as an explicit null.
                if (shouldEncodeElementDefault(descriptor, 0) || value.extCont != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        0,
                        ExternalContent.serializer().nullable,
                        value.extCont
                    )
                }
                // The comparison uses list equality, so any empty modalityL counts as the default
                // and is omitted, not only the instance returned by listOf().
                if (shouldEncodeElementDefault(descriptor, 1) || value.modalityL != listOf<LocationModality>()) {
                    // modalityL is non-nullable, so the plain element call is used together with
                    // the lazily built list serializer.
                    encodeSerializableElement(descriptor, 1, arraySerializer, value.modalityL)
                }
                if (shouldEncodeElementDefault(descriptor, 2) || value.clickout != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer().nullable,
                        value.clickout
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 3) || value.details != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer().nullable,
                        value.details
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 4) || value.externalId != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer().nullable,
                        value.externalId
                    )
                }
                // lastUpd and lastUpdTime are separate elements, 5 and 6, and are checked
                // independently; setting one never forces the other to be written.
                if (shouldEncodeElementDefault(descriptor, 5) || value.lastUpd != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer().nullable,
                        value.lastUpd
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 6) || value.lastUpdTime != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer().nullable,
                        value.lastUpdTime
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 7) || value.mcpid != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer().nullable,
                        value.mcpid
                    )
                }
                // Occupancy.N must stay in step with the property default and with the initial
                // local in deserialize; otherwise skipped values and absent keys would disagree.
                if (shouldEncodeElementDefault(descriptor, 8) || value.occupancy != Occupancy.N) {
                    encodeSerializableElement(descriptor, 8, Occupancy.serializer(), value.occupancy)
                }
                // This compares the backing field, so whatever the version-dependent paType
                // delegate returns never affects what is written.
                if (shouldEncodeElementDefault(descriptor, 9) || value._paType != PhysicalAccessType.UNDEF) {
                    encodeSerializableElement(
                        descriptor,
                        9,
                        PhysicalAccessType.serializer(),
                        value._paType
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 10) || value.provider != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        10,
                        String.serializer().nullable,
                        value.provider
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 11) || value.providerName != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        11,
                        String.serializer().nullable,
                        value.providerName
                    )
                }
                // Index 12 is the last element; VehicleType.U is the value omitted when defaults
                // are not requested.
                if (shouldEncodeElementDefault(descriptor, 12) || value.type != VehicleType.U) {
                    encodeSerializableElement(descriptor, 12, VehicleType.serializer(), value.type)
                }
            }
        }
        /**
         * Always builds a new instance rather than filling an existing one. Keys may arrive in any
         * order or be missing, and a missing key leaves its field at the default.
         */
        override fun deserialize(decoder: Decoder): LocationMcpData {
            return decoder.decodeStructure(descriptor) {
                // This is a bit mask of the elements seen: bit i is set when element i is decoded.
                // For example, reading only mcpid (index 7) and type (index 12) leaves index = 128
                // + 4096 = 4224.
                var index = 0
                // Stays false until decodeElementIndex reports DECODE_DONE or the sequential
                // branch has read every element.
                var isDone = false
                // The locals start at the same defaults the properties use, so a field whose key
                // is absent already holds its default before the bit checks at the end.
                var extCont: ExternalContent? = null
                var modalityL: List<LocationModality> = listOf()
                var clickout: String? = null
                var details: String? = null
                var externalId: String? = null
                var lastUpd: String? = null
                var lastUpdTime: String? = null
                var mcpid: String? = null
                var occupancy: Occupancy = Occupancy.N
                var paType: PhysicalAccessType = PhysicalAccessType.UNDEF
                var provider: String? = null
                var providerName: String? = null
                var type: VehicleType = VehicleType.U
                // formats that decode sequentially deliver every element in order
                if (decodeSequentially()) {
                    // The sequential path reads all thirteen elements strictly in descriptor order
                    // and passes no previous values.
                    extCont = decodeNullableSerializableElement(descriptor, 0, ExternalContent.serializer().nullable)
                    modalityL = decodeSerializableElement(descriptor, 1, arraySerializer)
                    clickout = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable)
                    details = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable)
                    externalId = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
                    lastUpd = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable)
                    lastUpdTime = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable)
                    mcpid = decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable)
                    occupancy = decodeSerializableElement(descriptor, 8, Occupancy.serializer())
                    paType = decodeSerializableElement(descriptor, 9, PhysicalAccessType.serializer())
                    provider = decodeNullableSerializableElement(descriptor, 10, String.serializer().nullable)
                    providerName = decodeNullableSerializableElement(descriptor, 11, String.serializer().nullable)
                    type = decodeSerializableElement(descriptor, 12, VehicleType.serializer())
                    // 0x1FFF sets the low thirteen bits, marking every element as present so that
                    // the final block copies all the locals.
                    index = 0x1FFF
                    isDone = true
                }
                // The loop body is skipped entirely after the sequential branch, because isDone is
                // already true by then.
                while (!isDone) {
                    // decodeElementIndex returns the descriptor index of the next key in input
                    // order, and the branch for that index decodes it and sets its bit; any index
                    // outside 0 to 12 throws UnknownFieldException carrying that index.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> isDone = true
                        0 -> {
                            // The current local is passed as the previous value, so a repeated key
                            // is decoded against what was already read for that element.
                            extCont = decodeNullableSerializableElement(
                                descriptor, 0, ExternalContent.serializer().nullable, extCont
                            )
                            index = index or 0b1
                        }
                        1 -> {
                            // The list is decoded through the shared arraySerializer, so each item
                            // goes through LocationModality's serializer.
                            modalityL = decodeSerializableElement(descriptor, 1, arraySerializer, modalityL)
                            index = index or 0b10
                        }
                        2 -> {
                            clickout = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, clickout)
                            index = index or 0b100
                        }
                        3 -> {
                            details = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, details)
                            index = index or 0b1000
                        }
                        4 -> {
                            externalId = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, externalId)
                            index = index or 0b10000
                        }
                        5 -> {
                            lastUpd = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, lastUpd)
                            index = index or 0b100000
                        }
                        6 -> {
                            lastUpdTime = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, lastUpdTime)
                            index = index or 0b1000000
                        }
                        7 -> {
                            mcpid = decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, mcpid)
                            index = index or 0b10000000
                        }
                        8 -> {
                            occupancy = decodeSerializableElement(descriptor, 8, Occupancy.serializer(), occupancy)
                            index = index or 0b100000000
                        }
                        9 -> {
                            // Decoded into the local paType, which is later stored into _paType
                            // and never into the delegated property.
                            paType = decodeSerializableElement(descriptor, 9, PhysicalAccessType.serializer(), paType)
                            index = index or 0b1000000000
                        }
                        10 -> {
                            provider = decodeNullableSerializableElement(descriptor, 10, String.serializer().nullable, provider)
                            index = index or 0b10000000000
                        }
                        11 -> {
                            providerName = decodeNullableSerializableElement(
                                descriptor,
                                11,
                                String.serializer().nullable,
                                providerName
                            )
                            index = index or 0b100000000000
                        }
                        12 -> {
                            type = decodeSerializableElement(descriptor, 12, VehicleType.serializer(), type)
                            index = index or 0b1000000000000
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
                // Copies each local into a fresh instance, taking the default whenever the
                // element's presence bit is clear. Because the locals already hold the defaults
                // for keys that never arrived, the result equals the decoded locals in either
                // case.
                LocationMcpData().apply {
                    // Value 1 is the bit for extCont, and each following line tests the next power
                    // of two to match the or-masks in the loop, from 2 for modalityL up to 4096
                    // for type.
                    if (index and 1 == 0) { this.extCont = null } else { this.extCont = extCont }
                    if (index and 2 == 0) { this.modalityL = listOf() } else { this.modalityL = modalityL }
                    if (index and 4 == 0) { this.clickout = null } else { this.clickout = clickout }
                    if (index and 8 == 0) { this.details = null } else { this.details = details }
                    if (index and 16 == 0) { this.externalId = null } else { this.externalId = externalId }
                    if (index and 32 == 0) { this.lastUpd = null } else { this.lastUpd = lastUpd }
                    if (index and 64 == 0) { this.lastUpdTime = null } else { this.lastUpdTime = lastUpdTime }
                    if (index and 128 == 0) { this.mcpid = null } else { this.mcpid = mcpid }
                    if (index and 256 == 0) { this.occupancy = Occupancy.N } else { this.occupancy = occupancy }
                    // The decoded paType goes into the backing field _paType, and the public
                    // paType is then read through its delegate.
                    if (index and 512 == 0) { this._paType = PhysicalAccessType.UNDEF } else { this._paType = paType }
                    if (index and 1024 == 0) { this.provider = null } else { this.provider = provider }
                    if (index and 2048 == 0) { this.providerName = null } else { this.providerName = providerName }
                    // With the example mask 4224, only mcpid and type take decoded values here,
                    // and every other field gets its default.
                    if (index and 4096 == 0) { this.type = VehicleType.U } else { this.type = type }
                }
            }
        }
    }
}

/*
 * Holds one search-on-trip result and converts it to and from any kotlinx.serialization format
 * through a hand-written serializer instead of a plugin-generated one. The class keeps twenty-one
 * fields that default to null, an empty list or zero. Three of them (sotCtxtValue, bfATSValue,
 * bfIOSTSValue) are mutable backing fields, and each has a delegated accessor that also takes a
 * list of interface version labels. The serializer maps every field to a fixed element index from
 * 0 to 20. It reads and writes those three backing fields directly, so it never goes through their
 * accessors.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments. That
 * instance is what decoding produces for an input with no keys. Only the three *Value fields are
 * var, because the delegated accessors and the deserializer write to them after construction.
 */
@Suppress("UNCHECKED_CAST")
@Serializable(with = SearchOnTripResult.Serializer::class)
public class SearchOnTripResult(
    public val common: HciCommon? = null,
    public val ecoParams: EcoParams? = null,
    public val outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public val outConL: List<HciConnection> = emptyList(),
    public val outGlobMsgL: List<HciMessage> = emptyList(),
    public val resultStatus: ResultStatus? = null,
    public val retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public val retConL: List<HciConnection> = emptyList(),
    public val retGlobMsgL: List<HciMessage> = emptyList(),
    public var sotCtxtValue: HciContext? = null,
    public val techMsgL: List<String> = emptyList(),
    public val trfRes: TariffResult? = null,
    public var bfATSValue: Int = 0,
    public var bfIOSTSValue: Int = 0,
    public val fpB: String? = null,
    public val fpE: String? = null,
    public val outCtxScrB: String? = null,
    public val outCtxScrF: String? = null,
    public val planrtTS: String? = null,
    public val retCtxScrB: String? = null,
    public val retCtxScrF: String? = null
) : HciBase() {

    // Accessors that are only available for the listed interface versions, backed by the serialized fields.
    public var sotCtxt: HciContext? by hciExtension(
        this::sotCtxtValue,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a",
        "DB.VD.2",
        "DB.VD.3",
        "DB.VD.4",
        "DB.VD.5",
        "DB.VD.6",
        "DB.VD.7",
        "DB.VD.8",
        "DB.VD.9",
        "DB.VD.10",
        "DB.VD.11"
    )

    /**
     * Passes 0 as the first argument, which is the same value as the backing field's constructor
     * default and the value serialize treats as absent. Its version list ends at DB.R22.08.a and
     * has none of the DB.VD entries that sotCtxt lists.
     */
    public var bfATS: Int by hciExtensionOrDefault(
        0,
        this::bfATSValue,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    /**
     * Has the same version list as bfATS. The two lists are separate literals, so a version added
     * to one must also be added to the other.
     */
    public var bfIOSTS: Int by hciExtensionOrDefault(
        0,
        this::bfIOSTSValue,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    /**
     * Element index i means the same field in the descriptor, in childSerializers, in both decode
     * branches and in serialize. Reordering or inserting an element means changing all five
     * places, or fields will be read into the wrong variables.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object Serializer : GeneratedSerializer<SearchOnTripResult> {
        // This serial name, not the Kotlin class name, is what formats record for the type, so
        // changing it changes the output and what input is accepted.
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceResult_SearchOnTrip"
        ) {
            // The element descriptors come from the same serializer array used for coding, so a
            // serializer and its descriptor cannot drift apart. children[i] must line up with the
            // element name beside it.
            val children = childSerializers()
            // Every element is optional. This matches deserialize, which never checks which keys
            // were present and leaves any absent field at its initial value.
            element("common", children[0].descriptor, isOptional = true)
            element("ecoParams", children[1].descriptor, isOptional = true)
            element("outConGrpSettings", children[2].descriptor, isOptional = true)
            element("outConL", children[3].descriptor, isOptional = true)
            element("outGlobMsgL", children[4].descriptor, isOptional = true)
            element("resultStatus", children[5].descriptor, isOptional = true)
            element("retConGrpSettings", children[6].descriptor, isOptional = true)
            element("retConL", children[7].descriptor, isOptional = true)
            element("retGlobMsgL", children[8].descriptor, isOptional = true)
            // Elements 9, 12 and 13 are named after the accessors (sotCtxt, bfATS, bfIOSTS), not
            // after the backing fields whose values are actually coded.
            element("sotCtxt", children[9].descriptor, isOptional = true)
            element("techMsgL", children[10].descriptor, isOptional = true)
            element("trfRes", children[11].descriptor, isOptional = true)
            // This element uses the non-nullable Int serializer, so it is coded as a plain number
            // and never as null.
            element("bfATS", children[12].descriptor, isOptional = true)
            element("bfIOSTS", children[13].descriptor, isOptional = true)
            element("fpB", children[14].descriptor, isOptional = true)
            element("fpE", children[15].descriptor, isOptional = true)
            element("outCtxScrB", children[16].descriptor, isOptional = true)
            element("outCtxScrF", children[17].descriptor, isOptional = true)
            element("planrtTS", children[18].descriptor, isOptional = true)
            element("retCtxScrB", children[19].descriptor, isOptional = true)
            element("retCtxScrF", children[20].descriptor, isOptional = true)
        }

        // The list slots (3, 4, 7, 8, 10) are taken from the companion array, so this array and
        // the coding methods share one instance per list. The object and string slots are wrapped
        // in nullable, and the two Int slots stay non-null. For example, slot 3 resolves to
        // ListSerializer(HciConnection.serializer()).
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            HciCommon.serializer().nullable,
            EcoParams.serializer().nullable,
            HCIConnectionScoreGroupSettings.serializer().nullable,
            serializers[3]!!,
            serializers[4]!!,
            ResultStatus.serializer().nullable,
            HCIConnectionScoreGroupSettings.serializer().nullable,
            serializers[7]!!,
            serializers[8]!!,
            HciContext.serializer().nullable,
            serializers[10]!!,
            TariffResult.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )

        override fun deserialize(decoder: Decoder): SearchOnTripResult {
            val descriptor = descriptor
            // The list locals start as null, not as empty lists, so a key that never appears can
            // be replaced by an empty list when the object is built.
            var common: HciCommon? = null
            var ecoParams: EcoParams? = null
            var outConGrpSettings: HCIConnectionScoreGroupSettings? = null
            var outConL: List<HciConnection>? = null
            var outGlobMsgL: List<HciMessage>? = null
            var resultStatus: ResultStatus? = null
            var retConGrpSettings: HCIConnectionScoreGroupSettings? = null
            var retConL: List<HciConnection>? = null
            var retGlobMsgL: List<HciMessage>? = null
            var sotCtxt: HciContext? = null
            var techMsgL: List<String>? = null
            var trfRes: TariffResult? = null
            // The Int locals start at 0, the value serialize skips, so an omitted bfATS or bfIOSTS
            // reads back as the same 0.
            var bfATS: Int = 0
            var bfIOSTS: Int = 0
            var fpB: String? = null
            var fpE: String? = null
            var outCtxScrB: String? = null
            var outCtxScrF: String? = null
            var planrtTS: String? = null
            var retCtxScrB: String? = null
            var retCtxScrF: String? = null

            // All element reads happen on the composite decoder returned by beginStructure, and
            // endStructure must run on it once they are done.
            decoder.beginStructure(descriptor).run {
                // A format returns true here only if it supplies every element in descriptor
                // order. Each index is then read exactly once, with no previous value and no index
                // lookup.
                if (decodeSequentially()) {
                    common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), null)
                    ecoParams = decodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), null)
                    outConGrpSettings = decodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), null)
                    // The cast restores the element type, because the companion array holds the
                    // list serializers as KSerializer<Any?>. The class-level UNCHECKED_CAST
                    // suppression covers it.
                    outConL = decodeSerializableElement(descriptor, 3, serializers[3]!!, null) as List<HciConnection>?
                    outGlobMsgL = decodeSerializableElement(descriptor, 4, serializers[4]!!, null) as List<HciMessage>?
                    resultStatus = decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), null)
                    retConGrpSettings = decodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), null)
                    retConL = decodeSerializableElement(descriptor, 7, serializers[7]!!, null) as List<HciConnection>?
                    retGlobMsgL = decodeSerializableElement(descriptor, 8, serializers[8]!!, null) as List<HciMessage>?
                    sotCtxt = decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), null)
                    techMsgL = decodeSerializableElement(descriptor, 10, serializers[10]!!, null) as List<String>?
                    trfRes = decodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), null)
                    // decodeIntElement yields a primitive, so this branch never sees null for
                    // elements 12 and 13.
                    bfATS = decodeIntElement(descriptor, 12)
                    bfIOSTS = decodeIntElement(descriptor, 13)
                    fpB = decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
                    fpE = decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
                    outCtxScrB = decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                    outCtxScrF = decodeNullableSerializableElement(descriptor, 17, String.serializer(), null)
                    planrtTS = decodeNullableSerializableElement(descriptor, 18, String.serializer(), null)
                    retCtxScrB = decodeNullableSerializableElement(descriptor, 19, String.serializer(), null)
                    retCtxScrF = decodeNullableSerializableElement(descriptor, 20, String.serializer(), null)
                } else {
                    // Elements arrive in whatever order the input holds them. The loop keeps
                    // asking for the next index until it gets -1, the end of the structure.
                    do {
                        val i = decodeElementIndex(descriptor)
                        // An index above 20 ends decoding with UnknownFieldException, and every
                        // field read before it is discarded.
                        when (i) {
                            // The value read so far is passed as previousValue, so a key that
                            // appears twice is handed to that element's serializer with the
                            // earlier result instead of starting from null.
                            0 -> common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), common)
                            1 -> ecoParams = decodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), ecoParams)
                            2 -> outConGrpSettings =
                                decodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), outConGrpSettings)
                            // The list read so far goes in as previousValue, and the result is
                            // cast back from Any? like in the sequential branch.
                            3 -> outConL = decodeSerializableElement(descriptor, 3, serializers[3]!!, outConL) as List<HciConnection>?
                            4 -> outGlobMsgL = decodeSerializableElement(descriptor, 4, serializers[4]!!, outGlobMsgL) as List<HciMessage>?
                            5 -> resultStatus = decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), resultStatus)
                            6 -> retConGrpSettings =
                                decodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), retConGrpSettings)
                            7 -> retConL = decodeSerializableElement(descriptor, 7, serializers[7]!!, retConL) as List<HciConnection>?
                            8 -> retGlobMsgL = decodeSerializableElement(descriptor, 8, serializers[8]!!, retGlobMsgL) as List<HciMessage>?
                            9 -> sotCtxt = decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), sotCtxt)
                            10 -> techMsgL = decodeSerializableElement(descriptor, 10, serializers[10]!!, techMsgL) as List<String>?
                            11 -> trfRes = decodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), trfRes)
                            // Int elements take no previous value, so if this key appears twice,
                            // the later number wins.
                            12 -> bfATS = decodeIntElement(descriptor, 12)
                            13 -> bfIOSTS = decodeIntElement(descriptor, 13)
                            14 -> fpB = decodeNullableSerializableElement(descriptor, 14, String.serializer(), fpB)
                            15 -> fpE = decodeNullableSerializableElement(descriptor, 15, String.serializer(), fpE)
                            16 -> outCtxScrB = decodeNullableSerializableElement(descriptor, 16, String.serializer(), outCtxScrB)
                            17 -> outCtxScrF = decodeNullableSerializableElement(descriptor, 17, String.serializer(), outCtxScrF)
                            18 -> planrtTS = decodeNullableSerializableElement(descriptor, 18, String.serializer(), planrtTS)
                            19 -> retCtxScrB = decodeNullableSerializableElement(descriptor, 19, String.serializer(), retCtxScrB)
                            20 -> retCtxScrF = decodeNullableSerializableElement(descriptor, 20, String.serializer(), retCtxScrF)
                            -1 -> break
                            else -> throw UnknownFieldException(i)
                        }
                    } while (true)
                }
                // This runs after both branches. It closes the structure so the outer decoder can
                // continue past this object.
                endStructure(descriptor)
            }

            // The `?: emptyList()` fallbacks turn lists that never appeared into empty lists. For
            // example, an input with only fpB set gives outConL == emptyList() and every other
            // field at its default, exactly as the constructor would.
            return SearchOnTripResult(
                common = common,
                ecoParams = ecoParams,
                outConGrpSettings = outConGrpSettings,
                outConL = outConL ?: emptyList<HciConnection>(),
                outGlobMsgL = outGlobMsgL ?: emptyList<HciMessage>(),
                resultStatus = resultStatus,
                retConGrpSettings = retConGrpSettings,
                retConL = retConL ?: emptyList<HciConnection>(),
                retGlobMsgL = retGlobMsgL ?: emptyList<HciMessage>(),
                techMsgL = techMsgL ?: emptyList<String>(),
                trfRes = trfRes,
                fpB = fpB,
                fpE = fpE,
                outCtxScrB = outCtxScrB,
                outCtxScrF = outCtxScrF,
                planrtTS = planrtTS,
                retCtxScrB = retCtxScrB,
                retCtxScrF = retCtxScrF
            ).also {
                // These three values are not passed to the constructor. They are written to the
                // backing fields after construction, so the version-gated accessors play no part
                // in decoding.
                it.sotCtxtValue = sotCtxt
                it.bfATSValue = bfATS
                it.bfIOSTSValue = bfIOSTS
            }
        }

        // Each element is written only if the format asks for defaults or the value differs from
        // its default. A field left at its default is therefore simply missing from the output and
        // decodes back to the same value.
        override fun serialize(encoder: Encoder, value: SearchOnTripResult) {
            val descriptor = descriptor
            // Elements are written in index order 0 to 20 inside one beginStructure/endStructure
            // pair, the order the sequential decode branch expects.
            encoder.beginStructure(descriptor).run {
                if (shouldEncodeElementDefault(descriptor, 0) || value.common != null)
                    encodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), value.common)
                if (shouldEncodeElementDefault(descriptor, 1) || value.ecoParams != null)
                    encodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), value.ecoParams)
                if (shouldEncodeElementDefault(descriptor, 2) || value.outConGrpSettings != null)
                    encodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), value.outConGrpSettings)
                // The check uses list equality, so any empty list is treated as the default and
                // skipped, not only the emptyList() instance. For example, outConL = arrayListOf()
                // is omitted unless the format encodes defaults.
                if (shouldEncodeElementDefault(descriptor, 3) || value.outConL != emptyList<HciConnection>())
                    encodeSerializableElement(descriptor, 3, serializers[3]!!, value.outConL)
                if (shouldEncodeElementDefault(descriptor, 4) || value.outGlobMsgL != emptyList<HciMessage>())
                    encodeSerializableElement(descriptor, 4, serializers[4]!!, value.outGlobMsgL)
                if (shouldEncodeElementDefault(descriptor, 5) || value.resultStatus != null)
                    encodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), value.resultStatus)
                if (shouldEncodeElementDefault(descriptor, 6) || value.retConGrpSettings != null)
                    encodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), value.retConGrpSettings)
                if (shouldEncodeElementDefault(descriptor, 7) || value.retConL != emptyList<HciConnection>())
                    encodeSerializableElement(descriptor, 7, serializers[7]!!, value.retConL)
                if (shouldEncodeElementDefault(descriptor, 8) || value.retGlobMsgL != emptyList<HciMessage>())
                    encodeSerializableElement(descriptor, 8, serializers[8]!!, value.retGlobMsgL)
                // This reads sotCtxtValue rather than the sotCtxt accessor, so the accessor's
                // version list does not affect what is written.
                if (shouldEncodeElementDefault(descriptor, 9) || value.sotCtxtValue != null)
                    encodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), value.sotCtxtValue)
                if (shouldEncodeElementDefault(descriptor, 10) || value.techMsgL != emptyList<String>())
                    encodeSerializableElement(descriptor, 10, serializers[10]!!, value.techMsgL)
                if (shouldEncodeElementDefault(descriptor, 11) || value.trfRes != null)
                    encodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), value.trfRes)
                // bfATSValue = 5 is written as element 12. With bfATSValue = 0 and no request for
                // defaults, nothing is written, and decoding restores 0 from the local's starting
                // value.
                if (shouldEncodeElementDefault(descriptor, 12) || value.bfATSValue != 0)
                    encodeIntElement(descriptor, 12, value.bfATSValue)
                if (shouldEncodeElementDefault(descriptor, 13) || value.bfIOSTSValue != 0)
                    encodeIntElement(descriptor, 13, value.bfIOSTSValue)
                if (shouldEncodeElementDefault(descriptor, 14) || value.fpB != null)
                    encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.fpB)
                if (shouldEncodeElementDefault(descriptor, 15) || value.fpE != null)
                    encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.fpE)
                if (shouldEncodeElementDefault(descriptor, 16) || value.outCtxScrB != null)
                    encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.outCtxScrB)
                if (shouldEncodeElementDefault(descriptor, 17) || value.outCtxScrF != null)
                    encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.outCtxScrF)
                if (shouldEncodeElementDefault(descriptor, 18) || value.planrtTS != null)
                    encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.planrtTS)
                if (shouldEncodeElementDefault(descriptor, 19) || value.retCtxScrB != null)
                    encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.retCtxScrB)
                if (shouldEncodeElementDefault(descriptor, 20) || value.retCtxScrF != null)
                    encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.retCtxScrF)
                // This must follow the last element, or the encoder leaves the structure open.
                endStructure(descriptor)
            }
        }

        // The class has no type parameters, so there are none to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Holds the list serializers that the Serializer object shares by element index.
     */
    public companion object {
        /**
         * The slots line up with the element indices. They are non-null only at 3, 4, 7, 8 and 10,
         * the list fields, which is where the serializer uses `!!`. A new list field needs an
         * entry at its own index, and a new non-list field needs a null there to keep the later
         * indices aligned.
         */
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            null,
            null,
            ListSerializer(HciConnection.serializer()) as KSerializer<Any?>,
            ListSerializer(HciMessage.serializer()) as KSerializer<Any?>,
            null,
            null,
            ListSerializer(HciConnection.serializer()) as KSerializer<Any?>,
            ListSerializer(HciMessage.serializer()) as KSerializer<Any?>,
            null,
            ListSerializer(String.serializer()) as KSerializer<Any?>,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}

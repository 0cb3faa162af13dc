/*
 * Models a trip search response (outbound and return connection lists, messages, context, tariff
 * and score settings) and converts it to and from kotlinx.serialization formats through a
 * hand-written GeneratedSerializer. Decoding collects the 21 elements into locals and records in a
 * bit mask which ones were read. It then passes both to the secondary constructor, which puts
 * defaults in place of the absent elements. Encoding skips an element when it holds its default
 * and the format does not ask for defaults. Three values live in raw constructor properties that
 * the serializer uses directly, while same-named public properties delegate to Lookups. Element
 * indices, mask bits, descriptor order, childSerializers and elementSerializers must all stay
 * aligned.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The serializer is named explicitly, so the compiler plugin does not generate one for this class.
 * Every constructor parameter has a default, so a bare TripSearchResult() is valid and matches
 * what decoding yields for an empty input object. rawSotCtxt, rawBfATS and rawBfIOSTS are the
 * stored values. Serialization reads and writes only these raw properties, never the delegated
 * sotCtxt, bfATS and bfIOSTS declared below.
 */
@Serializable(with = TripSearchResult.Serializer::class)
class TripSearchResult(
    val common: HciCommon? = null,
    val ecoParams: EcoParams? = null,
    val outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    val outConL: List<HciConnection> = emptyList(),
    val outGlobMsgL: List<HciMessage> = emptyList(),
    val resultStatus: ResultStatus? = null,
    val retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    val retConL: List<HciConnection> = emptyList(),
    val retGlobMsgL: List<HciMessage> = emptyList(),
    var rawSotCtxt: HciContext? = null,
    val techMsgL: List<String> = emptyList(),
    val trfRes: TariffResult? = null,
    var rawBfATS: Int = 0,
    var rawBfIOSTS: Int = 0,
    val fpB: String? = null,
    val fpE: String? = null,
    val outCtxScrB: String? = null,
    val outCtxScrF: String? = null,
    val planrtTS: String? = null,
    val retCtxScrB: String? = null,
    val retCtxScrF: String? = null) :
        HciBase() {

    /**
     * Used by the serializer; each bit of [seen] marks an element read from the input,
     * elements without their bit keep the default value.
     */
    constructor(
        seen: Int,
        common: HciCommon?,
        ecoParams: EcoParams?,
        outConGrpSettings: HCIConnectionScoreGroupSettings?,
        outConL: List<HciConnection>?,
        outGlobMsgL: List<HciMessage>?,
        resultStatus: ResultStatus?,
        retConGrpSettings: HCIConnectionScoreGroupSettings?,
        retConL: List<HciConnection>?,
        retGlobMsgL: List<HciMessage>?,
        sotCtxt: HciContext?,
        techMsgL: List<String>?,
        trfRes: TariffResult?,
        bfATS: Int,
        bfIOSTS: Int,
        fpB: String?,
        fpE: String?,
        outCtxScrB: String?,
        outCtxScrF: String?,
        planrtTS: String?,
        retCtxScrB: String?,
        retCtxScrF: String?) : this(
            if ((seen and 0x1) == 0) null else common,
            if ((seen and 0x2) == 0) null else ecoParams,
            if ((seen and 0x4) == 0) null else outConGrpSettings,
            if ((seen and 0x8) == 0) emptyList() else outConL!!,
            if ((seen and 0x10) == 0) emptyList() else outGlobMsgL!!,
            if ((seen and 0x20) == 0) null else resultStatus,
            if ((seen and 0x40) == 0) null else retConGrpSettings,
            if ((seen and 0x80) == 0) emptyList() else retConL!!,
            if ((seen and 0x100) == 0) emptyList() else retGlobMsgL!!,
            if ((seen and 0x200) == 0) null else sotCtxt,
            if ((seen and 0x400) == 0) emptyList() else techMsgL!!,
            if ((seen and 0x800) == 0) null else trfRes,
            if ((seen and 0x1000) == 0) 0 else bfATS,
            if ((seen and 0x2000) == 0) 0 else bfIOSTS,
            if ((seen and 0x4000) == 0) null else fpB,
            if ((seen and 0x8000) == 0) null else fpE,
            if ((seen and 0x10000) == 0) null else outCtxScrB,
            if ((seen and 0x20000) == 0) null else outCtxScrF,
            if ((seen and 0x40000) == 0) null else planrtTS,
            if ((seen and 0x80000) == 0) null else retCtxScrB,
            if ((seen and 0x100000) == 0) null else retCtxScrF)

    /**
     * Reads and writes of this property go to the delegate from Lookups.versioned, which gets a
     * reference to rawSotCtxt and the label list. Whatever that delegate decides, the serializer
     * still encodes rawSotCtxt directly. This label list is longer than the ones for bfATS and
     * bfIOSTS because it also includes the DB.VD entries.
     */
    var sotCtxt: HciContext? by Lookups.versioned(this::rawSotCtxt,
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
            "DB.VD.11")

    /**
     * Like sotCtxt, but through versionedWithDefault with 0 as the default; the backing value is
     * rawBfATS. The label list has no DB.VD entries. Changing a label here does not change how
     * element 12 is encoded, since the serializer uses rawBfATS.
     */
    var bfATS: Int by Lookups.versionedWithDefault(0, this::rawBfATS,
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
            "DB.R22.08.a")

    /**
     * Same pattern as bfATS, backed by rawBfIOSTS with default 0, which is serialized as element
     * 13.
     */
    var bfIOSTS: Int by Lookups.versionedWithDefault(0, this::rawBfIOSTS,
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
            "DB.R22.08.a")

    /**
     * elementSerializers is built once and shared by childSerializers, deserialize and serialize.
     * Its positions are element indices, so entries 3, 4, 7, 8 and 10 must stay non-null. Those
     * three methods use `!!` on exactly those slots.
     */
    companion object {
        /** Serializers by element index; only the list elements have one. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val elementSerializers: Array<KSerializer<Any?>?> = arrayOf(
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
                null)

    }

    @Deprecated("Use TripSearchResult.serializer() instead")
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<TripSearchResult> {
        /**
         * The serial name passed here is what formats see, not the Kotlin class name. The count 21
         * must equal the number of addElement calls. Each element is added with isOptional = true,
         * so a missing key during decoding leaves the element's mask bit clear instead of causing
         * an error.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_TripSearch", this, 21).apply {
            addElement("common", true)
            addElement("ecoParams", true)
            addElement("outConGrpSettings", true)
            addElement("outConL", true)
            addElement("outGlobMsgL", true)
            addElement("resultStatus", true)
            addElement("retConGrpSettings", true)
            addElement("retConL", true)
            addElement("retGlobMsgL", true)
            addElement("sotCtxt", true)
            addElement("techMsgL", true)
            addElement("trfRes", true)
            // Elements 12 and 13 use the serial names bfATS and bfIOSTS, but they carry the raw
            // backing values rawBfATS and rawBfIOSTS.
            addElement("bfATS", true)
            addElement("bfIOSTS", true)
            addElement("fpB", true)
            addElement("fpE", true)
            addElement("outCtxScrB", true)
            addElement("outCtxScrF", true)
            addElement("planrtTS", true)
            addElement("retCtxScrB", true)
            addElement("retCtxScrF", true)
        }

        /**
         * Returns one serializer per element, in descriptor index order. The nullable elements are
         * wrapped with .nullable, the list elements are taken from the shared table, and the two
         * Int elements use Int.serializer(). If an element is reordered in the descriptor, it must
         * move here too.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val table = elementSerializers
            // Entries 3, 4, 7, 8 and 10 come from the table, so they are the same instances that
            // deserialize and serialize use for the list elements.
            return arrayOf(
                    HciCommon.Serializer.nullable,
                    EcoParams.serializer().nullable,
                    HCIConnectionScoreGroupSettings.serializer().nullable,
                    table[3]!!,
                    table[4]!!,
                    ResultStatus.serializer().nullable,
                    HCIConnectionScoreGroupSettings.serializer().nullable,
                    table[7]!!,
                    table[8]!!,
                    HciContext.serializer().nullable,
                    table[10]!!,
                    TariffResult.Serializer.nullable,
                    Int.serializer(),
                    Int.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable)
        }

        /**
         * UNCHECKED_CAST covers the casts from the Any? results of the table serializers back to
         * typed lists.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): TripSearchResult {
            // beginStructure has to be paired with the endStructure call after the reading loop.
            // Any exception between them, for example UnknownFieldException, leaves the structure
            // unfinished.
            val input = decoder.beginStructure(descriptor)
            val table = elementSerializers
            // seen holds one bit per element, bit i = 1 shl i. Example: index 12 gives 1 shl 12 =
            // 0x1000. The secondary constructor reads this mask to choose between a decoded value
            // and the default.
            var seen: Int
            var common: HciCommon?
            var ecoParams: EcoParams?
            var outConGrpSettings: HCIConnectionScoreGroupSettings?
            var outConL: List<HciConnection>?
            var outGlobMsgL: List<HciMessage>?
            var resultStatus: ResultStatus?
            var retConGrpSettings: HCIConnectionScoreGroupSettings?
            var retConL: List<HciConnection>?
            var retGlobMsgL: List<HciMessage>?
            var sotCtxt: HciContext?
            var techMsgL: List<String>?
            var trfRes: TariffResult?
            var bfATS: Int
            // The Int locals need real values on both paths, because decodeIntElement returns a
            // non-null Int and the constructor takes Int, not Int?.
            var bfIOSTS: Int
            var fpB: String?
            var fpE: String?
            var outCtxScrB: String?
            var outCtxScrF: String?
            var planrtTS: String?
            var retCtxScrB: String?
            var retCtxScrF: String?
            if (input.decodeSequentially()) {
                // The sequential path reads every element once, strictly in index order 0 to 20,
                // with no index lookups. Passing null as the previous value is correct because
                // nothing has been read yet.
                common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, null)
                ecoParams = input.decodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), null)
                outConGrpSettings = input.decodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), null)
                // The cast is needed because the table holds element serializers typed as
                // KSerializer<Any?>. The element at index 3 is always
                // ListSerializer(HciConnection.serializer()), so the cast to List<HciConnection>
                // matches.
                outConL = input.decodeSerializableElement(descriptor, 3, table[3]!!, null) as List<HciConnection>?
                outGlobMsgL = input.decodeSerializableElement(descriptor, 4, table[4]!!, null) as List<HciMessage>?
                resultStatus = input.decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), null)
                retConGrpSettings = input.decodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), null)
                // Each list element must come from its matching table slot. Slot 7 is the
                // HciConnection list serializer, which is what makes the cast to
                // List<HciConnection> valid.
                retConL = input.decodeSerializableElement(descriptor, 7, table[7]!!, null) as List<HciConnection>?
                retGlobMsgL = input.decodeSerializableElement(descriptor, 8, table[8]!!, null) as List<HciMessage>?
                sotCtxt = input.decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), null)
                // Slot 10 is the String list serializer, so the result is cast to List<String>.
                techMsgL = input.decodeSerializableElement(descriptor, 10, table[10]!!, null) as List<String>?
                trfRes = input.decodeNullableSerializableElement(descriptor, 11, TariffResult.Serializer, null)
                // Both Int elements are read with decodeIntElement, with no serializer and no
                // previous value.
                bfATS = input.decodeIntElement(descriptor, 12)
                bfIOSTS = input.decodeIntElement(descriptor, 13)
                fpB = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
                fpE = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
                outCtxScrB = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                outCtxScrF = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), null)
                planrtTS = input.decodeNullableSerializableElement(descriptor, 18, String.serializer(), null)
                retCtxScrB = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(), null)
                retCtxScrF = input.decodeNullableSerializableElement(descriptor, 20, String.serializer(), null)
                // 0x1FFFFF has the low 21 bits set, one for each element, so the constructor keeps
                // every decoded value and substitutes no defaults.
                seen = 0x1FFFFF
            } else {
                // On the indexed path, every local starts at the same default the primary
                // constructor uses (null, or 0 for the Ints). The lists start as null, and the
                // constructor swaps in emptyList() when their bit stays clear. The order of these
                // assignments does not matter.
                bfIOSTS = 0
                bfATS = 0
                retConL = null
                planrtTS = null
                techMsgL = null
                retCtxScrF = null
                outCtxScrF = null
                fpB = null
                trfRes = null
                retGlobMsgL = null
                fpE = null
                sotCtxt = null
                retCtxScrB = null
                common = null
                ecoParams = null
                outConGrpSettings = null
                outConL = null
                outGlobMsgL = null
                resultStatus = null
                retConGrpSettings = null
                outCtxScrB = null
                // The mask starts at 0, so an input object with no known keys produces an instance
                // built entirely from defaults.
                seen = 0
                // The loop runs until the decoder reports DECODE_DONE. Elements may arrive in any
                // order and can be skipped.
                var reading = true
                while (reading) {
                    // Each branch decodes one element, passes the current local as the previous
                    // value, and then ORs that element's bit into seen. If a key repeats, the
                    // later read gets the earlier value as its previous value, and the bit is
                    // simply set again.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        // DECODE_DONE is a negative library constant, so it cannot collide with
                        // element indices 0 to 20.
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            // Example: input holding only common and outConL sets bits 0x1 and
                            // 0x8, so seen = 0x9. The constructor then keeps those two values and
                            // sets everything else to null, 0 or emptyList().
                            common = input.decodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, common)
                            seen = seen or 0x1
                        }
                        1 -> {
                            ecoParams = input.decodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), ecoParams)
                            seen = seen or 0x2
                        }
                        2 -> {
                            outConGrpSettings = input.decodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), outConGrpSettings)
                            seen = seen or 0x4
                        }
                        3 -> {
                            // The previous list is passed back into the table serializer when this
                            // element is read again.
                            outConL = input.decodeSerializableElement(descriptor, 3, table[3]!!, outConL) as List<HciConnection>?
                            seen = seen or 0x8
                        }
                        4 -> {
                            outGlobMsgL = input.decodeSerializableElement(descriptor, 4, table[4]!!, outGlobMsgL) as List<HciMessage>?
                            seen = seen or 0x10
                        }
                        5 -> {
                            resultStatus = input.decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), resultStatus)
                            seen = seen or 0x20
                        }
                        6 -> {
                            retConGrpSettings = input.decodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), retConGrpSettings)
                            seen = seen or 0x40
                        }
                        7 -> {
                            retConL = input.decodeSerializableElement(descriptor, 7, table[7]!!, retConL) as List<HciConnection>?
                            seen = seen or 0x80
                        }
                        8 -> {
                            retGlobMsgL = input.decodeSerializableElement(descriptor, 8, table[8]!!, retGlobMsgL) as List<HciMessage>?
                            seen = seen or 0x100
                        }
                        9 -> {
                            sotCtxt = input.decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), sotCtxt)
                            seen = seen or 0x200
                        }
                        10 -> {
                            techMsgL = input.decodeSerializableElement(descriptor, 10, table[10]!!, techMsgL) as List<String>?
                            seen = seen or 0x400
                        }
                        11 -> {
                            trfRes = input.decodeNullableSerializableElement(descriptor, 11, TariffResult.Serializer, trfRes)
                            seen = seen or 0x800
                        }
                        12 -> {
                            // A decoded 0 still sets bit 0x1000. The result is the same as leaving
                            // the element out, since the default is also 0.
                            bfATS = input.decodeIntElement(descriptor, 12)
                            seen = seen or 0x1000
                        }
                        13 -> {
                            bfIOSTS = input.decodeIntElement(descriptor, 13)
                            seen = seen or 0x2000
                        }
                        14 -> {
                            fpB = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), fpB)
                            seen = seen or 0x4000
                        }
                        15 -> {
                            fpE = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), fpE)
                            seen = seen or 0x8000
                        }
                        16 -> {
                            outCtxScrB = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), outCtxScrB)
                            seen = seen or 0x10000
                        }
                        17 -> {
                            outCtxScrF = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), outCtxScrF)
                            seen = seen or 0x20000
                        }
                        18 -> {
                            planrtTS = input.decodeNullableSerializableElement(descriptor, 18, String.serializer(), planrtTS)
                            seen = seen or 0x40000
                        }
                        19 -> {
                            retCtxScrB = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(), retCtxScrB)
                            seen = seen or 0x80000
                        }
                        20 -> {
                            retCtxScrF = input.decodeNullableSerializableElement(descriptor, 20, String.serializer(), retCtxScrF)
                            seen = seen or 0x100000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure closes the object for both the sequential and the indexed path, before
            // the instance is built.
            input.endStructure(descriptor)
            // The mask goes first, so this call resolves to the secondary constructor. That
            // constructor turns absent elements into defaults and applies `!!` to list elements
            // whose bit is set.
            return TripSearchResult(
                    seen,
                    common,
                    ecoParams,
                    outConGrpSettings,
                    outConL,
                    outGlobMsgL,
                    resultStatus,
                    retConGrpSettings,
                    retConL,
                    retGlobMsgL,
                    sotCtxt,
                    techMsgL,
                    trfRes,
                    bfATS,
                    bfIOSTS,
                    fpB,
                    fpE,
                    outCtxScrB,
                    outCtxScrF,
                    planrtTS,
                    retCtxScrB,
                    retCtxScrF)
        }

        /**
         * Writes the 21 elements in index order between beginStructure and endStructure. Each
         * element is written when the format asks to encode defaults (shouldEncodeElementDefault)
         * or the value differs from its constructor default. Default-valued elements are therefore
         * omitted unless the format asks for them, and on decoding their missing keys turn back
         * into the same defaults.
         */
        override fun serialize(encoder: Encoder, value: TripSearchResult) {
            val output = encoder.beginStructure(descriptor)
            // For nullable elements, the default is null. A null is written only when
            // shouldEncodeElementDefault returns true, through encodeNullableSerializableElement.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HciCommon.Serializer, value.common)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.ecoParams != null) {
                output.encodeNullableSerializableElement(descriptor, 1, EcoParams.serializer(), value.ecoParams)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.outConGrpSettings != null) {
                output.encodeNullableSerializableElement(descriptor, 2, HCIConnectionScoreGroupSettings.serializer(), value.outConGrpSettings)
            }
            // The shared table is read once here and supplies the serializers for list elements 3,
            // 4, 7, 8 and 10 below.
            val table = elementSerializers
            // Lists are compared with != against emptyList(), which compares structurally.
            // Example: an outConL with zero items counts as default and is skipped when defaults
            // are not encoded, while a single-item list is always written.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.outConL != emptyList<HciConnection>()) {
                output.encodeSerializableElement(descriptor, 3, table[3]!!, value.outConL)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.outGlobMsgL != emptyList<HciMessage>()) {
                output.encodeSerializableElement(descriptor, 4, table[4]!!, value.outGlobMsgL)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.resultStatus != null) {
                output.encodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), value.resultStatus)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.retConGrpSettings != null) {
                output.encodeNullableSerializableElement(descriptor, 6, HCIConnectionScoreGroupSettings.serializer(), value.retConGrpSettings)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.retConL != emptyList<HciConnection>()) {
                output.encodeSerializableElement(descriptor, 7, table[7]!!, value.retConL)
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.retGlobMsgL != emptyList<HciMessage>()) {
                output.encodeSerializableElement(descriptor, 8, table[8]!!, value.retGlobMsgL)
            }
            // Element 9 is written from rawSotCtxt, the value deserialize stores, not from the
            // delegated sotCtxt property.
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.rawSotCtxt != null) {
                output.encodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), value.rawSotCtxt)
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.techMsgL != emptyList<String>()) {
                output.encodeSerializableElement(descriptor, 10, table[10]!!, value.techMsgL)
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.trfRes != null) {
                output.encodeNullableSerializableElement(descriptor, 11, TariffResult.Serializer, value.trfRes)
            }
            // Elements 12 and 13 use the raw Int values and skip them when they equal 0, the same
            // default the secondary constructor fills in.
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.rawBfATS != 0) {
                output.encodeIntElement(descriptor, 12, value.rawBfATS)
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.rawBfIOSTS != 0) {
                output.encodeIntElement(descriptor, 13, value.rawBfIOSTS)
            }
            // Elements 14 to 20 are nullable strings that follow the same rule: write when
            // non-null or when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.fpB != null) {
                output.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.fpB)
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.fpE != null) {
                output.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.fpE)
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.outCtxScrB != null) {
                output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.outCtxScrB)
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.outCtxScrF != null) {
                output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.outCtxScrF)
            }
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.planrtTS != null) {
                output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.planrtTS)
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || value.retCtxScrB != null) {
                output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.retCtxScrB)
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || value.retCtxScrF != null) {
                output.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.retCtxScrF)
            }
            // Finishes the structure begun at the start of serialize, whichever elements were
            // skipped.
            output.endStructure(descriptor)
        }

        /**
         * TripSearchResult has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}

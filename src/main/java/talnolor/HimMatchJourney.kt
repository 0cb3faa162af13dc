/*
 * Describes one matched journey as a record of 84 properties, nearly all optional, and converts it
 * to and from any kotlinx.serialization format through the nested HimMatchJourneySerializer, which
 * the @Serializable annotation binds to the class. Each element has a fixed index from 0 to 83,
 * and that index must agree across the constructor, the descriptor's addElement calls, the
 * fieldSerializers table, childSerializers, serialize and deserialize. Serializing always writes
 * matchId and writes each other element only when it differs from its constructor default, unless
 * the encoder asks for defaults. Deserializing records which elements arrived in three bitmasks,
 * rejects input without matchId, and fills every missing element with the same defaults. Building
 * an instance, including from deserialize, runs a chain of init blocks that pass the
 * underscore-prefixed var properties to Lookups together with lists of identifier strings.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package talnolor
import kotlinx.serialization.internal.throwArrayMissingFieldException

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Übereinstimmung einer Fahrt (HIM).
 */
@Serializable(with = HimMatchJourney.HimMatchJourneySerializer::class)
class HimMatchJourney(
    val matchId: String,
    var _aTrnCmpSX: TrainComposition? = null,
    val ani: AniInfo? = null,
    var _cfgGrpIdL: List<Int> = emptyList(),
    val childJnyL: List<Journey> = emptyList(),
    val combProdL: List<HCICombinedProduct> = emptyList(),
    var _dTrnCmpSX: TrainComposition? = null,
    val destSt: HciJourneyStop? = null,
    val dirL: List<Direction> = emptyList(),
    val extUrlL: List<Int> = emptyList(),
    val fSt: HciJourneyStop? = null,
    val freq: JourneyFrequency2? = null,
    val freqRT: JourneyFrequency2? = null,
    val himL: List<Him> = emptyList(),
    val himMsgL: List<HimMessage> = emptyList(),
    val imgUrlL: List<Int> = emptyList(),
    val lPassSt: HciJourneyStop? = null,
    val lPassStRT: HciJourneyStop? = null,
    val lSt: HciJourneyStop? = null,
    val matchSectL: List<MatchSection> = emptyList(),
    val msgL: List<HciMessage> = emptyList(),
    val nPassSt: HciJourneyStop? = null,
    val origSt: HciJourneyStop? = null,
    val parJnySegL: List<ParJourneySegment> = emptyList(),
    val polyG: PolyGeo? = null,
    val pos: GeoPoint? = null,
    val prodL: List<Product> = emptyList(),
    val refJnyL: List<RefJourney> = emptyList(),
    val remL: List<Remark> = emptyList(),
    val sDaysL: List<ServiceDays> = emptyList(),
    var _segL: List<Segment> = emptyList(),
    val stbStop: HciJourneyStop? = null,
    val stopL: List<HciJourneyStop> = emptyList(),
    val tcocXL: List<Int> = emptyList(),
    val transit: JourneyTransitStatus? = null,
    val userL: List<User> = emptyList(),
    val addNames: String? = null,
    var _approxDelay: Boolean = false,
    var _chRatingRT: Int = 0,
    var _chRatingSoll: Int = 0,
    val chgDurR: Int = 0,
    val ctxRecon: String? = null,
    val date: String? = null,
    val dirFlg: String? = null,
    val dirGeo: Int = 0,
    var _dirLocX: Int? = null,
    val dirTxt: String? = null,
    val dist: Int? = null,
    val durS: String? = null,
    var _hasImpRem: Boolean = false,
    val hasUncertainDelay: Boolean = false,
    val isBase: Boolean = false,
    val isChangeAssured: Boolean? = null,
    val isChangeRequired: Boolean = true,
    val isCncl: Boolean = false,
    var _isDep: Boolean = false,
    var _isDepGeo: Boolean = false,
    var _isFallbackOnRepPos: Boolean = false,
    val isPartActv: Boolean = false,
    val isPartCncl: Boolean = false,
    var _isPosRep: Boolean = false,
    val isRchbl: Boolean = true,
    val isRedir: Boolean = false,
    var _isRepLate: Boolean = false,
    var _isRepPosNotOnStopL: Boolean = false,
    val isWait: Boolean = false,
    val jid: String? = null,
    val lPosReport: String? = null,
    var _minChgDur: Int = 0,
    val mmr: Int = 0,
    val parJLinkType: ZoneDefaults? = null,
    val proc: Int = 0,
    val procRT: Int = 0,
    val prodX: Int? = null,
    val prvX: Int? = null,
    val resLDrawStyleX: Int? = null,
    val status: JourneyStatus? = null,
    val stopCntR: Int? = null,
    val stopCntS: Int? = null,
    val subscr: JourneySubscription = JourneySubscription.U,
    val sumLDrawStyleX: Int? = null,
    val trainStartDate: String? = null,
    val trfDays: String? = null,
    val trfDaysFld: String? = null
) {

    // Felder, die nur in bestimmten Schnittstellenversionen vorkommen
    init {
        // Init blocks run top to bottom after the primary constructor has assigned every property,
        // so this call sees the value that was passed in or decoded, not a placeholder. It gives
        // Lookups.versioned a bound reference to the var _aTrnCmpSX and thirteen identifier
        // strings. Because _aTrnCmpSX is a var, the reference is a mutable property reference, so
        // the callee could change the property. Unlike the versionedWithDefault calls below, this
        // call passes no default; the property's constructor default is null.
        Lookups.versioned(
            this::_aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    // Each property gets its own init block, and the blocks execute in source order, so moving a
    // block changes the order in which Lookups receives the calls.
    init {
        // This empty-list default must equal three other values: the constructor default of
        // _cfgGrpIdL, the value serialize treats as not worth writing for element 3, and the
        // fallback deserialize substitutes when cfgGrpIdL is absent. Changing one without the
        // others can break a round trip. For example, if only the deserialize fallback changed, an
        // empty list would be skipped on writing and come back as the new fallback. The same two
        // identifiers recur in the six boolean blocks further down.
        Lookups.versionedWithDefault(emptyList<Int>(), this::_cfgGrpIdL,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Same shape as the _aTrnCmpSX block: both TrainComposition properties, elements 1 and 6, are
    // registered with identical thirteen-string identifier lists, so editing one list without the
    // other makes them diverge.
    init {
        // Passes the reference to _dTrnCmpSX without a default, as for _aTrnCmpSX; its constructor
        // default is also null, and serialize writes element 6 only when it is non-null or when
        // the encoder requests defaults.
        Lookups.versioned(
            this::_dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    // Only one identifier is listed for _segL, as for _hasImpRem and _minChgDur further down; each
    // of those three uses a different string.
    init {
        // The default emptyList<Segment>() matches the constructor default of _segL. Serialize and
        // deserialize handle segL as element 30 through fieldSerializers[30], a ListSerializer of
        // Segment, and treat an empty list as absent.
        Lookups.versionedWithDefault(emptyList<Segment>(), this::_segL,
            "SMARTVMS.4"
        )
    }

    // This block and the next two (_approxDelay, _chRatingRT, _chRatingSoll) pass the same 27
    // identifiers, written out separately in each block, so all three lists must be edited
    // together to stay alike.
    init {
        // False here equals the constructor default of _approxDelay. Serialize writes element 37
        // only when it is true, unless defaults are requested, and deserialize uses false when the
        // element is missing.
        Lookups.versionedWithDefault(false, this::_approxDelay,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    // Same 27-string identifier list as the _approxDelay block.
    init {
        // Zero is the default for _chRatingRT in four places: the constructor, this call,
        // serialize's skip test for element 38 and deserialize's fallback. Any other value,
        // negatives included, is written out.
        Lookups.versionedWithDefault(0, this::_chRatingRT,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    // Same identifier list as the two blocks above.
    init {
        // _chRatingSoll follows the same zero-default rule as _chRatingRT, at element 39, tracked
        // as bit 7 of bitMask1 (39 − 32 = 7, value 128).
        Lookups.versionedWithDefault(0, this::_chRatingSoll,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    // The only block whose identifiers form a numbered run: 24 strings sharing one prefix with
    // consecutive numbers from 11 to 34.
    init {
        // _dirLocX is a nullable Int whose constructor default is null, so, like the
        // TrainComposition blocks, it uses versioned without a default. It is element 45 and is
        // written only when non-null, unless defaults are requested.
        Lookups.versioned(
            this::_dirLocX, "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16",
            "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
            "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
        )
    }

    // Single identifier; no other block in this class uses it.
    init {
        // False matches the constructor default of _hasImpRem, the skip condition for element 49
        // in serialize and the fallback in deserialize.
        Lookups.versionedWithDefault(false, this::_hasImpRem,
            "SAM.3.0"
        )
    }

    // This block and the five after it pass the same two identifiers as the _cfgGrpIdL block,
    // covering _isDep, _isDepGeo, _isFallbackOnRepPos, _isPosRep, _isRepLate and
    // _isRepPosNotOnStopL.
    init {
        // Default false; _isDep is element 55, which deserialize records as bit 23 of bitMask1 (55
        // − 32 = 23, 2^23 = 8388608).
        Lookups.versionedWithDefault(false, this::_isDep,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Same two identifiers as the _isDep block.
    init {
        // _isDepGeo is element 56, read into bit 24 of bitMask1 (value 16777216). False is both
        // its constructor default and serialize's skip value.
        Lookups.versionedWithDefault(false, this::_isDepGeo,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Same two identifiers as the _isDep block.
    init {
        // _isFallbackOnRepPos is element 57 (bitMask1 value 33554432). False counts as its default
        // in the constructor, serialize and deserialize.
        Lookups.versionedWithDefault(false, this::_isFallbackOnRepPos,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Same two identifiers as the _isDep block.
    init {
        // _isPosRep is element 60, bit 28 of bitMask1 (value 268435456).
        Lookups.versionedWithDefault(false, this::_isPosRep,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Same two identifiers as the _isDep block.
    init {
        // _isRepLate is element 63, the last element tracked in bitMask1. Its bit is the sign bit,
        // so that mask turns negative once the element is read.
        Lookups.versionedWithDefault(false, this::_isRepLate,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // Last of the six blocks that share the two identifiers.
    init {
        // _isRepPosNotOnStopL is element 64, the first element tracked in bitMask2 (bit 0, value
        // 1).
        Lookups.versionedWithDefault(false, this::_isRepPosNotOnStopL,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    // The final init block; its single identifier appears nowhere else in the class.
    init {
        // Zero is the default for _minChgDur, element 68, in the constructor, in serialize's skip
        // test and in deserialize's fallback.
        Lookups.versionedWithDefault(0, this::_minChgDur,
            "SMARTRBL.ZAM.1.18"
        )
    }

    // Belongs to the class rather than to an instance, so the serializer table below is built once
    // and shared by childSerializers, serialize and deserialize.
    companion object {
        /**
         * Indexed by element position, with exactly 84 slots matching the descriptor. A slot is
         * non-null only where a serializer is reused by index: the nineteen list elements,
         * ZoneDefaults at 70, HciJourneyStatusSerializer at 76 and
         * HciJourneySubscriptionStateSerializer at 79. Null slots belong to elements whose
         * serializer is created where it is used. Every caller reads its slot with !!, so
         * inserting or moving an entry without shifting the rest causes a NullPointerException or
         * picks the wrong serializer. The unchecked cast lets each entry be passed as
         * KSerializer<Any?>.
         */
        private val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            ListSerializer(Int.serializer()),
            ListSerializer(Journey.serializer()),
            ListSerializer(HCICombinedProduct.serializer()),
            null,
            null,
            ListSerializer(Direction.serializer()),
            ListSerializer(Int.serializer()),
            null,
            null,
            null,
            ListSerializer(Him.serializer()),
            ListSerializer(HimMessage.serializer()),
            ListSerializer(Int.serializer()),
            null,
            null,
            null,
            ListSerializer(MatchSection.serializer()),
            ListSerializer(HciMessage.serializer()),
            null,
            null,
            ListSerializer(ParJourneySegment.serializer()),
            null,
            null,
            ListSerializer(Product.serializer()),
            ListSerializer(RefJourney.serializer()),
            ListSerializer(Remark.serializer()),
            ListSerializer(ServiceDays.serializer()),
            ListSerializer(Segment.serializer()),
            null,
            ListSerializer(HciJourneyStop.serializer()),
            ListSerializer(Int.serializer()),
            null,
            ListSerializer(User.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ZoneDefaults.serializer(),
            null,
            null,
            null,
            null,
            null,
            HciJourneyStatusSerializer,
            null,
            null,
            HciJourneySubscriptionStateSerializer,
            null,
            null,
            null,
            null
        ) as Array<KSerializer<Any?>?>

    }

    // Implements the library's GeneratedSerializer interface, which adds childSerializers and
    // typeParametersSerializers to the usual descriptor, serialize and deserialize. As an object
    // it is a single instance, and the annotation on HimMatchJourney makes it the serializer the
    // class uses. Besides the descriptor, created once when the object is first used, it holds no
    // fields; everything else it reads comes from the companion table.
    object HimMatchJourneySerializer : GeneratedSerializer<HimMatchJourney> {
        /**
         * Formats see the serial name given here as the type name, not the Kotlin class name. The
         * serializer object is passed in so the descriptor can take element descriptors from
         * childSerializers. The 84 is the element count: the addElement calls below must add
         * exactly that many elements, in the same order as the constructor parameters.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIHimMatchJourney",
            HimMatchJourneySerializer,
            84
        ).apply {
            // Element 0. The false flag makes matchId the only required element; deserialize
            // enforces this by checking bit 0 of bitMask0 after reading.
            addElement("matchId", false)
            // Wire names drop the leading underscore of the Kotlin property, so aTrnCmpSX in the
            // data maps to _aTrnCmpSX. The true flag marks the element optional, so its absence is
            // not an error.
            addElement("aTrnCmpSX", true)
            // ani is element 2, a nullable AniInfo. Like every element from here on it is
            // optional, so leaving it out of the input yields the constructor default.
            addElement("ani", true)
            // Element 3, stored in _cfgGrpIdL and decoded through fieldSerializers[3], a list of
            // Int.
            addElement("cfgGrpIdL", true)
            // Element 4: a list of Journey, read and written with fieldSerializers[4].
            addElement("childJnyL", true)
            addElement("combProdL", true)
            // Element 6, stored in _dTrnCmpSX and encoded with the same TrainComposition
            // serializer as element 1.
            addElement("dTrnCmpSX", true)
            // destSt is the first of eight nullable HciJourneyStop elements (7, 10, 16, 17, 18,
            // 21, 22 and 31), which share one serializer in childSerializers.
            addElement("destSt", true)
            addElement("dirL", true)
            addElement("extUrlL", true)
            addElement("fSt", true)
            // freq and freqRT, elements 11 and 12, both use JourneyFrequency2 and are both
            // nullable.
            addElement("freq", true)
            addElement("freqRT", true)
            addElement("himL", true)
            addElement("himMsgL", true)
            // imgUrlL, element 15, is one of four Int lists, with 3, 9 and 33; each has its own
            // ListSerializer(Int) slot in the table.
            addElement("imgUrlL", true)
            addElement("lPassSt", true)
            addElement("lPassStRT", true)
            addElement("lSt", true)
            // Element 19: a list of MatchSection through fieldSerializers[19].
            addElement("matchSectL", true)
            addElement("msgL", true)
            addElement("nPassSt", true)
            addElement("origSt", true)
            addElement("parJnySegL", true)
            addElement("polyG", true)
            // pos is element 25, bit 25 of bitMask0 (2^25 = 33554432).
            addElement("pos", true)
            addElement("prodL", true)
            addElement("refJnyL", true)
            addElement("remL", true)
            addElement("sDaysL", true)
            // Element 30, stored in _segL.
            addElement("segL", true)
            // Element 31, the last element tracked in bitMask0; its flag is the sign bit,
            // Int.MIN_VALUE.
            addElement("stbStop", true)
            // Element 32 starts bitMask1. Unlike the single-stop elements, stopL is a list of
            // HciJourneyStop and uses fieldSerializers[32].
            addElement("stopL", true)
            addElement("tcocXL", true)
            addElement("transit", true)
            addElement("userL", true)
            // addNames, element 36, is the first of the nullable String elements that serialize
            // writes with String.serializer().
            addElement("addNames", true)
            // Elements 37 to 39 (approxDelay, chRatingRT, chRatingSoll) map to _approxDelay,
            // _chRatingRT and _chRatingSoll.
            addElement("approxDelay", true)
            addElement("chRatingRT", true)
            addElement("chRatingSoll", true)
            addElement("chgDurR", true)
            // ctxRecon, element 41, is a nullable String tracked as bit 9 of bitMask1 (value 512).
            addElement("ctxRecon", true)
            addElement("date", true)
            addElement("dirFlg", true)
            addElement("dirGeo", true)
            // Element 45, stored in _dirLocX.
            addElement("dirLocX", true)
            addElement("dirTxt", true)
            addElement("dist", true)
            addElement("durS", true)
            // Element 49, stored in _hasImpRem.
            addElement("hasImpRem", true)
            addElement("hasUncertainDelay", true)
            addElement("isBase", true)
            // isChangeAssured, element 52, is the only nullable Boolean, so it has three states
            // and its default is null, not false.
            addElement("isChangeAssured", true)
            // isChangeRequired, element 53, defaults to true, so serialize omits it while it is
            // true and writes it when it is false.
            addElement("isChangeRequired", true)
            addElement("isCncl", true)
            // Elements 55 to 57 map to _isDep, _isDepGeo and _isFallbackOnRepPos.
            addElement("isDep", true)
            addElement("isDepGeo", true)
            addElement("isFallbackOnRepPos", true)
            addElement("isPartActv", true)
            addElement("isPartCncl", true)
            // Element 60, stored in _isPosRep.
            addElement("isPosRep", true)
            // isRchbl, element 61, is the other Boolean whose default is true, handled the same
            // way as isChangeRequired.
            addElement("isRchbl", true)
            addElement("isRedir", true)
            // Element 63, stored in _isRepLate, the last element tracked in bitMask1.
            addElement("isRepLate", true)
            // Element 64, stored in _isRepPosNotOnStopL; it is bit 0 of bitMask2.
            addElement("isRepPosNotOnStopL", true)
            addElement("isWait", true)
            // jid, element 66, is a nullable String tracked as bit 2 of bitMask2 (value 4).
            addElement("jid", true)
            addElement("lPosReport", true)
            // Element 68, stored in _minChgDur.
            addElement("minChgDur", true)
            addElement("mmr", true)
            // Element 70. Its serializer is the ZoneDefaults entry at fieldSerializers[70],
            // wrapped as nullable in childSerializers because parJLinkType may be null.
            addElement("parJLinkType", true)
            addElement("proc", true)
            addElement("procRT", true)
            addElement("prodX", true)
            // prvX, element 74, is one of several nullable Ints written with Int.serializer() and
            // omitted when null.
            addElement("prvX", true)
            addElement("resLDrawStyleX", true)
            // Element 76: status uses HciJourneyStatusSerializer from fieldSerializers[76], which
            // childSerializers also makes nullable.
            addElement("status", true)
            addElement("stopCntR", true)
            addElement("stopCntS", true)
            // Element 79: subscr is non-null with default JourneySubscription.U, and it uses
            // HciJourneySubscriptionStateSerializer from fieldSerializers[79] unwrapped.
            addElement("subscr", true)
            addElement("sumLDrawStyleX", true)
            // trainStartDate, element 81, is bit 17 of bitMask2 (81 − 64 = 17, value 131072).
            addElement("trainStartDate", true)
            addElement("trfDays", true)
            // Element 83, the last one; it is bit 19 of bitMask2, which is why a full bitMask2
            // equals 2^20 − 1 = 1048575.
            addElement("trfDaysFld", true)
        }

        /**
         * HimMatchJourney has no type parameters, so the interface's default implementation is
         * kept.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }

        /**
         * Returns one serializer per element in descriptor order, 84 in all; the descriptor builds
         * its element descriptors from this array. Non-null properties get the bare serializer,
         * nullable ones get the .nullable wrapper, and list serializers come from
         * fieldSerializers, so they are the same instances that serialize and deserialize use.
         * Serializers needed several times are created once as locals and reused.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Local alias for the companion table; each table[i]!! below assumes slot i is
            // non-null.
            val table = fieldSerializers
            // Used bare at element 0 and, wrapped with .nullable, for every nullable String
            // element.
            val stringSerializer = String.serializer()
            // One TrainComposition serializer backs both element 1 and element 6.
            val trainComposition = TrainComposition.serializer()
            val aTrnCmpSXSerializer = trainComposition.nullable
            val aniSerializer = AniInfo.serializer().nullable
            // Element 3 is a non-null list, so its serializer is used without .nullable; the same
            // holds for every list taken from the table.
            val cfgGrpIdLSerializer = table[3]!!
            val childJnyLSerializer = table[4]!!
            val combProdLSerializer = table[5]!!
            val dTrnCmpSXSerializer = trainComposition.nullable
            // Shared by the eight nullable stop elements; element 32, a list of stops, comes from
            // the table instead.
            val hciJourneyStop = HciJourneyStop.serializer()
            val destStSerializer = hciJourneyStop.nullable
            val dirLSerializer = table[8]!!
            val extUrlLSerializer = table[9]!!
            val fStSerializer = hciJourneyStop.nullable
            // Shared by freq and freqRT, which are both nullable.
            val journeyFrequency2 = JourneyFrequency2.serializer()
            val freqSerializer = journeyFrequency2.nullable
            val freqRTSerializer = journeyFrequency2.nullable
            val himLSerializer = table[13]!!
            val himMsgLSerializer = table[14]!!
            val imgUrlLSerializer = table[15]!!
            val lPassStSerializer = hciJourneyStop.nullable
            val lPassStRTSerializer = hciJourneyStop.nullable
            val lStSerializer = hciJourneyStop.nullable
            val matchSectLSerializer = table[19]!!
            val msgLSerializer = table[20]!!
            val nPassStSerializer = hciJourneyStop.nullable
            val origStSerializer = hciJourneyStop.nullable
            val parJnySegLSerializer = table[23]!!
            // PolyGeo and GeoPoint each appear once, so their serializers are built inline.
            val polyGSerializer = PolyGeo.serializer().nullable
            val posSerializer = GeoPoint.serializer().nullable
            val prodLSerializer = table[26]!!
            val refJnyLSerializer = table[27]!!
            val remLSerializer = table[28]!!
            val sDaysLSerializer = table[29]!!
            val segLSerializer = table[30]!!
            val stbStopSerializer = hciJourneyStop.nullable
            // stopL is a list, hence table[32] rather than the nullable single-stop serializer.
            val stopLSerializer = table[32]!!
            val tcocXLSerializer = table[33]!!
            // JourneyTransitStatus appears only at element 34, as a nullable value.
            val transitSerializer = JourneyTransitStatus.serializer().nullable
            val userLSerializer = table[35]!!
            val addNamesSerializer = stringSerializer.nullable
            // Used bare for the seventeen non-null Booleans and with .nullable for
            // isChangeAssured.
            val booleanSerializer = Boolean.serializer()
            // Used bare for the eight non-null Ints, such as chRatingRT and proc, and with
            // .nullable for the nullable ones, such as dist and prodX.
            val intSerializer = Int.serializer()
            // Positions in this array are element indices. Entries 70 and 76 are cast to
            // KSerializer<Any> before .nullable because .nullable requires a non-null type
            // argument. Entry 79 is returned as stored because subscr is non-null.
            return arrayOf(
                stringSerializer,
                aTrnCmpSXSerializer,
                aniSerializer,
                cfgGrpIdLSerializer,
                childJnyLSerializer,
                combProdLSerializer,
                dTrnCmpSXSerializer,
                destStSerializer,
                dirLSerializer,
                extUrlLSerializer,
                fStSerializer,
                freqSerializer,
                freqRTSerializer,
                himLSerializer,
                himMsgLSerializer,
                imgUrlLSerializer,
                lPassStSerializer,
                lPassStRTSerializer,
                lStSerializer,
                matchSectLSerializer,
                msgLSerializer,
                nPassStSerializer,
                origStSerializer,
                parJnySegLSerializer,
                polyGSerializer,
                posSerializer,
                prodLSerializer,
                refJnyLSerializer,
                remLSerializer,
                sDaysLSerializer,
                segLSerializer,
                stbStopSerializer,
                stopLSerializer,
                tcocXLSerializer,
                transitSerializer,
                userLSerializer,
                addNamesSerializer,
                booleanSerializer,
                intSerializer,
                intSerializer,
                intSerializer,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer,
                intSerializer.nullable,
                stringSerializer.nullable,
                intSerializer.nullable,
                stringSerializer.nullable,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer.nullable,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer,
                intSerializer,
                (table[70] as KSerializer<Any>).nullable,
                intSerializer,
                intSerializer,
                intSerializer.nullable,
                intSerializer.nullable,
                intSerializer.nullable,
                (table[76] as KSerializer<Any>).nullable,
                intSerializer.nullable,
                intSerializer.nullable,
                table[79]!!,
                intSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable
            )
        }

        /**
         * Writes one structure in index order between beginStructure and endStructure, and always
         * writes matchId. Every other element follows one pattern: if shouldEncodeElementDefault
         * returns true for its index, the value is written unconditionally. Otherwise it is
         * written only when it differs from its constructor default: null, an empty list, false,
         * 0, true (for isChangeRequired and isRchbl) or JourneySubscription.U. For example, with a
         * format that skips defaults, an instance with isCncl = true and every other optional
         * property at its default produces exactly elements 0 and 54.
         */
        override fun serialize(encoder: Encoder, value: HimMatchJourney) {
            // The returned composite encoder receives every element call, and endStructure must
            // close it at the end of this method.
            val generatedEncoder = encoder.beginStructure(descriptor)
            // Same table as childSerializers, so each list element is encoded with the very
            // serializer it is decoded with.
            val table = fieldSerializers
            // No default check here: matchId has no default and is required on decode.
            generatedEncoder.encodeStringElement(descriptor, 0, value.matchId)
            // shouldEncodeElementDefault is asked once per element index; when it returns true, a
            // null value is written as an explicit null rather than skipped.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 1)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    TrainComposition.serializer(),
                    value._aTrnCmpSX
                )
            } else {
                // Skipped when null, matching the null default that deserialize restores when
                // element 1 is absent.
                if (value._aTrnCmpSX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        1,
                        TrainComposition.serializer(),
                        value._aTrnCmpSX
                    )
                }
            }
            // Same nullable pattern for ani, element 2.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 2)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    AniInfo.serializer(),
                    value.ani
                )
            } else {
                if (value.ani != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        2,
                        AniInfo.serializer(),
                        value.ani
                    )
                }
            }
            // List elements use encodeSerializableElement, not the nullable variant, because these
            // properties can never be null.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 3)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    3,
                    table[3]!!,
                    value._cfgGrpIdL
                )
            } else {
                // List equality compares contents, so any empty list counts as the default and is
                // omitted, whatever its implementation; a list with even one entry, such as
                // listOf(5), is written.
                if (value._cfgGrpIdL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        3,
                        table[3]!!,
                        value._cfgGrpIdL
                    )
                }
            }
            // childJnyL is encoded with fieldSerializers[4] under the same empty-list rule.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 4)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    4,
                    table[4]!!,
                    value.childJnyL
                )
            } else {
                if (value.childJnyL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        4,
                        table[4]!!,
                        value.childJnyL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 5)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    5,
                    table[5]!!,
                    value.combProdL
                )
            } else {
                if (value.combProdL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        5,
                        table[5]!!,
                        value.combProdL
                    )
                }
            }
            // Element 6 uses TrainComposition again, this time reading _dTrnCmpSX.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 6)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    TrainComposition.serializer(),
                    value._dTrnCmpSX
                )
            } else {
                if (value._dTrnCmpSX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        6,
                        TrainComposition.serializer(),
                        value._dTrnCmpSX
                    )
                }
            }
            // The first nullable HciJourneyStop element written. Each such element goes through
            // HciJourneyStop.serializer() and is skipped when null.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 7)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    HciJourneyStop.serializer(),
                    value.destSt
                )
            } else {
                if (value.destSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        7,
                        HciJourneyStop.serializer(),
                        value.destSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 8)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    8,
                    table[8]!!,
                    value.dirL
                )
            } else {
                if (value.dirL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        8,
                        table[8]!!,
                        value.dirL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 9)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    9,
                    table[9]!!,
                    value.extUrlL
                )
            } else {
                if (value.extUrlL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        9,
                        table[9]!!,
                        value.extUrlL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 10)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    10,
                    HciJourneyStop.serializer(),
                    value.fSt
                )
            } else {
                if (value.fSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        10,
                        HciJourneyStop.serializer(),
                        value.fSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 11)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    11,
                    JourneyFrequency2.serializer(),
                    value.freq
                )
            } else {
                if (value.freq != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        11,
                        JourneyFrequency2.serializer(),
                        value.freq
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 12)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    12,
                    JourneyFrequency2.serializer(),
                    value.freqRT
                )
            } else {
                if (value.freqRT != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        12,
                        JourneyFrequency2.serializer(),
                        value.freqRT
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 13)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    13,
                    table[13]!!,
                    value.himL
                )
            } else {
                if (value.himL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        13,
                        table[13]!!,
                        value.himL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 14)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    14,
                    table[14]!!,
                    value.himMsgL
                )
            } else {
                if (value.himMsgL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        14,
                        table[14]!!,
                        value.himMsgL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 15)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    15,
                    table[15]!!,
                    value.imgUrlL
                )
            } else {
                if (value.imgUrlL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        15,
                        table[15]!!,
                        value.imgUrlL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 16)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    16,
                    HciJourneyStop.serializer(),
                    value.lPassSt
                )
            } else {
                if (value.lPassSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        16,
                        HciJourneyStop.serializer(),
                        value.lPassSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 17)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    17,
                    HciJourneyStop.serializer(),
                    value.lPassStRT
                )
            } else {
                if (value.lPassStRT != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        17,
                        HciJourneyStop.serializer(),
                        value.lPassStRT
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 18)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    18,
                    HciJourneyStop.serializer(),
                    value.lSt
                )
            } else {
                if (value.lSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        18,
                        HciJourneyStop.serializer(),
                        value.lSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 19)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    19,
                    table[19]!!,
                    value.matchSectL
                )
            } else {
                if (value.matchSectL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        19,
                        table[19]!!,
                        value.matchSectL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 20)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    20,
                    table[20]!!,
                    value.msgL
                )
            } else {
                if (value.msgL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        20,
                        table[20]!!,
                        value.msgL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 21)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    21,
                    HciJourneyStop.serializer(),
                    value.nPassSt
                )
            } else {
                if (value.nPassSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        21,
                        HciJourneyStop.serializer(),
                        value.nPassSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 22)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    22,
                    HciJourneyStop.serializer(),
                    value.origSt
                )
            } else {
                if (value.origSt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        22,
                        HciJourneyStop.serializer(),
                        value.origSt
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 23)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    23,
                    table[23]!!,
                    value.parJnySegL
                )
            } else {
                if (value.parJnySegL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        23,
                        table[23]!!,
                        value.parJnySegL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 24)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    24,
                    PolyGeo.serializer(),
                    value.polyG
                )
            } else {
                if (value.polyG != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        24,
                        PolyGeo.serializer(),
                        value.polyG
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 25)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    25,
                    GeoPoint.serializer(),
                    value.pos
                )
            } else {
                if (value.pos != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        25,
                        GeoPoint.serializer(),
                        value.pos
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 26)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    26,
                    table[26]!!,
                    value.prodL
                )
            } else {
                if (value.prodL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        26,
                        table[26]!!,
                        value.prodL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 27)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    27,
                    table[27]!!,
                    value.refJnyL
                )
            } else {
                if (value.refJnyL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        27,
                        table[27]!!,
                        value.refJnyL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 28)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    28,
                    table[28]!!,
                    value.remL
                )
            } else {
                if (value.remL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        28,
                        table[28]!!,
                        value.remL
                    )
                }
            }
            // sDaysL uses fieldSerializers[29]; an empty list is left out and comes back as an
            // empty list on decode.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 29)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    29,
                    table[29]!!,
                    value.sDaysL
                )
            } else {
                if (value.sDaysL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        29,
                        table[29]!!,
                        value.sDaysL
                    )
                }
            }
            // The value comes from _segL, but the wire name is segL, because names come from the
            // descriptor, not from the property.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 30)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    30,
                    table[30]!!,
                    value._segL
                )
            } else {
                if (value._segL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        30,
                        table[30]!!,
                        value._segL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 31)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    31,
                    HciJourneyStop.serializer(),
                    value.stbStop
                )
            } else {
                if (value.stbStop != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        31,
                        HciJourneyStop.serializer(),
                        value.stbStop
                    )
                }
            }
            // stopL is a list, so its skip test checks for emptiness rather than null.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 32)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    32,
                    table[32]!!,
                    value.stopL
                )
            } else {
                if (value.stopL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        32,
                        table[32]!!,
                        value.stopL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 33)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    33,
                    table[33]!!,
                    value.tcocXL
                )
            } else {
                if (value.tcocXL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        33,
                        table[33]!!,
                        value.tcocXL
                    )
                }
            }
            // transit is written only when non-null, through JourneyTransitStatus.serializer().
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 34)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    34,
                    JourneyTransitStatus.serializer(),
                    value.transit
                )
            } else {
                if (value.transit != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        34,
                        JourneyTransitStatus.serializer(),
                        value.transit
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 35)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    35,
                    table[35]!!,
                    value.userL
                )
            } else {
                if (value.userL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        35,
                        table[35]!!,
                        value.userL
                    )
                }
            }
            // Nullable String elements such as addNames use String.serializer() with
            // encodeNullableSerializableElement; any non-null string is written.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 36)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    36,
                    String.serializer(),
                    value.addNames
                )
            } else {
                if (value.addNames != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        36,
                        String.serializer(),
                        value.addNames
                    )
                }
            }
            // Booleans go through encodeBooleanElement, a primitive call that takes no serializer
            // object.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 37)) {
                generatedEncoder.encodeBooleanElement(descriptor, 37, value._approxDelay)
            } else {
                // The value itself is the test: true is written and the default false is left out.
                if (value._approxDelay) {
                    generatedEncoder.encodeBooleanElement(descriptor, 37, value._approxDelay)
                }
            }
            // Ints likewise go through encodeIntElement.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 38)) {
                generatedEncoder.encodeIntElement(descriptor, 38, value._chRatingRT)
            } else {
                // Any value other than 0 is written, negative numbers included.
                if (value._chRatingRT != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 38, value._chRatingRT)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 39)) {
                generatedEncoder.encodeIntElement(descriptor, 39, value._chRatingSoll)
            } else {
                if (value._chRatingSoll != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 39, value._chRatingSoll)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 40)) {
                generatedEncoder.encodeIntElement(descriptor, 40, value.chgDurR)
            } else {
                if (value.chgDurR != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 40, value.chgDurR)
                }
            }
            // ctxRecon, a nullable String, follows the null-skip rule.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 41)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    41,
                    String.serializer(),
                    value.ctxRecon
                )
            } else {
                if (value.ctxRecon != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        41,
                        String.serializer(),
                        value.ctxRecon
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 42)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    42,
                    String.serializer(),
                    value.date
                )
            } else {
                if (value.date != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        42,
                        String.serializer(),
                        value.date
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 43)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    43,
                    String.serializer(),
                    value.dirFlg
                )
            } else {
                if (value.dirFlg != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        43,
                        String.serializer(),
                        value.dirFlg
                    )
                }
            }
            // dirGeo is a non-null Int with default 0, so it uses encodeIntElement and the zero
            // test.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 44)) {
                generatedEncoder.encodeIntElement(descriptor, 44, value.dirGeo)
            } else {
                if (value.dirGeo != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 44, value.dirGeo)
                }
            }
            // dirLocX is a nullable Int, so it needs Int.serializer() with the nullable call
            // rather than encodeIntElement.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 45)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    45,
                    Int.serializer(),
                    value._dirLocX
                )
            } else {
                if (value._dirLocX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        45,
                        Int.serializer(),
                        value._dirLocX
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 46)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    46,
                    String.serializer(),
                    value.dirTxt
                )
            } else {
                if (value.dirTxt != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        46,
                        String.serializer(),
                        value.dirTxt
                    )
                }
            }
            // dist is nullable, so 0 is written and only null is skipped; this differs from
            // dirGeo, where 0 is skipped.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 47)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    47,
                    Int.serializer(),
                    value.dist
                )
            } else {
                if (value.dist != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        47,
                        Int.serializer(),
                        value.dist
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 48)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    48,
                    String.serializer(),
                    value.durS
                )
            } else {
                if (value.durS != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        48,
                        String.serializer(),
                        value.durS
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 49)) {
                generatedEncoder.encodeBooleanElement(descriptor, 49, value._hasImpRem)
            } else {
                if (value._hasImpRem) {
                    generatedEncoder.encodeBooleanElement(descriptor, 49, value._hasImpRem)
                }
            }
            // hasUncertainDelay follows the false-default rule; only true is written.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 50)) {
                generatedEncoder.encodeBooleanElement(descriptor, 50, value.hasUncertainDelay)
            } else {
                if (value.hasUncertainDelay) {
                    generatedEncoder.encodeBooleanElement(descriptor, 50, value.hasUncertainDelay)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 51)) {
                generatedEncoder.encodeBooleanElement(descriptor, 51, value.isBase)
            } else {
                if (value.isBase) {
                    generatedEncoder.encodeBooleanElement(descriptor, 51, value.isBase)
                }
            }
            // isChangeAssured is a nullable Boolean written through Boolean.serializer(), so false
            // is written and only null is skipped.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 52)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    52,
                    Boolean.serializer(),
                    value.isChangeAssured
                )
            } else {
                if (value.isChangeAssured != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        52,
                        Boolean.serializer(),
                        value.isChangeAssured
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 53)) {
                generatedEncoder.encodeBooleanElement(descriptor, 53, value.isChangeRequired)
            } else {
                // The test is inverted because isChangeRequired defaults to true: only false is
                // written.
                if (!value.isChangeRequired) {
                    generatedEncoder.encodeBooleanElement(descriptor, 53, value.isChangeRequired)
                }
            }
            // isCncl defaults to false, so only true is written.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 54)) {
                generatedEncoder.encodeBooleanElement(descriptor, 54, value.isCncl)
            } else {
                if (value.isCncl) {
                    generatedEncoder.encodeBooleanElement(descriptor, 54, value.isCncl)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 55)) {
                generatedEncoder.encodeBooleanElement(descriptor, 55, value._isDep)
            } else {
                if (value._isDep) {
                    generatedEncoder.encodeBooleanElement(descriptor, 55, value._isDep)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 56)) {
                generatedEncoder.encodeBooleanElement(descriptor, 56, value._isDepGeo)
            } else {
                if (value._isDepGeo) {
                    generatedEncoder.encodeBooleanElement(descriptor, 56, value._isDepGeo)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 57)) {
                generatedEncoder.encodeBooleanElement(descriptor, 57, value._isFallbackOnRepPos)
            } else {
                if (value._isFallbackOnRepPos) {
                    generatedEncoder.encodeBooleanElement(descriptor, 57, value._isFallbackOnRepPos)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 58)) {
                generatedEncoder.encodeBooleanElement(descriptor, 58, value.isPartActv)
            } else {
                if (value.isPartActv) {
                    generatedEncoder.encodeBooleanElement(descriptor, 58, value.isPartActv)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 59)) {
                generatedEncoder.encodeBooleanElement(descriptor, 59, value.isPartCncl)
            } else {
                if (value.isPartCncl) {
                    generatedEncoder.encodeBooleanElement(descriptor, 59, value.isPartCncl)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 60)) {
                generatedEncoder.encodeBooleanElement(descriptor, 60, value._isPosRep)
            } else {
                if (value._isPosRep) {
                    generatedEncoder.encodeBooleanElement(descriptor, 60, value._isPosRep)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 61)) {
                generatedEncoder.encodeBooleanElement(descriptor, 61, value.isRchbl)
            } else {
                // Same inversion for isRchbl, whose default is true.
                if (!value.isRchbl) {
                    generatedEncoder.encodeBooleanElement(descriptor, 61, value.isRchbl)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 62)) {
                generatedEncoder.encodeBooleanElement(descriptor, 62, value.isRedir)
            } else {
                if (value.isRedir) {
                    generatedEncoder.encodeBooleanElement(descriptor, 62, value.isRedir)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 63)) {
                generatedEncoder.encodeBooleanElement(descriptor, 63, value._isRepLate)
            } else {
                if (value._isRepLate) {
                    generatedEncoder.encodeBooleanElement(descriptor, 63, value._isRepLate)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 64)) {
                generatedEncoder.encodeBooleanElement(descriptor, 64, value._isRepPosNotOnStopL)
            } else {
                if (value._isRepPosNotOnStopL) {
                    generatedEncoder.encodeBooleanElement(
                        descriptor,
                        64,
                        value._isRepPosNotOnStopL
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 65)) {
                generatedEncoder.encodeBooleanElement(descriptor, 65, value.isWait)
            } else {
                if (value.isWait) {
                    generatedEncoder.encodeBooleanElement(descriptor, 65, value.isWait)
                }
            }
            // jid is written only when non-null.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 66)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    66,
                    String.serializer(),
                    value.jid
                )
            } else {
                if (value.jid != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        66,
                        String.serializer(),
                        value.jid
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 67)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    67,
                    String.serializer(),
                    value.lPosReport
                )
            } else {
                if (value.lPosReport != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        67,
                        String.serializer(),
                        value.lPosReport
                    )
                }
            }
            // The value comes from _minChgDur and is omitted when 0, matching its constructor
            // default.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 68)) {
                generatedEncoder.encodeIntElement(descriptor, 68, value._minChgDur)
            } else {
                if (value._minChgDur != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 68, value._minChgDur)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 69)) {
                generatedEncoder.encodeIntElement(descriptor, 69, value.mmr)
            } else {
                if (value.mmr != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 69, value.mmr)
                }
            }
            // parJLinkType uses the shared ZoneDefaults serializer from fieldSerializers[70];
            // encodeNullableSerializableElement deals with null, though null is only reached here
            // when defaults are requested.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 70)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    70,
                    table[70]!!,
                    value.parJLinkType
                )
            } else {
                if (value.parJLinkType != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        70,
                        table[70]!!,
                        value.parJLinkType
                    )
                }
            }
            // proc and procRT use encodeIntElement and omit 0.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 71)) {
                generatedEncoder.encodeIntElement(descriptor, 71, value.proc)
            } else {
                if (value.proc != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 71, value.proc)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 72)) {
                generatedEncoder.encodeIntElement(descriptor, 72, value.procRT)
            } else {
                if (value.procRT != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 72, value.procRT)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 73)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    73,
                    Int.serializer(),
                    value.prodX
                )
            } else {
                if (value.prodX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        73,
                        Int.serializer(),
                        value.prodX
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 74)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    74,
                    Int.serializer(),
                    value.prvX
                )
            } else {
                if (value.prvX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        74,
                        Int.serializer(),
                        value.prvX
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 75)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    75,
                    Int.serializer(),
                    value.resLDrawStyleX
                )
            } else {
                if (value.resLDrawStyleX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        75,
                        Int.serializer(),
                        value.resLDrawStyleX
                    )
                }
            }
            // status is encoded with HciJourneyStatusSerializer from fieldSerializers[76].
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 76)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    76,
                    table[76]!!,
                    value.status
                )
            } else {
                if (value.status != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        76,
                        table[76]!!,
                        value.status
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 77)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    77,
                    Int.serializer(),
                    value.stopCntR
                )
            } else {
                if (value.stopCntR != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        77,
                        Int.serializer(),
                        value.stopCntR
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 78)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    78,
                    Int.serializer(),
                    value.stopCntS
                )
            } else {
                if (value.stopCntS != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        78,
                        Int.serializer(),
                        value.stopCntS
                    )
                }
            }
            // subscr is non-null, so encodeSerializableElement is used with
            // HciJourneySubscriptionStateSerializer from fieldSerializers[79].
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 79)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    79,
                    table[79]!!,
                    value.subscr
                )
            } else {
                // JourneySubscription.U is the default, so only other values are written. Decoding
                // restores U when the element is absent.
                if (value.subscr != JourneySubscription.U) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        79,
                        table[79]!!,
                        value.subscr
                    )
                }
            }
            // sumLDrawStyleX, a nullable Int, is omitted when null.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 80)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    80,
                    Int.serializer(),
                    value.sumLDrawStyleX
                )
            } else {
                if (value.sumLDrawStyleX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        80,
                        Int.serializer(),
                        value.sumLDrawStyleX
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 81)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    81,
                    String.serializer(),
                    value.trainStartDate
                )
            } else {
                if (value.trainStartDate != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        81,
                        String.serializer(),
                        value.trainStartDate
                    )
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 82)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    82,
                    String.serializer(),
                    value.trfDays
                )
            } else {
                if (value.trfDays != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        82,
                        String.serializer(),
                        value.trfDays
                    )
                }
            }
            // Element 83, the last one written before the structure is closed.
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 83)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    83,
                    String.serializer(),
                    value.trfDaysFld
                )
            } else {
                if (value.trfDaysFld != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        83,
                        String.serializer(),
                        value.trfDaysFld
                    )
                }
            }
            // Closes the structure opened by beginStructure; leaving it out would leave the format
            // without the end of this object.
            generatedEncoder.endStructure(descriptor)
        }

        /**
         * Reads one structure into 84 Any? locals, then builds the object through the primary
         * constructor, which also runs every init block and so every Lookups call. Two paths fill
         * the locals: a sequential one for decoders that deliver every element in order, and an
         * index loop for decoders that report which element comes next. Each element read sets one
         * bit in bitMask0 (elements 0 to 31), bitMask1 (32 to 63) or bitMask2 (64 to 83). After
         * the structure ends, a missing bit 0 raises the library's missing-field exception, and
         * any element left unread stays null and is replaced by its constructor default.
         */
        override fun deserialize(decoder: Decoder): HimMatchJourney {
            // The returned composite decoder must be closed with endStructure before the object is
            // built.
            val generatedDecoder = decoder.beginStructure(descriptor)
            // Local alias for the companion table, used for the list elements and for elements 70,
            // 76 and 79.
            val table = fieldSerializers
            // Bitmasken der gelesenen Elemente: 0-31, 32-63, 64-83
            var bitMask0 = 0
            // Element i from 32 to 63 sets bit (i − 32) here; for example, dirLocX at 45 sets bit
            // 13, value 8192.
            var bitMask1 = 0
            // Element i from 64 to 83 sets bit (i − 64); for example, subscr at 79 sets bit 15,
            // value 32768.
            var bitMask2 = 0
            // The locals are typed Any? so that null can mean "not read" for every element. For
            // nullable properties, an explicit null and an absent element therefore both end up as
            // null.
            var matchId: Any? = null
            var aTrnCmpSX: Any? = null
            var ani: Any? = null
            var cfgGrpIdL: Any? = null
            var childJnyL: Any? = null
            var combProdL: Any? = null
            var dTrnCmpSX: Any? = null
            var destSt: Any? = null
            var dirL: Any? = null
            var extUrlL: Any? = null
            var fSt: Any? = null
            var freq: Any? = null
            var freqRT: Any? = null
            var himL: Any? = null
            var himMsgL: Any? = null
            var imgUrlL: Any? = null
            var lPassSt: Any? = null
            var lPassStRT: Any? = null
            var lSt: Any? = null
            var matchSectL: Any? = null
            var msgL: Any? = null
            var nPassSt: Any? = null
            var origSt: Any? = null
            var parJnySegL: Any? = null
            var polyG: Any? = null
            var pos: Any? = null
            var prodL: Any? = null
            var refJnyL: Any? = null
            var remL: Any? = null
            var sDaysL: Any? = null
            var segL: Any? = null
            var stbStop: Any? = null
            var stopL: Any? = null
            var tcocXL: Any? = null
            var transit: Any? = null
            var userL: Any? = null
            var addNames: Any? = null
            // Booleans and Ints are boxed into these Any? slots; null means not read and becomes
            // the default (false, 0, or true for two of the Booleans) when the object is built.
            var approxDelay: Any? = null
            var chRatingRT: Any? = null
            var chRatingSoll: Any? = null
            var chgDurR: Any? = null
            var ctxRecon: Any? = null
            var date: Any? = null
            var dirFlg: Any? = null
            var dirGeo: Any? = null
            var dirLocX: Any? = null
            var dirTxt: Any? = null
            var dist: Any? = null
            var durS: Any? = null
            var hasImpRem: Any? = null
            var hasUncertainDelay: Any? = null
            var isBase: Any? = null
            var isChangeAssured: Any? = null
            // Stays null until read; if never read it becomes true, not false.
            var isChangeRequired: Any? = null
            var isCncl: Any? = null
            var isDep: Any? = null
            var isDepGeo: Any? = null
            var isFallbackOnRepPos: Any? = null
            var isPartActv: Any? = null
            var isPartCncl: Any? = null
            var isPosRep: Any? = null
            var isRchbl: Any? = null
            var isRedir: Any? = null
            var isRepLate: Any? = null
            var isRepPosNotOnStopL: Any? = null
            var isWait: Any? = null
            var jid: Any? = null
            var lPosReport: Any? = null
            var minChgDur: Any? = null
            var mmr: Any? = null
            var parJLinkType: Any? = null
            var proc: Any? = null
            var procRT: Any? = null
            var prodX: Any? = null
            var prvX: Any? = null
            var resLDrawStyleX: Any? = null
            var status: Any? = null
            var stopCntR: Any? = null
            var stopCntS: Any? = null
            // Falls back to JourneySubscription.U when never read.
            var subscr: Any? = null
            var sumLDrawStyleX: Any? = null
            var trainStartDate: Any? = null
            var trfDays: Any? = null
            var trfDaysFld: Any? = null
            // decodeSequentially returns true only when the decoder commits to supplying every
            // element in descriptor order, so no index lookup is needed and no element can be
            // missing.
            if (generatedDecoder.decodeSequentially()) {
                // Read first, at index 0, where the descriptor lists it.
                matchId = generatedDecoder.decodeStringElement(descriptor, 0)
                // null is passed as the previous value because nothing has been read on this path.
                aTrnCmpSX = generatedDecoder.decodeNullableSerializableElement(descriptor, 1, TrainComposition.serializer(), null)
                ani = generatedDecoder.decodeNullableSerializableElement(descriptor, 2, AniInfo.serializer(), null)
                cfgGrpIdL = generatedDecoder.decodeSerializableElement(descriptor, 3, table[3]!!, null)
                childJnyL = generatedDecoder.decodeSerializableElement(descriptor, 4, table[4]!!, null)
                combProdL = generatedDecoder.decodeSerializableElement(descriptor, 5, table[5]!!, null)
                dTrnCmpSX = generatedDecoder.decodeNullableSerializableElement(descriptor, 6, TrainComposition.serializer(), null)
                destSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 7, HciJourneyStop.serializer(), null)
                dirL = generatedDecoder.decodeSerializableElement(descriptor, 8, table[8]!!, null)
                extUrlL = generatedDecoder.decodeSerializableElement(descriptor, 9, table[9]!!, null)
                fSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 10, HciJourneyStop.serializer(), null)
                freq = generatedDecoder.decodeNullableSerializableElement(descriptor, 11, JourneyFrequency2.serializer(), null)
                freqRT = generatedDecoder.decodeNullableSerializableElement(descriptor, 12, JourneyFrequency2.serializer(), null)
                himL = generatedDecoder.decodeSerializableElement(descriptor, 13, table[13]!!, null)
                himMsgL = generatedDecoder.decodeSerializableElement(descriptor, 14, table[14]!!, null)
                imgUrlL = generatedDecoder.decodeSerializableElement(descriptor, 15, table[15]!!, null)
                lPassSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 16, HciJourneyStop.serializer(), null)
                lPassStRT = generatedDecoder.decodeNullableSerializableElement(descriptor, 17, HciJourneyStop.serializer(), null)
                lSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 18, HciJourneyStop.serializer(), null)
                matchSectL = generatedDecoder.decodeSerializableElement(descriptor, 19, table[19]!!, null)
                msgL = generatedDecoder.decodeSerializableElement(descriptor, 20, table[20]!!, null)
                nPassSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 21, HciJourneyStop.serializer(), null)
                origSt = generatedDecoder.decodeNullableSerializableElement(descriptor, 22, HciJourneyStop.serializer(), null)
                parJnySegL = generatedDecoder.decodeSerializableElement(descriptor, 23, table[23]!!, null)
                polyG = generatedDecoder.decodeNullableSerializableElement(descriptor, 24, PolyGeo.serializer(), null)
                pos = generatedDecoder.decodeNullableSerializableElement(descriptor, 25, GeoPoint.serializer(), null)
                prodL = generatedDecoder.decodeSerializableElement(descriptor, 26, table[26]!!, null)
                refJnyL = generatedDecoder.decodeSerializableElement(descriptor, 27, table[27]!!, null)
                remL = generatedDecoder.decodeSerializableElement(descriptor, 28, table[28]!!, null)
                sDaysL = generatedDecoder.decodeSerializableElement(descriptor, 29, table[29]!!, null)
                // segL is read as a list; the constructor later places it in _segL.
                segL = generatedDecoder.decodeSerializableElement(descriptor, 30, table[30]!!, null)
                stbStop = generatedDecoder.decodeNullableSerializableElement(descriptor, 31, HciJourneyStop.serializer(), null)
                stopL = generatedDecoder.decodeSerializableElement(descriptor, 32, table[32]!!, null)
                tcocXL = generatedDecoder.decodeSerializableElement(descriptor, 33, table[33]!!, null)
                transit = generatedDecoder.decodeNullableSerializableElement(descriptor, 34, JourneyTransitStatus.serializer(), null)
                userL = generatedDecoder.decodeSerializableElement(descriptor, 35, table[35]!!, null)
                addNames = generatedDecoder.decodeNullableSerializableElement(descriptor, 36, String.serializer(), null)
                // A primitive decode; the result is boxed into the Any? local.
                approxDelay = generatedDecoder.decodeBooleanElement(descriptor, 37)
                chRatingRT = generatedDecoder.decodeIntElement(descriptor, 38)
                chRatingSoll = generatedDecoder.decodeIntElement(descriptor, 39)
                chgDurR = generatedDecoder.decodeIntElement(descriptor, 40)
                ctxRecon = generatedDecoder.decodeNullableSerializableElement(descriptor, 41, String.serializer(), null)
                date = generatedDecoder.decodeNullableSerializableElement(descriptor, 42, String.serializer(), null)
                dirFlg = generatedDecoder.decodeNullableSerializableElement(descriptor, 43, String.serializer(), null)
                dirGeo = generatedDecoder.decodeIntElement(descriptor, 44)
                dirLocX = generatedDecoder.decodeNullableSerializableElement(descriptor, 45, Int.serializer(), null)
                dirTxt = generatedDecoder.decodeNullableSerializableElement(descriptor, 46, String.serializer(), null)
                dist = generatedDecoder.decodeNullableSerializableElement(descriptor, 47, Int.serializer(), null)
                durS = generatedDecoder.decodeNullableSerializableElement(descriptor, 48, String.serializer(), null)
                hasImpRem = generatedDecoder.decodeBooleanElement(descriptor, 49)
                hasUncertainDelay = generatedDecoder.decodeBooleanElement(descriptor, 50)
                isBase = generatedDecoder.decodeBooleanElement(descriptor, 51)
                isChangeAssured = generatedDecoder.decodeNullableSerializableElement(descriptor, 52, Boolean.serializer(), null)
                // Decoded directly, so on this path the default of true is never used.
                isChangeRequired = generatedDecoder.decodeBooleanElement(descriptor, 53)
                isCncl = generatedDecoder.decodeBooleanElement(descriptor, 54)
                isDep = generatedDecoder.decodeBooleanElement(descriptor, 55)
                isDepGeo = generatedDecoder.decodeBooleanElement(descriptor, 56)
                isFallbackOnRepPos = generatedDecoder.decodeBooleanElement(descriptor, 57)
                isPartActv = generatedDecoder.decodeBooleanElement(descriptor, 58)
                isPartCncl = generatedDecoder.decodeBooleanElement(descriptor, 59)
                isPosRep = generatedDecoder.decodeBooleanElement(descriptor, 60)
                isRchbl = generatedDecoder.decodeBooleanElement(descriptor, 61)
                isRedir = generatedDecoder.decodeBooleanElement(descriptor, 62)
                isRepLate = generatedDecoder.decodeBooleanElement(descriptor, 63)
                isRepPosNotOnStopL = generatedDecoder.decodeBooleanElement(descriptor, 64)
                isWait = generatedDecoder.decodeBooleanElement(descriptor, 65)
                jid = generatedDecoder.decodeNullableSerializableElement(descriptor, 66, String.serializer(), null)
                lPosReport = generatedDecoder.decodeNullableSerializableElement(descriptor, 67, String.serializer(), null)
                minChgDur = generatedDecoder.decodeIntElement(descriptor, 68)
                mmr = generatedDecoder.decodeIntElement(descriptor, 69)
                // parJLinkType goes through the nullable decode with the ZoneDefaults table entry.
                parJLinkType = generatedDecoder.decodeNullableSerializableElement(descriptor, 70, table[70]!!, null)
                proc = generatedDecoder.decodeIntElement(descriptor, 71)
                procRT = generatedDecoder.decodeIntElement(descriptor, 72)
                prodX = generatedDecoder.decodeNullableSerializableElement(descriptor, 73, Int.serializer(), null)
                prvX = generatedDecoder.decodeNullableSerializableElement(descriptor, 74, Int.serializer(), null)
                resLDrawStyleX = generatedDecoder.decodeNullableSerializableElement(descriptor, 75, Int.serializer(), null)
                status = generatedDecoder.decodeNullableSerializableElement(descriptor, 76, table[76]!!, null)
                stopCntR = generatedDecoder.decodeNullableSerializableElement(descriptor, 77, Int.serializer(), null)
                stopCntS = generatedDecoder.decodeNullableSerializableElement(descriptor, 78, Int.serializer(), null)
                // subscr is non-nullable, so decodeSerializableElement is used with the table
                // entry.
                subscr = generatedDecoder.decodeSerializableElement(descriptor, 79, table[79]!!, null)
                sumLDrawStyleX = generatedDecoder.decodeNullableSerializableElement(descriptor, 80, Int.serializer(), null)
                trainStartDate = generatedDecoder.decodeNullableSerializableElement(descriptor, 81, String.serializer(), null)
                trfDays = generatedDecoder.decodeNullableSerializableElement(descriptor, 82, String.serializer(), null)
                trfDaysFld = generatedDecoder.decodeNullableSerializableElement(descriptor, 83, String.serializer(), null)
                // -1 has all 32 bits set, marking elements 0 to 31 as read so the required-field
                // check passes.
                bitMask0 = -1
                // Elements 32 to 63 are likewise all marked.
                bitMask1 = -1
                // Only the low 20 bits, 2^20 − 1 = 1048575, because elements 64 to 83 are twenty.
                bitMask2 = 1048575
            } else {
                // The loop ends only on -1 or when a decode call or the else branch throws.
                var continueDecoding = true
                while (continueDecoding) {
                    // The decoder returns the index of the next element in the input, in any
                    // order, or -1 once the structure is exhausted. Any other index, including
                    // CompositeDecoder.UNKNOWN_NAME (-3), reaches the else branch and throws
                    // UnknownFieldException.
                    val index = generatedDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            // -1 is CompositeDecoder.DECODE_DONE; the loop stops and the structure
                            // is closed below.
                            continueDecoding = false
                        }
                        0 -> {
                            // matchId's bit, value 1, is the one the check after endStructure
                            // tests.
                            matchId = generatedDecoder.decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            // The value read so far is passed as previousValue, so a repeated key
                            // hands the earlier value to the decoder instead of null.
                            aTrnCmpSX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                TrainComposition.serializer(),
                                aTrnCmpSX
                            )
                            // Element 1 sets bit 1, value 2; in general, element i below 32 sets
                            // 2^i.
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            ani = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                AniInfo.serializer(),
                                ani
                            )
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            cfgGrpIdL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                3,
                                table[3]!!,
                                cfgGrpIdL
                            )
                            // Element 3 sets 2^3 = 8.
                            bitMask0 = bitMask0 or 8
                        }
                        4 -> {
                            childJnyL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                4,
                                table[4]!!,
                                childJnyL
                            )
                            bitMask0 = bitMask0 or 16
                        }
                        5 -> {
                            combProdL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                5,
                                table[5]!!,
                                combProdL
                            )
                            bitMask0 = bitMask0 or 32
                        }
                        6 -> {
                            dTrnCmpSX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                TrainComposition.serializer(),
                                dTrnCmpSX
                            )
                            bitMask0 = bitMask0 or 64
                        }
                        7 -> {
                            destSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                HciJourneyStop.serializer(),
                                destSt
                            )
                            bitMask0 = bitMask0 or 128
                        }
                        8 -> {
                            dirL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                8,
                                table[8]!!,
                                dirL
                            )
                            bitMask0 = bitMask0 or 256
                        }
                        9 -> {
                            extUrlL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                9,
                                table[9]!!,
                                extUrlL
                            )
                            bitMask0 = bitMask0 or 512
                        }
                        10 -> {
                            fSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                10,
                                HciJourneyStop.serializer(),
                                fSt
                            )
                            // Element 10 sets 2^10 = 1024.
                            bitMask0 = bitMask0 or 1024
                        }
                        11 -> {
                            freq = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                11,
                                JourneyFrequency2.serializer(),
                                freq
                            )
                            bitMask0 = bitMask0 or 2048
                        }
                        12 -> {
                            freqRT = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                12,
                                JourneyFrequency2.serializer(),
                                freqRT
                            )
                            bitMask0 = bitMask0 or 4096
                        }
                        13 -> {
                            himL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                13,
                                table[13]!!,
                                himL
                            )
                            bitMask0 = bitMask0 or 8192
                        }
                        14 -> {
                            himMsgL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                14,
                                table[14]!!,
                                himMsgL
                            )
                            bitMask0 = bitMask0 or 16384
                        }
                        15 -> {
                            imgUrlL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                15,
                                table[15]!!,
                                imgUrlL
                            )
                            bitMask0 = bitMask0 or 32768
                        }
                        16 -> {
                            lPassSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                16,
                                HciJourneyStop.serializer(),
                                lPassSt
                            )
                            bitMask0 = bitMask0 or 65536
                        }
                        17 -> {
                            lPassStRT = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                17,
                                HciJourneyStop.serializer(),
                                lPassStRT
                            )
                            bitMask0 = bitMask0 or 131072
                        }
                        18 -> {
                            lSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                18,
                                HciJourneyStop.serializer(),
                                lSt
                            )
                            bitMask0 = bitMask0 or 262144
                        }
                        19 -> {
                            matchSectL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                19,
                                table[19]!!,
                                matchSectL
                            )
                            bitMask0 = bitMask0 or 524288
                        }
                        20 -> {
                            msgL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                20,
                                table[20]!!,
                                msgL
                            )
                            // Element 20 sets 2^20 = 1048576.
                            bitMask0 = bitMask0 or 1048576
                        }
                        21 -> {
                            nPassSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                21,
                                HciJourneyStop.serializer(),
                                nPassSt
                            )
                            bitMask0 = bitMask0 or 2097152
                        }
                        22 -> {
                            origSt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                22,
                                HciJourneyStop.serializer(),
                                origSt
                            )
                            bitMask0 = bitMask0 or 4194304
                        }
                        23 -> {
                            parJnySegL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                23,
                                table[23]!!,
                                parJnySegL
                            )
                            bitMask0 = bitMask0 or 8388608
                        }
                        24 -> {
                            polyG = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                24,
                                PolyGeo.serializer(),
                                polyG
                            )
                            bitMask0 = bitMask0 or 16777216
                        }
                        25 -> {
                            pos = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                25,
                                GeoPoint.serializer(),
                                pos
                            )
                            bitMask0 = bitMask0 or 33554432
                        }
                        26 -> {
                            prodL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                26,
                                table[26]!!,
                                prodL
                            )
                            bitMask0 = bitMask0 or 67108864
                        }
                        27 -> {
                            refJnyL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                27,
                                table[27]!!,
                                refJnyL
                            )
                            bitMask0 = bitMask0 or 134217728
                        }
                        28 -> {
                            remL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                28,
                                table[28]!!,
                                remL
                            )
                            bitMask0 = bitMask0 or 268435456
                        }
                        29 -> {
                            sDaysL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                29,
                                table[29]!!,
                                sDaysL
                            )
                            bitMask0 = bitMask0 or 536870912
                        }
                        30 -> {
                            segL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                30,
                                table[30]!!,
                                segL
                            )
                            // Element 30 sets 2^30 = 1073741824, the largest positive single-bit
                            // Int.
                            bitMask0 = bitMask0 or 1073741824
                        }
                        31 -> {
                            stbStop = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                31,
                                HciJourneyStop.serializer(),
                                stbStop
                            )
                            // Element 31 needs bit 31, the sign bit, written as Int.MIN_VALUE, so
                            // bitMask0 turns negative once stbStop is read.
                            bitMask0 = bitMask0 or Int.MIN_VALUE
                        }
                        32 -> {
                            stopL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                32,
                                table[32]!!,
                                stopL
                            )
                            // Element 32 starts again at bit 0, this time in bitMask1.
                            bitMask1 = bitMask1 or 1
                        }
                        33 -> {
                            tcocXL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                33,
                                table[33]!!,
                                tcocXL
                            )
                            bitMask1 = bitMask1 or 2
                        }
                        34 -> {
                            transit = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                34,
                                JourneyTransitStatus.serializer(),
                                transit
                            )
                            bitMask1 = bitMask1 or 4
                        }
                        35 -> {
                            userL = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                35,
                                table[35]!!,
                                userL
                            )
                            bitMask1 = bitMask1 or 8
                        }
                        36 -> {
                            addNames = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                36,
                                String.serializer(),
                                addNames
                            )
                            bitMask1 = bitMask1 or 16
                        }
                        37 -> {
                            // Read as a primitive with no previous value, so a repeated key simply
                            // overwrites the earlier value.
                            approxDelay = generatedDecoder.decodeBooleanElement(descriptor, 37)
                            bitMask1 = bitMask1 or 32
                        }
                        38 -> {
                            chRatingRT = generatedDecoder.decodeIntElement(descriptor, 38)
                            bitMask1 = bitMask1 or 64
                        }
                        39 -> {
                            chRatingSoll = generatedDecoder.decodeIntElement(descriptor, 39)
                            bitMask1 = bitMask1 or 128
                        }
                        40 -> {
                            chgDurR = generatedDecoder.decodeIntElement(descriptor, 40)
                            bitMask1 = bitMask1 or 256
                        }
                        41 -> {
                            ctxRecon = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                41,
                                String.serializer(),
                                ctxRecon
                            )
                            bitMask1 = bitMask1 or 512
                        }
                        42 -> {
                            date = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                42,
                                String.serializer(),
                                date
                            )
                            bitMask1 = bitMask1 or 1024
                        }
                        43 -> {
                            dirFlg = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                43,
                                String.serializer(),
                                dirFlg
                            )
                            bitMask1 = bitMask1 or 2048
                        }
                        44 -> {
                            dirGeo = generatedDecoder.decodeIntElement(descriptor, 44)
                            bitMask1 = bitMask1 or 4096
                        }
                        45 -> {
                            dirLocX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                45,
                                Int.serializer(),
                                dirLocX
                            )
                            // 45 − 32 = 13, and 2^13 = 8192.
                            bitMask1 = bitMask1 or 8192
                        }
                        46 -> {
                            dirTxt = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                46,
                                String.serializer(),
                                dirTxt
                            )
                            bitMask1 = bitMask1 or 16384
                        }
                        47 -> {
                            dist = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                47,
                                Int.serializer(),
                                dist
                            )
                            bitMask1 = bitMask1 or 32768
                        }
                        48 -> {
                            durS = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                48,
                                String.serializer(),
                                durS
                            )
                            bitMask1 = bitMask1 or 65536
                        }
                        49 -> {
                            hasImpRem = generatedDecoder.decodeBooleanElement(descriptor, 49)
                            bitMask1 = bitMask1 or 131072
                        }
                        50 -> {
                            hasUncertainDelay = generatedDecoder.decodeBooleanElement(descriptor, 50)
                            bitMask1 = bitMask1 or 262144
                        }
                        51 -> {
                            isBase = generatedDecoder.decodeBooleanElement(descriptor, 51)
                            bitMask1 = bitMask1 or 524288
                        }
                        52 -> {
                            isChangeAssured = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                52,
                                Boolean.serializer(),
                                isChangeAssured
                            )
                            bitMask1 = bitMask1 or 1048576
                        }
                        53 -> {
                            // Once present, the decoded value replaces the default of true,
                            // including an explicit false.
                            isChangeRequired = generatedDecoder.decodeBooleanElement(descriptor, 53)
                            bitMask1 = bitMask1 or 2097152
                        }
                        54 -> {
                            isCncl = generatedDecoder.decodeBooleanElement(descriptor, 54)
                            bitMask1 = bitMask1 or 4194304
                        }
                        55 -> {
                            isDep = generatedDecoder.decodeBooleanElement(descriptor, 55)
                            bitMask1 = bitMask1 or 8388608
                        }
                        56 -> {
                            isDepGeo = generatedDecoder.decodeBooleanElement(descriptor, 56)
                            bitMask1 = bitMask1 or 16777216
                        }
                        57 -> {
                            isFallbackOnRepPos = generatedDecoder.decodeBooleanElement(descriptor, 57)
                            bitMask1 = bitMask1 or 33554432
                        }
                        58 -> {
                            isPartActv = generatedDecoder.decodeBooleanElement(descriptor, 58)
                            bitMask1 = bitMask1 or 67108864
                        }
                        59 -> {
                            isPartCncl = generatedDecoder.decodeBooleanElement(descriptor, 59)
                            bitMask1 = bitMask1 or 134217728
                        }
                        60 -> {
                            isPosRep = generatedDecoder.decodeBooleanElement(descriptor, 60)
                            bitMask1 = bitMask1 or 268435456
                        }
                        61 -> {
                            isRchbl = generatedDecoder.decodeBooleanElement(descriptor, 61)
                            bitMask1 = bitMask1 or 536870912
                        }
                        62 -> {
                            isRedir = generatedDecoder.decodeBooleanElement(descriptor, 62)
                            bitMask1 = bitMask1 or 1073741824
                        }
                        63 -> {
                            isRepLate = generatedDecoder.decodeBooleanElement(descriptor, 63)
                            // Element 63 is bit 31 of bitMask1, again the sign bit.
                            bitMask1 = bitMask1 or Int.MIN_VALUE
                        }
                        64 -> {
                            isRepPosNotOnStopL = generatedDecoder.decodeBooleanElement(descriptor, 64)
                            // Element 64 is bit 0 of bitMask2.
                            bitMask2 = bitMask2 or 1
                        }
                        65 -> {
                            isWait = generatedDecoder.decodeBooleanElement(descriptor, 65)
                            bitMask2 = bitMask2 or 2
                        }
                        66 -> {
                            jid = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                66,
                                String.serializer(),
                                jid
                            )
                            bitMask2 = bitMask2 or 4
                        }
                        67 -> {
                            lPosReport = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                67,
                                String.serializer(),
                                lPosReport
                            )
                            bitMask2 = bitMask2 or 8
                        }
                        68 -> {
                            minChgDur = generatedDecoder.decodeIntElement(descriptor, 68)
                            bitMask2 = bitMask2 or 16
                        }
                        69 -> {
                            mmr = generatedDecoder.decodeIntElement(descriptor, 69)
                            bitMask2 = bitMask2 or 32
                        }
                        70 -> {
                            // parJLinkType is decoded with the ZoneDefaults serializer at
                            // fieldSerializers[70].
                            parJLinkType = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                70,
                                table[70]!!,
                                parJLinkType
                            )
                            bitMask2 = bitMask2 or 64
                        }
                        71 -> {
                            proc = generatedDecoder.decodeIntElement(descriptor, 71)
                            bitMask2 = bitMask2 or 128
                        }
                        72 -> {
                            procRT = generatedDecoder.decodeIntElement(descriptor, 72)
                            bitMask2 = bitMask2 or 256
                        }
                        73 -> {
                            prodX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                73,
                                Int.serializer(),
                                prodX
                            )
                            bitMask2 = bitMask2 or 512
                        }
                        74 -> {
                            prvX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                74,
                                Int.serializer(),
                                prvX
                            )
                            bitMask2 = bitMask2 or 1024
                        }
                        75 -> {
                            resLDrawStyleX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                75,
                                Int.serializer(),
                                resLDrawStyleX
                            )
                            bitMask2 = bitMask2 or 2048
                        }
                        76 -> {
                            // status uses the table entry at 76.
                            status = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                76,
                                table[76]!!,
                                status
                            )
                            bitMask2 = bitMask2 or 4096
                        }
                        77 -> {
                            stopCntR = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                77,
                                Int.serializer(),
                                stopCntR
                            )
                            bitMask2 = bitMask2 or 8192
                        }
                        78 -> {
                            stopCntS = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                78,
                                Int.serializer(),
                                stopCntS
                            )
                            bitMask2 = bitMask2 or 16384
                        }
                        79 -> {
                            // subscr uses decodeSerializableElement because it is non-null; the
                            // value read so far is passed as the previous value.
                            subscr = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                79,
                                table[79]!!,
                                subscr
                            )
                            // 79 − 64 = 15, and 2^15 = 32768.
                            bitMask2 = bitMask2 or 32768
                        }
                        80 -> {
                            sumLDrawStyleX = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                80,
                                Int.serializer(),
                                sumLDrawStyleX
                            )
                            bitMask2 = bitMask2 or 65536
                        }
                        81 -> {
                            trainStartDate = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                81,
                                String.serializer(),
                                trainStartDate
                            )
                            bitMask2 = bitMask2 or 131072
                        }
                        82 -> {
                            trfDays = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                82,
                                String.serializer(),
                                trfDays
                            )
                            bitMask2 = bitMask2 or 262144
                        }
                        83 -> {
                            trfDaysFld = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                83,
                                String.serializer(),
                                trfDaysFld
                            )
                            // Element 83 sets 2^19 = 524288, the top bit of the twenty that the
                            // sequential path fills.
                            bitMask2 = bitMask2 or 524288
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Called before the required-field check, so the decoder has consumed the whole
            // structure even when the check then throws.
            generatedDecoder.endStructure(descriptor)
            // matchId ist das einzige Pflichtfeld
            if (1 != (bitMask0 and 1)) {
                // Receives the masks that were seen and the required masks intArrayOf(1, 0, 0),
                // which require only bit 0 of bitMask0; the library compares them and reports the
                // required elements not seen, here only matchId. For example, input holding only
                // jid leaves bitMask0 at 0, so the exception names matchId.
                throwArrayMissingFieldException(
                    intArrayOf(bitMask0, bitMask1, bitMask2),
                    intArrayOf(1, 0, 0),
                    descriptor
                )
            }
            // Nicht gelesene Felder erhalten ihre Standardwerte
            return HimMatchJourney(
                matchId as String, aTrnCmpSX as TrainComposition?, ani as AniInfo?,
                cfgGrpIdL as List<Int>? ?: emptyList(), childJnyL as List<Journey>? ?: emptyList(),
                combProdL as List<HCICombinedProduct>? ?: emptyList(),
                dTrnCmpSX as TrainComposition?, destSt as HciJourneyStop?,
                dirL as List<Direction>? ?: emptyList(),
                extUrlL as List<Int>? ?: emptyList(), fSt as HciJourneyStop?, freq as JourneyFrequency2?,
                freqRT as JourneyFrequency2?, himL as List<Him>? ?: emptyList(),
                himMsgL as List<HimMessage>? ?: emptyList(), imgUrlL as List<Int>? ?: emptyList(),
                lPassSt as HciJourneyStop?,
                lPassStRT as HciJourneyStop?, lSt as HciJourneyStop?,
                matchSectL as List<MatchSection>? ?: emptyList(), msgL as List<HciMessage>? ?: emptyList(),
                nPassSt as HciJourneyStop?,
                origSt as HciJourneyStop?, parJnySegL as List<ParJourneySegment>? ?: emptyList(),
                polyG as PolyGeo?,
                pos as GeoPoint?, prodL as List<Product>? ?: emptyList(),
                refJnyL as List<RefJourney>? ?: emptyList(),
                remL as List<Remark>? ?: emptyList(), sDaysL as List<ServiceDays>? ?: emptyList(),
                segL as List<Segment>? ?: emptyList(),
                stbStop as HciJourneyStop?, stopL as List<HciJourneyStop>? ?: emptyList(),
                tcocXL as List<Int>? ?: emptyList(),
                transit as JourneyTransitStatus?, userL as List<User>? ?: emptyList(), addNames as String?,
                approxDelay as Boolean? ?: false, chRatingRT as Int? ?: 0, chRatingSoll as Int? ?: 0, chgDurR as Int? ?: 0,
                ctxRecon as String?, date as String?, dirFlg as String?,
                dirGeo as Int? ?: 0, dirLocX as Int?, dirTxt as String?,
                dist as Int?, durS as String?, hasImpRem as Boolean? ?: false, hasUncertainDelay as Boolean? ?: false,
                isBase as Boolean? ?: false, isChangeAssured as Boolean?, isChangeRequired as Boolean? ?: true,
                isCncl as Boolean? ?: false, isDep as Boolean? ?: false, isDepGeo as Boolean? ?: false,
                isFallbackOnRepPos as Boolean? ?: false, isPartActv as Boolean? ?: false, isPartCncl as Boolean? ?: false,
                isPosRep as Boolean? ?: false, isRchbl as Boolean? ?: true, isRedir as Boolean? ?: false,
                isRepLate as Boolean? ?: false, isRepPosNotOnStopL as Boolean? ?: false, isWait as Boolean? ?: false,
                jid as String?, lPosReport as String?, minChgDur as Int? ?: 0, mmr as Int? ?: 0,
                parJLinkType as ZoneDefaults?, proc as Int? ?: 0, procRT as Int? ?: 0,
                prodX as Int?, prvX as Int?, resLDrawStyleX as Int?,
                status as JourneyStatus?, stopCntR as Int?, stopCntS as Int?,
                subscr as JourneySubscription? ?: JourneySubscription.U, sumLDrawStyleX as Int?, trainStartDate as String?,
                trfDays as String?, trfDaysFld as String?
            )
        }
    }
}

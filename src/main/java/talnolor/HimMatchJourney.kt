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
        // This init block and the ones after it run in declaration order, after all constructor
        // properties are assigned. The property reference is passed together with the listed
        // version strings.
        Lookups.versioned(
            this::_aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    init {
        // Unlike versioned, this call also takes the value that matches this property's
        // constructor default, which here is an empty list.
        Lookups.versionedWithDefault(emptyList<Int>(), this::_cfgGrpIdL,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versioned(
            this::_dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    init {
        // The empty list passed here equals the constructor default of _segL.
        Lookups.versionedWithDefault(emptyList<Segment>(), this::_segL,
            "SMARTVMS.4"
        )
    }

    init {
        // The false passed here equals the constructor default of _approxDelay.
        Lookups.versionedWithDefault(false, this::_approxDelay,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    init {
        // The 0 passed here equals the constructor default of _chRatingRT.
        Lookups.versionedWithDefault(0, this::_chRatingRT,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    init {
        // The 0 passed here equals the constructor default of _chRatingSoll.
        Lookups.versionedWithDefault(0, this::_chRatingSoll,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }

    init {
        // _dirLocX is nullable with a null default, and it uses the variant without a default
        // value.
        Lookups.versioned(
            this::_dirLocX, "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16",
            "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
            "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
        )
    }

    init {
        // The false passed here equals the constructor default of _hasImpRem.
        Lookups.versionedWithDefault(false, this::_hasImpRem,
            "SAM.3.0"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isDep,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isDepGeo,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isFallbackOnRepPos,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isPosRep,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isRepLate,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        Lookups.versionedWithDefault(false, this::_isRepPosNotOnStopL,
            "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"
        )
    }

    init {
        // The 0 passed here equals the constructor default of _minChgDur.
        Lookups.versionedWithDefault(0, this::_minChgDur,
            "SMARTRBL.ZAM.1.18"
        )
    }

    companion object {
        /**
         * The table is indexed by descriptor element position and has 84 entries, one per element.
         * A null entry means that element's serializer is built inline where it is needed. Moving
         * a property without moving its entry breaks both encoding and decoding.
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

    object HimMatchJourneySerializer : GeneratedSerializer<HimMatchJourney> {
        /**
         * The serial name and the element count of 84 must match the addElement calls below and
         * the constructor's parameter count.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIHimMatchJourney",
            HimMatchJourneySerializer,
            84
        ).apply {
            // The false here makes matchId the only required element, which deserialize enforces
            // through bit 0 of the first mask.
            addElement("matchId", false)
            // Element names carry no leading underscore even where the Kotlin property does, so
            // names in the input map to properties such as _aTrnCmpSX.
            addElement("aTrnCmpSX", true)
            addElement("ani", true)
            addElement("cfgGrpIdL", true)
            addElement("childJnyL", true)
            addElement("combProdL", true)
            addElement("dTrnCmpSX", true)
            addElement("destSt", true)
            addElement("dirL", true)
            addElement("extUrlL", true)
            addElement("fSt", true)
            addElement("freq", true)
            addElement("freqRT", true)
            addElement("himL", true)
            addElement("himMsgL", true)
            addElement("imgUrlL", true)
            addElement("lPassSt", true)
            addElement("lPassStRT", true)
            addElement("lSt", true)
            addElement("matchSectL", true)
            addElement("msgL", true)
            addElement("nPassSt", true)
            addElement("origSt", true)
            addElement("parJnySegL", true)
            addElement("polyG", true)
            addElement("pos", true)
            addElement("prodL", true)
            addElement("refJnyL", true)
            addElement("remL", true)
            addElement("sDaysL", true)
            addElement("segL", true)
            addElement("stbStop", true)
            addElement("stopL", true)
            addElement("tcocXL", true)
            addElement("transit", true)
            addElement("userL", true)
            addElement("addNames", true)
            addElement("approxDelay", true)
            addElement("chRatingRT", true)
            addElement("chRatingSoll", true)
            addElement("chgDurR", true)
            addElement("ctxRecon", true)
            addElement("date", true)
            addElement("dirFlg", true)
            addElement("dirGeo", true)
            addElement("dirLocX", true)
            addElement("dirTxt", true)
            addElement("dist", true)
            addElement("durS", true)
            addElement("hasImpRem", true)
            addElement("hasUncertainDelay", true)
            addElement("isBase", true)
            addElement("isChangeAssured", true)
            addElement("isChangeRequired", true)
            addElement("isCncl", true)
            addElement("isDep", true)
            addElement("isDepGeo", true)
            addElement("isFallbackOnRepPos", true)
            addElement("isPartActv", true)
            addElement("isPartCncl", true)
            addElement("isPosRep", true)
            addElement("isRchbl", true)
            addElement("isRedir", true)
            addElement("isRepLate", true)
            addElement("isRepPosNotOnStopL", true)
            addElement("isWait", true)
            addElement("jid", true)
            addElement("lPosReport", true)
            addElement("minChgDur", true)
            addElement("mmr", true)
            addElement("parJLinkType", true)
            addElement("proc", true)
            addElement("procRT", true)
            addElement("prodX", true)
            addElement("prvX", true)
            addElement("resLDrawStyleX", true)
            addElement("status", true)
            addElement("stopCntR", true)
            addElement("stopCntS", true)
            addElement("subscr", true)
            addElement("sumLDrawStyleX", true)
            addElement("trainStartDate", true)
            addElement("trfDays", true)
            addElement("trfDaysFld", true)
        }

        /**
         * This delegates to the default, since the class has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }

        /**
         * This array must list serializers in the same order as the descriptor elements.
         * Serializer instances are reused across elements of the same type: a single nullable
         * HciJourneyStop serializer is built once and used at eight positions, for example.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val table = fieldSerializers
            val stringSerializer = String.serializer()
            val trainComposition = TrainComposition.serializer()
            val nullable = trainComposition.nullable
            val nullable2 = AniInfo.serializer().nullable
            // List-typed elements come from the shared table so that the same instances are used
            // by childSerializers, serialize and deserialize.
            val propertyArray = table[3]!!
            val propertyArray2 = table[4]!!
            val propertyArray3 = table[5]!!
            val nullable3 = trainComposition.nullable
            val hciJourneyStop = HciJourneyStop.serializer()
            val nullable4 = hciJourneyStop.nullable
            val propertyArray4 = table[8]!!
            val propertyArray5 = table[9]!!
            val nullable5 = hciJourneyStop.nullable
            val journeyFrequency2 = JourneyFrequency2.serializer()
            val nullable6 = journeyFrequency2.nullable
            val nullable7 = journeyFrequency2.nullable
            val propertyArray6 = table[13]!!
            val propertyArray7 = table[14]!!
            val propertyArray8 = table[15]!!
            val nullable8 = hciJourneyStop.nullable
            val nullable9 = hciJourneyStop.nullable
            val nullable10 = hciJourneyStop.nullable
            val propertyArray9 = table[19]!!
            val propertyArray10 = table[20]!!
            val nullable11 = hciJourneyStop.nullable
            val nullable12 = hciJourneyStop.nullable
            val propertyArray11 = table[23]!!
            val nullable13 = PolyGeo.serializer().nullable
            val nullable14 = GeoPoint.serializer().nullable
            val propertyArray12 = table[26]!!
            val propertyArray13 = table[27]!!
            val propertyArray14 = table[28]!!
            val propertyArray15 = table[29]!!
            val propertyArray16 = table[30]!!
            val nullable15 = hciJourneyStop.nullable
            val propertyArray17 = table[32]!!
            val propertyArray18 = table[33]!!
            val nullable16 = JourneyTransitStatus.serializer().nullable
            val propertyArray19 = table[35]!!
            val nullable17 = stringSerializer.nullable
            // Boolean and Int serializers are shared by all primitive elements. Nullable ones wrap
            // them with .nullable where the property type is nullable.
            val propertyArray20 = Boolean.serializer()
            val propertyArray21 = Int.serializer()
            return arrayOf(
                stringSerializer,
                nullable,
                nullable2,
                propertyArray,
                propertyArray2,
                propertyArray3,
                nullable3,
                nullable4,
                propertyArray4,
                propertyArray5,
                nullable5,
                nullable6,
                nullable7,
                propertyArray6,
                propertyArray7,
                propertyArray8,
                nullable8,
                nullable9,
                nullable10,
                propertyArray9,
                propertyArray10,
                nullable11,
                nullable12,
                propertyArray11,
                nullable13,
                nullable14,
                propertyArray12,
                propertyArray13,
                propertyArray14,
                propertyArray15,
                propertyArray16,
                nullable15,
                propertyArray17,
                propertyArray18,
                nullable16,
                propertyArray19,
                nullable17,
                propertyArray20,
                propertyArray21,
                propertyArray21,
                propertyArray21,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                propertyArray21,
                propertyArray21.nullable,
                stringSerializer.nullable,
                propertyArray21.nullable,
                stringSerializer.nullable,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20.nullable,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                propertyArray20,
                stringSerializer.nullable,
                stringSerializer.nullable,
                propertyArray21,
                propertyArray21,
                (table[70] as KSerializer<Any>).nullable,
                propertyArray21,
                propertyArray21,
                propertyArray21.nullable,
                propertyArray21.nullable,
                propertyArray21.nullable,
                (table[76] as KSerializer<Any>).nullable,
                propertyArray21.nullable,
                propertyArray21.nullable,
                table[79]!!,
                propertyArray21.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable
            )
        }

        /**
         * Each optional element is written either when the format asks for defaults or when its
         * value differs from the constructor default. Equal-to-default values are otherwise left
         * out of the output.
         */
        override fun serialize(encoder: Encoder, value: HimMatchJourney) {
            val generatedEncoder = encoder.beginStructure(descriptor)
            val table = fieldSerializers
            // matchId is written unconditionally because it has no default.
            generatedEncoder.encodeStringElement(descriptor, 0, value.matchId)
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 1)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    TrainComposition.serializer(),
                    value._aTrnCmpSX
                )
            } else {
                // A null value is the default for this element and is skipped unless defaults are
                // requested.
                if (value._aTrnCmpSX != null) {
                    generatedEncoder.encodeNullableSerializableElement(
                        descriptor,
                        1,
                        TrainComposition.serializer(),
                        value._aTrnCmpSX
                    )
                }
            }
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
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 3)) {
                generatedEncoder.encodeSerializableElement(
                    descriptor,
                    3,
                    table[3]!!,
                    value._cfgGrpIdL
                )
            } else {
                // The check uses structural equality, so any empty list counts as the default and
                // is omitted, whatever the list's concrete type.
                if (value._cfgGrpIdL != emptyList<Any>()) {
                    generatedEncoder.encodeSerializableElement(
                        descriptor,
                        3,
                        table[3]!!,
                        value._cfgGrpIdL
                    )
                }
            }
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
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 37)) {
                generatedEncoder.encodeBooleanElement(descriptor, 37, value._approxDelay)
            } else {
                // The default is false, so only true is written unless defaults are requested.
                if (value._approxDelay) {
                    generatedEncoder.encodeBooleanElement(descriptor, 37, value._approxDelay)
                }
            }
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 38)) {
                generatedEncoder.encodeIntElement(descriptor, 38, value._chRatingRT)
            } else {
                // The default is 0, so zero is omitted unless defaults are requested.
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
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 44)) {
                generatedEncoder.encodeIntElement(descriptor, 44, value.dirGeo)
            } else {
                if (value.dirGeo != 0) {
                    generatedEncoder.encodeIntElement(descriptor, 44, value.dirGeo)
                }
            }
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
            if (generatedEncoder.shouldEncodeElementDefault(descriptor, 52)) {
                generatedEncoder.encodeNullableSerializableElement(
                    descriptor,
                    52,
                    Boolean.serializer(),
                    value.isChangeAssured
                )
            } else {
                // isChangeAssured is a nullable Boolean with a null default. Both false and true
                // are written, and only null is omitted.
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
                // isChangeRequired defaults to true, so here only false is written. This is the
                // reverse of the other Boolean elements.
                if (!value.isChangeRequired) {
                    generatedEncoder.encodeBooleanElement(descriptor, 53, value.isChangeRequired)
                }
            }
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
                // isRchbl also defaults to true, so only false is written. The decoder falls back
                // to true when the element is missing.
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
            // The structure must be closed after the last element, even when every optional
            // element was skipped.
            generatedEncoder.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): HimMatchJourney {
            // Every element must be read between this call and endStructure.
            val generatedDecoder = decoder.beginStructure(descriptor)
            // Entries 3 to 35 and 70, 76 and 79 of this table are used with !!. They must stay
            // non-null at exactly those indices.
            val table = fieldSerializers
            // Bitmasken der gelesenen Elemente: 0-31, 32-63, 64-83
            var bitMask0 = 0
            var bitMask1 = 0
            var bitMask2 = 0
            // Each variable stays null until its element is read. That null is how the constructor
            // call below tells an absent field from a present one.
            var LITERAL2: Any? = null
            var LITERAL4: Any? = null
            var LITERAL5: Any? = null
            var LITERAL6: Any? = null
            var LITERAL7: Any? = null
            var LITERAL8: Any? = null
            var LITERAL10: Any? = null
            var LITERAL12: Any? = null
            var LITERAL13: Any? = null
            var LITERAL14: Any? = null
            var LITERAL16: Any? = null
            var LITERAL17: Any? = null
            var LITERAL18: Any? = null
            var LITERAL19: Any? = null
            var LITERAL20: Any? = null
            var LITERAL22: Any? = null
            var LITERAL24: Any? = null
            var LITERAL25: Any? = null
            var LITERAL26: Any? = null
            var LITERAL27: Any? = null
            var LITERAL28: Any? = null
            var LITERAL30: Any? = null
            var LITERAL31: Any? = null
            var LITERAL32: Any? = null
            var LITERAL34: Any? = null
            var LITERAL35: Any? = null
            var LITERAL36: Any? = null
            var LITERAL37: Any? = null
            var LITERAL38: Any? = null
            var LITERAL39: Any? = null
            var LITERAL40: Any? = null
            var LITERAL41: Any? = null
            var LITERAL42: Any? = null
            var LITERAL43: Any? = null
            var LITERAL44: Any? = null
            var LITERAL45: Any? = null
            var LITERAL46: Any? = null
            var LITERAL47: Any? = null
            var LITERAL48: Any? = null
            var LITERAL49: Any? = null
            var LITERAL50: Any? = null
            var LITERAL51: Any? = null
            var LITERAL52: Any? = null
            var LITERAL53: Any? = null
            var LITERAL54: Any? = null
            var LITERAL55: Any? = null
            var LITERAL56: Any? = null
            var LITERAL57: Any? = null
            var LITERAL58: Any? = null
            var LITERAL59: Any? = null
            var LITERAL60: Any? = null
            var LITERAL61: Any? = null
            var LITERAL62: Any? = null
            var LITERAL63: Any? = null
            var LITERAL64: Any? = null
            var LITERAL65: Any? = null
            var LITERAL66: Any? = null
            var LITERAL67: Any? = null
            var LITERAL68: Any? = null
            var LITERAL69: Any? = null
            var LITERAL70: Any? = null
            var LITERAL71: Any? = null
            var LITERAL72: Any? = null
            var LITERAL73: Any? = null
            var LITERAL74: Any? = null
            var LITERAL75: Any? = null
            var LITERAL76: Any? = null
            var LITERAL77: Any? = null
            var LITERAL78: Any? = null
            var LITERAL79: Any? = null
            var LITERAL80: Any? = null
            var LITERAL82: Any? = null
            var LITERAL84: Any? = null
            var LITERAL85: Any? = null
            var LITERAL86: Any? = null
            var LITERAL87: Any? = null
            var LITERAL88: Any? = null
            var LITERAL89: Any? = null
            var LITERAL90: Any? = null
            var LITERAL91: Any? = null
            var LITERAL92: Any? = null
            var LITERAL93: Any? = null
            var LITERAL94: Any? = null
            var LITERAL95: Any? = null
            // In sequential mode the decoder returns every element in descriptor order with no
            // index lookup. A reordered descriptor would therefore hand values to the wrong
            // variables.
            if (generatedDecoder.decodeSequentially()) {
                LITERAL2 = generatedDecoder.decodeStringElement(descriptor, 0)
                LITERAL4 = generatedDecoder.decodeNullableSerializableElement(descriptor, 1, TrainComposition.serializer(), null)
                LITERAL5 = generatedDecoder.decodeNullableSerializableElement(descriptor, 2, AniInfo.serializer(), null)
                LITERAL6 = generatedDecoder.decodeSerializableElement(descriptor, 3, table[3]!!, null)
                LITERAL7 = generatedDecoder.decodeSerializableElement(descriptor, 4, table[4]!!, null)
                LITERAL8 = generatedDecoder.decodeSerializableElement(descriptor, 5, table[5]!!, null)
                LITERAL10 = generatedDecoder.decodeNullableSerializableElement(descriptor, 6, TrainComposition.serializer(), null)
                LITERAL12 = generatedDecoder.decodeNullableSerializableElement(descriptor, 7, HciJourneyStop.serializer(), null)
                LITERAL13 = generatedDecoder.decodeSerializableElement(descriptor, 8, table[8]!!, null)
                LITERAL14 = generatedDecoder.decodeSerializableElement(descriptor, 9, table[9]!!, null)
                LITERAL16 = generatedDecoder.decodeNullableSerializableElement(descriptor, 10, HciJourneyStop.serializer(), null)
                LITERAL17 = generatedDecoder.decodeNullableSerializableElement(descriptor, 11, JourneyFrequency2.serializer(), null)
                LITERAL18 = generatedDecoder.decodeNullableSerializableElement(descriptor, 12, JourneyFrequency2.serializer(), null)
                LITERAL19 = generatedDecoder.decodeSerializableElement(descriptor, 13, table[13]!!, null)
                LITERAL20 = generatedDecoder.decodeSerializableElement(descriptor, 14, table[14]!!, null)
                LITERAL22 = generatedDecoder.decodeSerializableElement(descriptor, 15, table[15]!!, null)
                LITERAL24 = generatedDecoder.decodeNullableSerializableElement(descriptor, 16, HciJourneyStop.serializer(), null)
                LITERAL25 = generatedDecoder.decodeNullableSerializableElement(descriptor, 17, HciJourneyStop.serializer(), null)
                LITERAL26 = generatedDecoder.decodeNullableSerializableElement(descriptor, 18, HciJourneyStop.serializer(), null)
                LITERAL27 = generatedDecoder.decodeSerializableElement(descriptor, 19, table[19]!!, null)
                LITERAL28 = generatedDecoder.decodeSerializableElement(descriptor, 20, table[20]!!, null)
                LITERAL30 = generatedDecoder.decodeNullableSerializableElement(descriptor, 21, HciJourneyStop.serializer(), null)
                LITERAL31 = generatedDecoder.decodeNullableSerializableElement(descriptor, 22, HciJourneyStop.serializer(), null)
                LITERAL32 = generatedDecoder.decodeSerializableElement(descriptor, 23, table[23]!!, null)
                LITERAL34 = generatedDecoder.decodeNullableSerializableElement(descriptor, 24, PolyGeo.serializer(), null)
                LITERAL35 = generatedDecoder.decodeNullableSerializableElement(descriptor, 25, GeoPoint.serializer(), null)
                LITERAL36 = generatedDecoder.decodeSerializableElement(descriptor, 26, table[26]!!, null)
                LITERAL37 = generatedDecoder.decodeSerializableElement(descriptor, 27, table[27]!!, null)
                LITERAL38 = generatedDecoder.decodeSerializableElement(descriptor, 28, table[28]!!, null)
                LITERAL39 = generatedDecoder.decodeSerializableElement(descriptor, 29, table[29]!!, null)
                LITERAL40 = generatedDecoder.decodeSerializableElement(descriptor, 30, table[30]!!, null)
                LITERAL41 = generatedDecoder.decodeNullableSerializableElement(descriptor, 31, HciJourneyStop.serializer(), null)
                LITERAL42 = generatedDecoder.decodeSerializableElement(descriptor, 32, table[32]!!, null)
                LITERAL43 = generatedDecoder.decodeSerializableElement(descriptor, 33, table[33]!!, null)
                LITERAL44 = generatedDecoder.decodeNullableSerializableElement(descriptor, 34, JourneyTransitStatus.serializer(), null)
                LITERAL45 = generatedDecoder.decodeSerializableElement(descriptor, 35, table[35]!!, null)
                LITERAL46 = generatedDecoder.decodeNullableSerializableElement(descriptor, 36, String.serializer(), null)
                // Primitive elements are decoded directly rather than through a serializer. Their
                // variables still start as null so that absence can be detected.
                LITERAL47 = generatedDecoder.decodeBooleanElement(descriptor, 37)
                LITERAL48 = generatedDecoder.decodeIntElement(descriptor, 38)
                LITERAL49 = generatedDecoder.decodeIntElement(descriptor, 39)
                LITERAL50 = generatedDecoder.decodeIntElement(descriptor, 40)
                LITERAL51 = generatedDecoder.decodeNullableSerializableElement(descriptor, 41, String.serializer(), null)
                LITERAL52 = generatedDecoder.decodeNullableSerializableElement(descriptor, 42, String.serializer(), null)
                LITERAL53 = generatedDecoder.decodeNullableSerializableElement(descriptor, 43, String.serializer(), null)
                LITERAL54 = generatedDecoder.decodeIntElement(descriptor, 44)
                LITERAL55 = generatedDecoder.decodeNullableSerializableElement(descriptor, 45, Int.serializer(), null)
                LITERAL56 = generatedDecoder.decodeNullableSerializableElement(descriptor, 46, String.serializer(), null)
                LITERAL57 = generatedDecoder.decodeNullableSerializableElement(descriptor, 47, Int.serializer(), null)
                LITERAL58 = generatedDecoder.decodeNullableSerializableElement(descriptor, 48, String.serializer(), null)
                LITERAL59 = generatedDecoder.decodeBooleanElement(descriptor, 49)
                LITERAL60 = generatedDecoder.decodeBooleanElement(descriptor, 50)
                LITERAL61 = generatedDecoder.decodeBooleanElement(descriptor, 51)
                LITERAL62 = generatedDecoder.decodeNullableSerializableElement(descriptor, 52, Boolean.serializer(), null)
                LITERAL63 = generatedDecoder.decodeBooleanElement(descriptor, 53)
                LITERAL64 = generatedDecoder.decodeBooleanElement(descriptor, 54)
                LITERAL65 = generatedDecoder.decodeBooleanElement(descriptor, 55)
                LITERAL66 = generatedDecoder.decodeBooleanElement(descriptor, 56)
                LITERAL67 = generatedDecoder.decodeBooleanElement(descriptor, 57)
                LITERAL68 = generatedDecoder.decodeBooleanElement(descriptor, 58)
                LITERAL69 = generatedDecoder.decodeBooleanElement(descriptor, 59)
                LITERAL70 = generatedDecoder.decodeBooleanElement(descriptor, 60)
                LITERAL71 = generatedDecoder.decodeBooleanElement(descriptor, 61)
                LITERAL72 = generatedDecoder.decodeBooleanElement(descriptor, 62)
                LITERAL73 = generatedDecoder.decodeBooleanElement(descriptor, 63)
                LITERAL74 = generatedDecoder.decodeBooleanElement(descriptor, 64)
                LITERAL75 = generatedDecoder.decodeBooleanElement(descriptor, 65)
                LITERAL76 = generatedDecoder.decodeNullableSerializableElement(descriptor, 66, String.serializer(), null)
                LITERAL77 = generatedDecoder.decodeNullableSerializableElement(descriptor, 67, String.serializer(), null)
                LITERAL78 = generatedDecoder.decodeIntElement(descriptor, 68)
                LITERAL79 = generatedDecoder.decodeIntElement(descriptor, 69)
                // Elements 70 and 76 use table entries rather than inline serializers, and so do
                // elements 79 and all list elements.
                LITERAL80 = generatedDecoder.decodeNullableSerializableElement(descriptor, 70, table[70]!!, null)
                LITERAL82 = generatedDecoder.decodeIntElement(descriptor, 71)
                LITERAL84 = generatedDecoder.decodeIntElement(descriptor, 72)
                LITERAL85 = generatedDecoder.decodeNullableSerializableElement(descriptor, 73, Int.serializer(), null)
                LITERAL86 = generatedDecoder.decodeNullableSerializableElement(descriptor, 74, Int.serializer(), null)
                LITERAL87 = generatedDecoder.decodeNullableSerializableElement(descriptor, 75, Int.serializer(), null)
                LITERAL88 = generatedDecoder.decodeNullableSerializableElement(descriptor, 76, table[76]!!, null)
                LITERAL89 = generatedDecoder.decodeNullableSerializableElement(descriptor, 77, Int.serializer(), null)
                LITERAL90 = generatedDecoder.decodeNullableSerializableElement(descriptor, 78, Int.serializer(), null)
                // subscr is decoded as non-nullable, since its property has no null state.
                LITERAL91 = generatedDecoder.decodeSerializableElement(descriptor, 79, table[79]!!, null)
                LITERAL92 = generatedDecoder.decodeNullableSerializableElement(descriptor, 80, Int.serializer(), null)
                LITERAL93 = generatedDecoder.decodeNullableSerializableElement(descriptor, 81, String.serializer(), null)
                LITERAL94 = generatedDecoder.decodeNullableSerializableElement(descriptor, 82, String.serializer(), null)
                LITERAL95 = generatedDecoder.decodeNullableSerializableElement(descriptor, 83, String.serializer(), null)
                // Sequential decoding reads every element, so each presence bit is marked as set.
                // The required-field check below then passes without testing anything.
                bitMask0 = -1
                bitMask1 = -1
                // Bits 0 to 19 of the third mask stand for elements 64 to 83, which is 20
                // elements, so the value is 2^20 - 1 = 1048575. The first two masks are set to -1
                // because all 32 bits of each are in use. If an element is added or removed, this
                // constant must change with it.
                bitMask2 = 1048575
            } else {
                // The loop ends only when the decoder reports -1 for the end of the structure.
                var continueDecoding = true
                while (continueDecoding) {
                    // Indices come in input order and may repeat. Each branch overwrites its
                    // variable and sets its presence bit.
                    val index = generatedDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            continueDecoding = false
                        }
                        0 -> {
                            LITERAL2 = generatedDecoder.decodeStringElement(descriptor, 0)
                            // Bit 0 marks matchId as read, and the required-field check depends on
                            // it.
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            // The value decoded so far is passed back in, so a repeated key can be
                            // merged with it by the element's serializer rather than starting
                            // empty.
                            LITERAL4 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                TrainComposition.serializer(),
                                LITERAL4
                            )
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            LITERAL5 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                AniInfo.serializer(),
                                LITERAL5
                            )
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            LITERAL6 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                3,
                                table[3]!!,
                                LITERAL6
                            )
                            bitMask0 = bitMask0 or 8
                        }
                        4 -> {
                            LITERAL7 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                4,
                                table[4]!!,
                                LITERAL7
                            )
                            // Bit 4 equals 16, and each index i below 32 sets 1 shl i.
                            bitMask0 = bitMask0 or 16
                        }
                        5 -> {
                            LITERAL8 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                5,
                                table[5]!!,
                                LITERAL8
                            )
                            bitMask0 = bitMask0 or 32
                        }
                        6 -> {
                            LITERAL10 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                TrainComposition.serializer(),
                                LITERAL10
                            )
                            bitMask0 = bitMask0 or 64
                        }
                        7 -> {
                            LITERAL12 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                HciJourneyStop.serializer(),
                                LITERAL12
                            )
                            bitMask0 = bitMask0 or 128
                        }
                        8 -> {
                            LITERAL13 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                8,
                                table[8]!!,
                                LITERAL13
                            )
                            bitMask0 = bitMask0 or 256
                        }
                        9 -> {
                            LITERAL14 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                9,
                                table[9]!!,
                                LITERAL14
                            )
                            bitMask0 = bitMask0 or 512
                        }
                        10 -> {
                            LITERAL16 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                10,
                                HciJourneyStop.serializer(),
                                LITERAL16
                            )
                            bitMask0 = bitMask0 or 1024
                        }
                        11 -> {
                            LITERAL17 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                11,
                                JourneyFrequency2.serializer(),
                                LITERAL17
                            )
                            bitMask0 = bitMask0 or 2048
                        }
                        12 -> {
                            LITERAL18 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                12,
                                JourneyFrequency2.serializer(),
                                LITERAL18
                            )
                            bitMask0 = bitMask0 or 4096
                        }
                        13 -> {
                            LITERAL19 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                13,
                                table[13]!!,
                                LITERAL19
                            )
                            bitMask0 = bitMask0 or 8192
                        }
                        14 -> {
                            LITERAL20 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                14,
                                table[14]!!,
                                LITERAL20
                            )
                            bitMask0 = bitMask0 or 16384
                        }
                        15 -> {
                            LITERAL22 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                15,
                                table[15]!!,
                                LITERAL22
                            )
                            bitMask0 = bitMask0 or 32768
                        }
                        16 -> {
                            LITERAL24 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                16,
                                HciJourneyStop.serializer(),
                                LITERAL24
                            )
                            bitMask0 = bitMask0 or 65536
                        }
                        17 -> {
                            LITERAL25 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                17,
                                HciJourneyStop.serializer(),
                                LITERAL25
                            )
                            bitMask0 = bitMask0 or 131072
                        }
                        18 -> {
                            LITERAL26 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                18,
                                HciJourneyStop.serializer(),
                                LITERAL26
                            )
                            bitMask0 = bitMask0 or 262144
                        }
                        19 -> {
                            LITERAL27 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                19,
                                table[19]!!,
                                LITERAL27
                            )
                            bitMask0 = bitMask0 or 524288
                        }
                        20 -> {
                            LITERAL28 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                20,
                                table[20]!!,
                                LITERAL28
                            )
                            // 1048576 is 1 shl 20, which marks element 20.
                            bitMask0 = bitMask0 or 1048576
                        }
                        21 -> {
                            LITERAL30 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                21,
                                HciJourneyStop.serializer(),
                                LITERAL30
                            )
                            bitMask0 = bitMask0 or 2097152
                        }
                        22 -> {
                            LITERAL31 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                22,
                                HciJourneyStop.serializer(),
                                LITERAL31
                            )
                            bitMask0 = bitMask0 or 4194304
                        }
                        23 -> {
                            LITERAL32 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                23,
                                table[23]!!,
                                LITERAL32
                            )
                            bitMask0 = bitMask0 or 8388608
                        }
                        24 -> {
                            LITERAL34 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                24,
                                PolyGeo.serializer(),
                                LITERAL34
                            )
                            bitMask0 = bitMask0 or 16777216
                        }
                        25 -> {
                            LITERAL35 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                25,
                                GeoPoint.serializer(),
                                LITERAL35
                            )
                            bitMask0 = bitMask0 or 33554432
                        }
                        26 -> {
                            LITERAL36 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                26,
                                table[26]!!,
                                LITERAL36
                            )
                            bitMask0 = bitMask0 or 67108864
                        }
                        27 -> {
                            LITERAL37 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                27,
                                table[27]!!,
                                LITERAL37
                            )
                            bitMask0 = bitMask0 or 134217728
                        }
                        28 -> {
                            LITERAL38 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                28,
                                table[28]!!,
                                LITERAL38
                            )
                            bitMask0 = bitMask0 or 268435456
                        }
                        29 -> {
                            LITERAL39 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                29,
                                table[29]!!,
                                LITERAL39
                            )
                            bitMask0 = bitMask0 or 536870912
                        }
                        30 -> {
                            LITERAL40 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                30,
                                table[30]!!,
                                LITERAL40
                            )
                            bitMask0 = bitMask0 or 1073741824
                        }
                        31 -> {
                            LITERAL41 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                31,
                                HciJourneyStop.serializer(),
                                LITERAL41
                            )
                            // Element 31 uses the sign bit, because 1 shl 31 == Int.MIN_VALUE. The
                            // next element starts again at bit 0 of the second mask.
                            bitMask0 = bitMask0 or Int.MIN_VALUE
                        }
                        32 -> {
                            LITERAL42 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                32,
                                table[32]!!,
                                LITERAL42
                            )
                            // Elements 32 to 63 are tracked in the second mask, and bit n here
                            // stands for element 32 + n.
                            bitMask1 = bitMask1 or 1
                        }
                        33 -> {
                            LITERAL43 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                33,
                                table[33]!!,
                                LITERAL43
                            )
                            bitMask1 = bitMask1 or 2
                        }
                        34 -> {
                            LITERAL44 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                34,
                                JourneyTransitStatus.serializer(),
                                LITERAL44
                            )
                            bitMask1 = bitMask1 or 4
                        }
                        35 -> {
                            LITERAL45 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                35,
                                table[35]!!,
                                LITERAL45
                            )
                            bitMask1 = bitMask1 or 8
                        }
                        36 -> {
                            LITERAL46 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                36,
                                String.serializer(),
                                LITERAL46
                            )
                            bitMask1 = bitMask1 or 16
                        }
                        37 -> {
                            LITERAL47 = generatedDecoder.decodeBooleanElement(descriptor, 37)
                            bitMask1 = bitMask1 or 32
                        }
                        38 -> {
                            LITERAL48 = generatedDecoder.decodeIntElement(descriptor, 38)
                            bitMask1 = bitMask1 or 64
                        }
                        39 -> {
                            LITERAL49 = generatedDecoder.decodeIntElement(descriptor, 39)
                            bitMask1 = bitMask1 or 128
                        }
                        40 -> {
                            LITERAL50 = generatedDecoder.decodeIntElement(descriptor, 40)
                            bitMask1 = bitMask1 or 256
                        }
                        41 -> {
                            LITERAL51 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                41,
                                String.serializer(),
                                LITERAL51
                            )
                            bitMask1 = bitMask1 or 512
                        }
                        42 -> {
                            LITERAL52 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                42,
                                String.serializer(),
                                LITERAL52
                            )
                            bitMask1 = bitMask1 or 1024
                        }
                        43 -> {
                            LITERAL53 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                43,
                                String.serializer(),
                                LITERAL53
                            )
                            bitMask1 = bitMask1 or 2048
                        }
                        44 -> {
                            LITERAL54 = generatedDecoder.decodeIntElement(descriptor, 44)
                            bitMask1 = bitMask1 or 4096
                        }
                        45 -> {
                            LITERAL55 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                45,
                                Int.serializer(),
                                LITERAL55
                            )
                            bitMask1 = bitMask1 or 8192
                        }
                        46 -> {
                            LITERAL56 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                46,
                                String.serializer(),
                                LITERAL56
                            )
                            bitMask1 = bitMask1 or 16384
                        }
                        47 -> {
                            LITERAL57 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                47,
                                Int.serializer(),
                                LITERAL57
                            )
                            bitMask1 = bitMask1 or 32768
                        }
                        48 -> {
                            LITERAL58 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                48,
                                String.serializer(),
                                LITERAL58
                            )
                            bitMask1 = bitMask1 or 65536
                        }
                        49 -> {
                            LITERAL59 = generatedDecoder.decodeBooleanElement(descriptor, 49)
                            bitMask1 = bitMask1 or 131072
                        }
                        50 -> {
                            LITERAL60 = generatedDecoder.decodeBooleanElement(descriptor, 50)
                            bitMask1 = bitMask1 or 262144
                        }
                        51 -> {
                            LITERAL61 = generatedDecoder.decodeBooleanElement(descriptor, 51)
                            bitMask1 = bitMask1 or 524288
                        }
                        52 -> {
                            LITERAL62 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                52,
                                Boolean.serializer(),
                                LITERAL62
                            )
                            // 1048576 in the second mask is 1 shl 20, which marks element 52 (32 +
                            // 20).
                            bitMask1 = bitMask1 or 1048576
                        }
                        53 -> {
                            LITERAL63 = generatedDecoder.decodeBooleanElement(descriptor, 53)
                            bitMask1 = bitMask1 or 2097152
                        }
                        54 -> {
                            LITERAL64 = generatedDecoder.decodeBooleanElement(descriptor, 54)
                            bitMask1 = bitMask1 or 4194304
                        }
                        55 -> {
                            LITERAL65 = generatedDecoder.decodeBooleanElement(descriptor, 55)
                            bitMask1 = bitMask1 or 8388608
                        }
                        56 -> {
                            LITERAL66 = generatedDecoder.decodeBooleanElement(descriptor, 56)
                            bitMask1 = bitMask1 or 16777216
                        }
                        57 -> {
                            LITERAL67 = generatedDecoder.decodeBooleanElement(descriptor, 57)
                            bitMask1 = bitMask1 or 33554432
                        }
                        58 -> {
                            LITERAL68 = generatedDecoder.decodeBooleanElement(descriptor, 58)
                            bitMask1 = bitMask1 or 67108864
                        }
                        59 -> {
                            LITERAL69 = generatedDecoder.decodeBooleanElement(descriptor, 59)
                            bitMask1 = bitMask1 or 134217728
                        }
                        60 -> {
                            LITERAL70 = generatedDecoder.decodeBooleanElement(descriptor, 60)
                            bitMask1 = bitMask1 or 268435456
                        }
                        61 -> {
                            LITERAL71 = generatedDecoder.decodeBooleanElement(descriptor, 61)
                            bitMask1 = bitMask1 or 536870912
                        }
                        62 -> {
                            LITERAL72 = generatedDecoder.decodeBooleanElement(descriptor, 62)
                            bitMask1 = bitMask1 or 1073741824
                        }
                        63 -> {
                            LITERAL73 = generatedDecoder.decodeBooleanElement(descriptor, 63)
                            bitMask1 = bitMask1 or Int.MIN_VALUE
                        }
                        64 -> {
                            LITERAL74 = generatedDecoder.decodeBooleanElement(descriptor, 64)
                            // Elements 64 to 83 are tracked in the third mask, and bit n here
                            // stands for element 64 + n.
                            bitMask2 = bitMask2 or 1
                        }
                        65 -> {
                            LITERAL75 = generatedDecoder.decodeBooleanElement(descriptor, 65)
                            bitMask2 = bitMask2 or 2
                        }
                        66 -> {
                            LITERAL76 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                66,
                                String.serializer(),
                                LITERAL76
                            )
                            bitMask2 = bitMask2 or 4
                        }
                        67 -> {
                            LITERAL77 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                67,
                                String.serializer(),
                                LITERAL77
                            )
                            bitMask2 = bitMask2 or 8
                        }
                        68 -> {
                            LITERAL78 = generatedDecoder.decodeIntElement(descriptor, 68)
                            bitMask2 = bitMask2 or 16
                        }
                        69 -> {
                            LITERAL79 = generatedDecoder.decodeIntElement(descriptor, 69)
                            bitMask2 = bitMask2 or 32
                        }
                        70 -> {
                            LITERAL80 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                70,
                                table[70]!!,
                                LITERAL80
                            )
                            bitMask2 = bitMask2 or 64
                        }
                        71 -> {
                            LITERAL82 = generatedDecoder.decodeIntElement(descriptor, 71)
                            bitMask2 = bitMask2 or 128
                        }
                        72 -> {
                            LITERAL84 = generatedDecoder.decodeIntElement(descriptor, 72)
                            bitMask2 = bitMask2 or 256
                        }
                        73 -> {
                            LITERAL85 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                73,
                                Int.serializer(),
                                LITERAL85
                            )
                            bitMask2 = bitMask2 or 512
                        }
                        74 -> {
                            LITERAL86 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                74,
                                Int.serializer(),
                                LITERAL86
                            )
                            bitMask2 = bitMask2 or 1024
                        }
                        75 -> {
                            LITERAL87 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                75,
                                Int.serializer(),
                                LITERAL87
                            )
                            bitMask2 = bitMask2 or 2048
                        }
                        76 -> {
                            LITERAL88 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                76,
                                table[76]!!,
                                LITERAL88
                            )
                            bitMask2 = bitMask2 or 4096
                        }
                        77 -> {
                            LITERAL89 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                77,
                                Int.serializer(),
                                LITERAL89
                            )
                            bitMask2 = bitMask2 or 8192
                        }
                        78 -> {
                            LITERAL90 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                78,
                                Int.serializer(),
                                LITERAL90
                            )
                            bitMask2 = bitMask2 or 16384
                        }
                        79 -> {
                            LITERAL91 = generatedDecoder.decodeSerializableElement(
                                descriptor,
                                79,
                                table[79]!!,
                                LITERAL91
                            )
                            bitMask2 = bitMask2 or 32768
                        }
                        80 -> {
                            LITERAL92 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                80,
                                Int.serializer(),
                                LITERAL92
                            )
                            bitMask2 = bitMask2 or 65536
                        }
                        81 -> {
                            LITERAL93 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                81,
                                String.serializer(),
                                LITERAL93
                            )
                            bitMask2 = bitMask2 or 131072
                        }
                        82 -> {
                            LITERAL94 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                82,
                                String.serializer(),
                                LITERAL94
                            )
                            bitMask2 = bitMask2 or 262144
                        }
                        83 -> {
                            LITERAL95 = generatedDecoder.decodeNullableSerializableElement(
                                descriptor,
                                83,
                                String.serializer(),
                                LITERAL95
                            )
                            // 524288 is 1 shl 19, the top bit used in the third mask, which marks
                            // element 83.
                            bitMask2 = bitMask2 or 524288
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so a missing-field error is raised only
            // after the whole object has been consumed.
            generatedDecoder.endStructure(descriptor)
            // matchId ist das einzige Pflichtfeld
            if (1 != (bitMask0 and 1)) {
                // The second array is the mask of required elements in each 32-bit group, which is
                // only bit 0 of the first group. The descriptor turns the missing bits back into
                // field names for the error message.
                throwArrayMissingFieldException(
                    intArrayOf(bitMask0, bitMask1, bitMask2),
                    intArrayOf(1, 0, 0),
                    descriptor
                )
            }
            // Nicht gelesene Felder erhalten ihre Standardwerte
            return HimMatchJourney(
                LITERAL2 as String, LITERAL4 as TrainComposition?, LITERAL5 as AniInfo?,
                LITERAL6 as List<Int>? ?: emptyList(), LITERAL7 as List<Journey>? ?: emptyList(),
                LITERAL8 as List<HCICombinedProduct>? ?: emptyList(),
                LITERAL10 as TrainComposition?, LITERAL12 as HciJourneyStop?,
                LITERAL13 as List<Direction>? ?: emptyList(),
                LITERAL14 as List<Int>? ?: emptyList(), LITERAL16 as HciJourneyStop?, LITERAL17 as JourneyFrequency2?,
                LITERAL18 as JourneyFrequency2?, LITERAL19 as List<Him>? ?: emptyList(),
                LITERAL20 as List<HimMessage>? ?: emptyList(), LITERAL22 as List<Int>? ?: emptyList(),
                LITERAL24 as HciJourneyStop?,
                LITERAL25 as HciJourneyStop?, LITERAL26 as HciJourneyStop?,
                LITERAL27 as List<MatchSection>? ?: emptyList(), LITERAL28 as List<HciMessage>? ?: emptyList(),
                LITERAL30 as HciJourneyStop?,
                LITERAL31 as HciJourneyStop?, LITERAL32 as List<ParJourneySegment>? ?: emptyList(),
                LITERAL34 as PolyGeo?,
                LITERAL35 as GeoPoint?, LITERAL36 as List<Product>? ?: emptyList(),
                LITERAL37 as List<RefJourney>? ?: emptyList(),
                LITERAL38 as List<Remark>? ?: emptyList(), LITERAL39 as List<ServiceDays>? ?: emptyList(),
                LITERAL40 as List<Segment>? ?: emptyList(),
                LITERAL41 as HciJourneyStop?, LITERAL42 as List<HciJourneyStop>? ?: emptyList(),
                LITERAL43 as List<Int>? ?: emptyList(),
                LITERAL44 as JourneyTransitStatus?, LITERAL45 as List<User>? ?: emptyList(), LITERAL46 as String?,
                LITERAL47 as Boolean? ?: false, LITERAL48 as Int? ?: 0, LITERAL49 as Int? ?: 0, LITERAL50 as Int? ?: 0,
                LITERAL51 as String?, LITERAL52 as String?, LITERAL53 as String?,
                LITERAL54 as Int? ?: 0, LITERAL55 as Int?, LITERAL56 as String?,
                LITERAL57 as Int?, LITERAL58 as String?, LITERAL59 as Boolean? ?: false, LITERAL60 as Boolean? ?: false,
                LITERAL61 as Boolean? ?: false, LITERAL62 as Boolean?, LITERAL63 as Boolean? ?: true,
                LITERAL64 as Boolean? ?: false, LITERAL65 as Boolean? ?: false, LITERAL66 as Boolean? ?: false,
                LITERAL67 as Boolean? ?: false, LITERAL68 as Boolean? ?: false, LITERAL69 as Boolean? ?: false,
                LITERAL70 as Boolean? ?: false, LITERAL71 as Boolean? ?: true, LITERAL72 as Boolean? ?: false,
                LITERAL73 as Boolean? ?: false, LITERAL74 as Boolean? ?: false, LITERAL75 as Boolean? ?: false,
                LITERAL76 as String?, LITERAL77 as String?, LITERAL78 as Int? ?: 0, LITERAL79 as Int? ?: 0,
                LITERAL80 as ZoneDefaults?, LITERAL82 as Int? ?: 0, LITERAL84 as Int? ?: 0,
                LITERAL85 as Int?, LITERAL86 as Int?, LITERAL87 as Int?,
                LITERAL88 as JourneyStatus?, LITERAL89 as Int?, LITERAL90 as Int?,
                LITERAL91 as JourneySubscription? ?: JourneySubscription.U, LITERAL92 as Int?, LITERAL93 as String?,
                LITERAL94 as String?, LITERAL95 as String?
            )
        }
    }
}

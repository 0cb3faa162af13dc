/*
 * Describes one trip search request to the HCI service as a serializable object whose properties
 * map to short wire keys through SerialName, or keep their Kotlin names where no SerialName is
 * given. The class-level SerialName is the name kotlinx.serialization uses to identify this type
 * when it is serialized polymorphically, presumably under BaseRequest. Only departureLocations and
 * arrivalLocations lack defaults, so a caller must supply both and can leave every other option at
 * its default. The init block runs for each new instance and binds a handful of properties to
 * interface version tags through VersionedProperty.
 */
package talnolor
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trip search request of the HCI service.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_TripSearch")
@Suppress("unused")
public class TripSearchRequest(
	@SerialName("antiViaLocL")
	public var antiViaLocations: List<AntiViaLocation> = listOf(),
	@SerialName("arrLocL")
	public var arrivalLocations: List<HciLocation>,
	@SerialName("backPreselectionL")
	public var backPreselections: List<Preselection> = listOf(),
	@SerialName("blockedEdgeL")
	public var blockedEdges: List<BlockedEdge> = listOf(),
	@SerialName("depLocL")
	public var departureLocations: List<HciLocation>,
	@SerialName("ecoParams")
	public var ecoParams: EcoParams? = null,
	@SerialName("frontPreselectionL")
	public var frontPreselections: List<Preselection> = listOf(),
	@SerialName("gisFltrL")
	public var gisFilters: List<HciGisFilter> = listOf(),
	@SerialName("gisLocL")
	public var gisLocations: List<GisLocation> = listOf(),
	@SerialName("gisPrefLocL")
	public var gisPreferredLocations: List<GisPreferredLocation> = listOf(),
	@SerialName("jnyFltrL")
	public var journeyFilters: List<JourneyFilter> = listOf(),
	@SerialName("outReconL")
	public var outReconstructions: List<ReconLeg> = listOf(),
	@SerialName("prefLocL")
	public var preferredLocations: List<HciLocation> = listOf(),
	@SerialName("retReconL")
	public var retReconstructions: List<ReconLeg> = listOf(),
	@SerialName("searchContext")
	public var searchContext: ReconLeg? = null,
	@SerialName("trfReq")
	public var transferRequest: TrfRequest? = null,
	@SerialName("viaLocL")
	public var viaLocations: List<ViaLocation> = listOf(),
	public var allowEquiTypeF: Boolean = true,
	@SerialName("bfAndroidEnd")
	public var bfAndroidEnd: String? = null,
	@SerialName("bfAndroidStart")
	public var bfAndroidStart: String? = null,
	@SerialName("bfIOSEnd")
	public var bfIOSEnd: String? = null,
	@SerialName("bfIOSStart")
	public var bfIOSStart: String? = null,
	public var cFGZ: Int = 10,
	public var cFLZ: Int = 10,
	public var cMZE: Int = 720,
	public var cNRA: Int = 5,
	public var cNUH: Int = 5,
	public var cNUMH: Int = 5,
	public var cNVOR: Int = 5,
	public var cOFFERR: Int = 15,
	public var cRFRA: Int = 10,
	public var cTFS: Int = 0,
	public var cVLKURZ: Int = 10,
	public var cVLMITTEL: Int = 120,
	public var chgTimeProfile: TransferPreference = TransferPreference.STD,
	@SerialName("ctxScr")
	public var ctxScr: String? = null,
	public var disableDurOpt: Boolean = false,
	public var economic: Boolean = false,
	public var einfachRaus: Boolean = false,
	public var extChgTime: Int = 0,
	public var freq: Int? = null,
	public var getAltCoordinates: Boolean = false,
	public var getAnnotations: Boolean = false,
	public var getEco: Boolean = false,
	public var getEcoCmp: Boolean = false,
	public var getIST: Boolean = false,
	public var getIV: Boolean = false,
	public var getJourneyBounds: Boolean = false,
	public var getLastPass: Boolean = false,
	public var getPT: Boolean = true,
	public var getPasslist: Boolean = false,
	public var getPolyline: Boolean = false,
	public var getSimpleTrainComposition: Boolean = false,
	public var getTariff: Boolean = true,
	public var getTrafficMsg: Boolean = true,
	public var getTrainComposition: Boolean = false,
	public var indoor: Boolean = false,
	public var liveSearch: Boolean = false,
	public var maxChg: Int = 1000,
	public var maxChgTime: Int = -1,
	public var minChgTime: Int = -1,
	public var numB: Int = 0,
	public var numF: Int = 3,
	@SerialName("outDate")
	public var outDate: String? = null,
	public var outFrwd: Boolean = true,
	public var outPeriod: Int = 0,
	@SerialName("outTime")
	public var outTime: String? = null,
	public var period: Int = 0,
	public var periodCombine: Boolean = false,
	public var periodCombineDep: Boolean = false,
	public var periodCombineProducts: Boolean = false,
	public var periodMaxCons: Int = -1,
	public var polySplitting: Boolean = false,
	public var program: String? = null,
	public var pt: PtType = PtType.STD,
	@SerialName("retDate")
	public var retDate: String? = null,
	public var retFrwd: Boolean = true,
	public var retPeriod: Int = 0,
	@SerialName("retTime")
	public var retTime: String? = null,
	public var rmvDistributionChannel: String? = null,
	public var supplChgTime: Int = -1,
	public var ushrp: Boolean = false,
	public var withICTAlternatives: Boolean = false,
) : BaseRequest() {
	// Ties each of these properties to the listed interface versions.
	init {
		// The bound reference this::bfAndroidEnd ties the registration to this instance, not to
		// the class. No default is passed here, unlike the withDefault calls below, and the
		// property itself starts as null. The same 27 DB tags are repeated word for word in the
		// next three calls and in the cMZE and cTFS calls, so a tag added to one list must be
		// added to each copy by hand.
		VersionedProperty.of(
			this::bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// bfAndroidStart is paired with bfAndroidEnd above and gets the identical tag list, so
		// both ends of the Android range apply to the same versions.
		VersionedProperty.of(
			this::bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// The iOS pair repeats the Android pattern: bfIOSEnd here, then bfIOSStart, each nullable
		// and registered without a default.
		VersionedProperty.of(
			this::bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// bfIOSStart is the last of the four nullable range strings; all four share the same
		// 27-entry list.
		VersionedProperty.of(
			this::bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// The 720 passed first repeats the constructor default of cMZE as a separate literal. If
		// the constructor default changes, this value does not follow, and the two would then
		// disagree.
		VersionedProperty.withDefault(
			720, this::cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// The 0 here likewise repeats the constructor default of cTFS and must be kept equal to it
		// by hand.
		VersionedProperty.withDefault(
			0, this::cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
			"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
			"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
			"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
			"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
		)
		// einfachRaus uses a separate tag family with 13 entries, OEBB.2 through OEBB.14. OEBB.1
		// is not in the list, so that tag is not tied to this flag. The false passed here repeats
		// the constructor default.
		VersionedProperty.withDefault(
			false, this::einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6",
			"OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13",
			"OEBB.14",
		)
		// outPeriod and retPeriod at 182 are both tied only to IR.1 with default 0. The plain
		// period property has no registration.
		VersionedProperty.withDefault(0, this::outPeriod, "IR.1")
		// periodCombineDep is the only one of the three periodCombine flags that is registered,
		// and its single tag is SBB.ZPS.1.
		VersionedProperty.withDefault(false, this::periodCombineDep, "SBB.ZPS.1")
		// retPeriod mirrors outPeriod at 180: it has the same single IR.1 tag and the same default
		// of 0.
		VersionedProperty.withDefault(0, this::retPeriod, "IR.1")
		// Like the bf range strings, rmvDistributionChannel is nullable, starts as null and is
		// registered without a default, here under three RMV tags.
		VersionedProperty.of(this::rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
	}
}

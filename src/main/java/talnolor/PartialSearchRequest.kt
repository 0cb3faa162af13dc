package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request PartialSearch: a section of a connection searched again
 * (psInput) within the connection its reconstruction legs give (psOutReconL).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_PartialSearch")
class PartialSearchRequest : BaseRequest() {
    var psInput: PartialSearchInput? = null
    var psOutReconL: List<ReconLeg> = emptyList()
    var psRetReconL: List<ReconLeg> = emptyList()
    var antiViaLocL: List<AntiViaLocation> = emptyList()
    var viaLocL: List<ViaLocation> = emptyList()
    var prefLocL: List<HciLocation> = emptyList()
    var gisFltrL: List<HciGisFilter> = emptyList()
    var gisLocL: List<GisLocation> = emptyList()
    var gisPrefLocL: List<GisPrefLocation> = emptyList()
    var jnyFltrL: List<JourneyFilter> = emptyList()
    var trfReq: TrfRequest? = null
    var bfAndroidEnd: String? = null
    var bfAndroidStart: String? = null
    var bfIOSEnd: String? = null
    var bfIOSStart: String? = null
    var cMZE: Int = 720
    var cTFS: Int = 0
    var einfachRaus: Boolean = false
    var rmvDistributionChannel: String? = null
    var getTariff: Boolean = true
    var maxChg: Int = 1000
    var minChgTime: Int = -1
    var maxChgTime: Int = -1
    var supplChgTime: Int = -1
}

/** What a partial search searches again: the section its replacement context names. */
@Serializable
class PartialSearchInput(
    var replacementSearch: PartialSearchReplacement? = null,
)

/** A section to replace, by its partial search context (earlier or later), with the extra change time at its ends. */
@Serializable
class PartialSearchReplacement(
    var ctx: String? = null,
    var supplChgTime: Int? = null,
)

/*
 * Holds the settings of a server-info request as mutable properties that kotlinx.serialization
 * maps to and from wire keys, most renamed through SerialName to a key starting with "get".
 * Callers create it with its defaults, switch on the parts they want, and pass it wherever a
 * BaseRequest is expected.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name, not the Kotlin class name, identifies this type wherever
 * kotlinx.serialization records a type name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ServerInfo")
class HciServiceRequestServerInfo : BaseRequest() {

    @SerialName("getJnyAttributes")
    var jnyAttributes: List<String> = emptyList()

    @SerialName("getProperties")
    var properties: List<String> = emptyList()

    @SerialName("getRealtimeSource")
    var realtimeSource: List<String> = emptyList()

    /**
     * With no SerialName, this field's key is its own name, atReq, and its default is null.
     */
    var atReq: String? = null

    @SerialName("getAppHint")
    var appHint = false

    @SerialName("getClientFilter")
    var clientFilter = false

    @SerialName("getConGroups")
    var conGroups = false

    @SerialName("getContentStyleTpl")
    var contentStyleTpl = false

    /**
     * Of the Boolean flags, only encoding and serverDateTime default to true; all others start
     * false.
     */
    @SerialName("getEncoding")
    var encoding = true

    @SerialName("getEnrichmentProxyInfo")
    var enrichmentProxyInfo = false

    @SerialName("getEuSpiritRegions")
    var euSpiritRegions = false

    @SerialName("getEventGroups")
    var eventGroups = false

    @SerialName("getGroupLists")
    var groupLists = false

    @SerialName("getInfotext")
    var infotext: String? = null

    @SerialName("getMapLayerConfig")
    var mapLayerConfig = false

    @SerialName("getMsps")
    var msps = false

    @SerialName("getNetworkMaps")
    var networkMaps = false

    @SerialName("getNewsFeed")
    var newsFeed = false

    @SerialName("getOperatorInfo")
    var operatorInfo =
        OperatorInfo.NONE

    @SerialName("getPoolInfo")
    var poolInfo = false

    @SerialName("getRAAInfo")
    var raaInfo = false

    @SerialName("getRegions")
    var regions = false

    @SerialName("getReqParams")
    var reqParams = false

    @SerialName("getServerDateTime")
    var serverDateTime = true

    @SerialName("getServerInfo")
    var serverInfo = false

    @SerialName("getTariffInfo")
    var tariffInfo = false

    @SerialName("getVersionInfo")
    var versionInfo = false

    @SerialName("getWeatherConfig")
    var weatherConfig = false
}

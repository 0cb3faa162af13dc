/*
 * Serializable result of a geo-feature service call, holding optional common data, feature items
 * and technical messages, with empty-list defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GeoFeatureGeoPos")
class GeoFeatureResult : HciBase() {
    var common: HciCommon? = null
    var geoFeatures: List<FeatureItem> = emptyList()
    var techMsgL: List<String> = emptyList()
}

/*
 * Serializable request model carrying a geographic ring and a flag serialized under the name
 * getAffPoly.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GraphGeoPos")
class HCIServiceRequest_GraphGeoPos : BaseRequest() {
    lateinit var ring: GeoRing
    @SerialName("getAffPoly")
    var affPoly: Boolean = false
}

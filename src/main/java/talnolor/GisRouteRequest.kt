package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request GisRoute: the route of a section by its GIS context, with its
 * polyline and its instructions if asked for.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GisRoute")
class GisRouteRequest : BaseRequest() {
    var gisCtx: String? = null
    var getDescription: Boolean? = null
    var getPolyline: Boolean? = null
}

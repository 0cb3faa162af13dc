/*
 * Serializable request written under its SerialName. Lists default to empty, objects and strings
 * default to null, and period and zoom default to -1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineGeoPos")
public class LineGeoPosRequest : BaseRequest() {

    public var jnyFltrL: List<JourneyFilter> = emptyList()

    public var locFltrL: List<LocType> = emptyList()

    public var rect: Rect2? = null

    public var ring: Ring? = null

    public var date: String? = null


    public var period: Int = -1


    public var time: String? = null

    public var zoom: Int = -1

}

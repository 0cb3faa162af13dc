/*
 * Request body for the HimGeoPos service call, serialized under the given type name, where short
 * wire names such as himFltrL, dateB or dur map onto longer Kotlin property names.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimGeoPos")
class HimGeoPosRequest : BaseRequest() {

    @SerialName("himFltrL")
    var himFilterList: List<FilterItem> = emptyList()
    var rect: Rect2? = null

    @SerialName("dateB")
    var dateBegin: String? = null

    @SerialName("dateE")
    var dateEnd: String? = null

    /**
     * Defaults to -1 rather than null, so this field always holds a number.
     */
    @SerialName("dur")
    var duration: Int = -1

    @SerialName("getPolyLine")
    var polyLine: Boolean = false
    /**
     * maxNum and prio both default to 100 and keep their own names on the wire.
     */
    var maxNum: Int = 100
    var onlyHimId: Boolean = false
    var polyLineRes: Int = 0
    var prio: Int = 100

    @SerialName("timeB")
    var timeBegin: String? = null

    @SerialName("timeE")
    var timeEnd: String? = null
}

/*
 * Serializable request body for a rating search; the SerialName annotations give the two filter
 * lists their wire names, and unset fields keep these defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RatingSearchRequest : BaseRequest() {
    @SerialName("jnyFltrL")
    var jnyFilters: List<JourneyFilter> = listOf()

    @SerialName("locFltrL")
    var locFilters: List<LocType> = listOf()

    var rect: Rect? = null

    var date: String? = null

    var fullObjects: Boolean = false

    var period: Int = -1

    var rKey: RatingKey? = null

    var time: String? = null

    var uId: String? = null
}

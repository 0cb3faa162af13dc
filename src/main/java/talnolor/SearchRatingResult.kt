/*
 * Serializable rating search result; common defaults to null and the three lists default to empty,
 * so absent keys decode without error.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingSearch")
public class SearchRatingResult : HciBase() {
    public var common: HciCommon? = null

    @SerialName("ratingL")
    public var ratings: List<HciRating> = emptyList()

    @SerialName("techMsgL")
    public var techMessages: List<String> = emptyList()

    @SerialName("userL")
    public var users: List<User> = emptyList()
}

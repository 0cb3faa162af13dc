/*
 * Serializable result of a check-in trip search. The short wire keys conL and techMsgL map onto
 * list fields, and both lists start empty when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInTripSearch")
public class CheckInTripSearchResult : HciBase() {

    @JvmField
    public var common: HciCommon? = null

    @JvmField
    @SerialName("conL")
    public var connectionLinks: List<HciConnection> = emptyList()

    @JvmField
    @SerialName("techMsgL")
    public var techMsgLinks: List<String> = emptyList()
}

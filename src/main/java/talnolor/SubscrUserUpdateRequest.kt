/*
 * Body of the SubscrUserUpdate request: the user id and channel lists come through the constructor
 * with empty defaults, while the five body properties start null or false and can be set after
 * construction.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrUserUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate")
class SubscrUserUpdateRequest(
    var userId: String = "",
    var availableChannels: List<SubscriptionChannel> = emptyList(),
    var channels: List<SubscriptionChannel> = emptyList(),
) : BaseRequest() {
    var hysteresis: NotifySettings? = null
    var getDetails: Boolean = false
    var language: String? = null
    var pauseBegin: String? = null
    var pauseEnd: String? = null
}

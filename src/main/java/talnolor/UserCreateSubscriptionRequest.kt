/*
 * Serializable request encoded under the given serial name on top of BaseRequest. Its subscription
 * fields are mutable, and each defaults to an empty list, null or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate")
class UserCreateSubscriptionRequest : BaseRequest() {
    var availableChannels: List<SubscriptionChannel> = listOf()
    var channels: List<SubscriptionChannel> = listOf()
    var hysteresis: NotifySettings? = null
    var getDetails: Boolean = false
    var language: String? = null
    var pauseBegin: String? = null
    var pauseEnd: String? = null
    var userId: String? = null
}

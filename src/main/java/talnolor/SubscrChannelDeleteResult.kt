package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrChannelDelete.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelDelete")
class SubscrChannelDeleteResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    var channel: SubscriptionChannel? = null,
) : ResponsePayload()

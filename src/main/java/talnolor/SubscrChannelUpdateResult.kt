package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrChannelUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate")
class SubscrChannelUpdateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    var channel: SubscriptionChannel? = null,
) : ResponsePayload()

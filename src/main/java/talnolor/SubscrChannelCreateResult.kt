package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrChannelCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelCreate")
class SubscrChannelCreateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    var channel: SubscriptionChannel? = null,
) : ResponsePayload()

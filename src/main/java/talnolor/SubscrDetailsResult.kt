package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrDetails")
class SubscrDetailsResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("details")
    var item: SubscriptionDetails? = null,
) : ResponsePayload()

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUpdate")
class SubscrUpdateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("subscrId")
    var id: Int = 0,
    var details: SubscriptionDetails? = null,
) : ResponsePayload()

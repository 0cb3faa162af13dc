package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrCreate")
class SubscrCreateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("subscrId")
    var id: Int = 0,
    var details: SubscriptionDetails? = null,
) : ResponsePayload()

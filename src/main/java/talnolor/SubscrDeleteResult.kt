package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrDelete.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrDelete")
class SubscrDeleteResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("subscrId")
    var id: Int? = null,
) : ResponsePayload()

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrUserDelete.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserDelete")
class SubscrUserDeleteResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
) : ResponsePayload()

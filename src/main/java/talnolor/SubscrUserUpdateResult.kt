package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrUserUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserUpdate")
class SubscrUserUpdateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    var userId: String? = null,
) : ResponsePayload()

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrUserCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate")
class SubscrUserCreateResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("userId")
    var id: String? = null,
) : ResponsePayload()

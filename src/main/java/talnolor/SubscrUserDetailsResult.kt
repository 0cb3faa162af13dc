package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrUserDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails")
class SubscrUserDetailsResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    @SerialName("details")
    var data: UserDetails? = null,
) : ResponsePayload()

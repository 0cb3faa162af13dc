/*
 * Serializable feedback-mail request. sendAddr is lateinit, so reading it before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackMail")
class FeedbackMailRequest : BaseRequest() {
    lateinit var sendAddr: String
    var captchaToken: String? = null
    var mailText: String? = null
    var sendName: String? = null
}

/*
 * Serializable request type that carries one feedback value, which must be assigned before it is
 * read or encoded.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackStore")
internal class HCIServiceRequest_FeedbackStore : BaseRequest() {
    lateinit var feedback: Feedback
}

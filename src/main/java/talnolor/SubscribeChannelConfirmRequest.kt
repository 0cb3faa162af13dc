/*
 * Serializable subscription-confirm request with channel id, confirmation token and user id;
 * reading any lateinit field before assignment throws.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelConfirm")
internal class SubscribeChannelConfirmRequest : BaseRequest() {
    lateinit var channelId: String
    lateinit var confirmationToken: String
    lateinit var userId: String
}

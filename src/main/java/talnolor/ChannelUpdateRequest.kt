/*
 * Request that subscribes a user to channel updates; the no-argument constructor leaves userId
 * unset, and reading it before assignment throws.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelUpdate")
class ChannelUpdateRequest() : BaseRequest() {
    lateinit var userId: String
    var channel: SubscriptionChannel? = null

    constructor(userId: String, channel: SubscriptionChannel?) : this() {
        this.userId = userId
        this.channel = channel
    }
}

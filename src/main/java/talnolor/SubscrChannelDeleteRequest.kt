/*
 * Serializable request naming the user and channel of a subscription channel to delete.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelDelete")
class SubscrChannelDeleteRequest() : BaseRequest() {
    @SerialName("channelId")
    lateinit var channelId: String

    @SerialName("userId")
    lateinit var userId: String

    /**
     * The no-argument constructor leaves both fields unset, and reading them before assignment
     * throws.
     */
    constructor(userId: String, channelId: String) : this() {
        this.userId = userId
        this.channelId = channelId
    }
}

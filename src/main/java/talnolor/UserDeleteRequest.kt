/*
 * Serializable request carrying a userId; userId must be assigned, through the secondary
 * constructor or directly, before it is read.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserDelete")
class UserDeleteRequest() : BaseRequest() {

    lateinit var userId: String

    constructor(userId: String) : this() {
        this.userId = userId
    }
}

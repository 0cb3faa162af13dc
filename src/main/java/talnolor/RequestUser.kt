package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

/**
 * Both id and token start as null until set.
 */
@Serializable2
@SerialName("de.talnolor.hci.model.HCIRequestUser")
class RequestUser {
    @SerialName("id")
    var id: String? = null

    @SerialName("token")
    var token: String? = null
}

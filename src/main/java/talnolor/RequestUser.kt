/*
 * Serializable user credentials model with optional id and token, both null until set.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestUser")
class RequestUser {
    @SerialName("id")
    var id: String? = null

    @SerialName("token")
    var token: String? = null
}

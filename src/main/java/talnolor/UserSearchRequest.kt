/*
 * Serializable BaseRequest under the given serial name, carrying a userL list of User entries,
 * empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserSearch")
class UserSearchRequest(
    var userL: List<User> = listOf()
) : BaseRequest()

package talnolor

import de.talnolor.cloud.model.ValidType

/**
 * Outcome of a cloud login: the server's validity verdict and, for a valid login, the user token.
 */
class LoginResult(private val validType: ValidType?, private val userToken: String?) {

    fun getError(): ValidType? = validType

    fun getUserToken(): String = userToken ?: ""

    /**
     * 0 for a valid login, 500 for a valid login with a warning, 501 for every refused one.
     */
    fun statusCode(): Int = when (validType) {
        ValidType.TRUE -> 0
        ValidType.WARNING -> 500
        else -> 501
    }
}

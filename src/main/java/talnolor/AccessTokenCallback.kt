package talnolor

/**
 * Answer of TicketEosConnector.requestAccessToken for the given user.
 */
interface AccessTokenCallback {
    fun onAccessToken(user: String, token: String)
    fun onAccessTokenFailed(user: String, errorCode: Int)
}

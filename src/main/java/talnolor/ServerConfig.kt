package talnolor

/**
 * Configuration holding the parameters required to connect to a server.
 */
class ServerConfig(
    /** Base URL of the endpoint */
    val baseUrl: String,
    /** Client identifier */
    val clientID: String,
    /** HCI version */
    val hciVersion: String,
    /** Language code */
    val language3: String,
    /** Authentication information for this server */
    val authentication: Authentication,
    val appVersion: String?,
    val appSecret: String?,
    val appName: String?,
    val appKey: String?,
    val timeout: Int,
    val userAgent: String?,
    val options: ApiClientFactory.ConnectionFetcher?
)

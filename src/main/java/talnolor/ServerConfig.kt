package talnolor

/**
 * Configuration holding the parameters required to connect to a server.
 */
class ServerConfig(
    /** Base URL of the endpoint */
    val url: String,
    /** Client identifier */
    val clientId: String,
    /** HCI version */
    val hciVersion: String,
    /** Language code */
    val language: String,
    /** Authentication information for this server */
    val authConfig: AuthConfig,
    val clientOs: String?,
    val clientName: String?,
    val userAgent: String?,
    val clientLabel: String?,
    val clientVersion: Int,
    val ext: String?,
    val responseStore: ConnectionFetcher,
    val securityMode: String? = null,
    val clientResolution: String? = null,
)

/** The same configuration under the name the clients take it by. */
typealias ClientConfiguration = ServerConfig

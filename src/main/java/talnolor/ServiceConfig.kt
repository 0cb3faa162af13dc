package talnolor

/**
 * The sales platform client's settings: the server's address, the language of its answers (two- and
 * three-letter forms) and the mobility providers whose entitlements are listed.
 */
data class ServiceConfig(
    val serverUrl: String,
    val language: String,
    val language3: String,
    val providers: List<String>? = null
)

typealias SpfRequestConfig2 = ServiceConfig

/** The entitlement list an authorized sales platform user gets. */
typealias Entitlements = MobileEntitlementMetaDataCollection

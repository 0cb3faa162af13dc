package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of client calling the HCI server ("AND" for this app). */
enum class HciClientType(val value: String) {
    AND("AND"), IPH("IPH"), WEB("WEB");

    companion object {
        @JvmStatic
        fun fromValue(value: String): HciClientType? = entries.firstOrNull { it.value == value }
    }
}

/** How the HCI server secures a request (HCI_SECURITY_MODE). */
enum class SecurityMode(val value: String) {
    MAC("MAC"), CHECKSUM("CHECKSUM"), NONE("NONE");

    companion object {
        @JvmStatic
        fun fromValue(value: String): SecurityMode? = entries.firstOrNull { it.value == value }
    }
}

/** The client block of an HCI request: who calls, in which version. */
@Serializable
class HciClient {
    var type: HciClientType? = null
    @SerialName("sysv")
    var systemVersion: String? = null
    var id: HciClientId? = null
    var name: String? = null
    var os: String? = null
    @SerialName("l")
    var label: String? = null
    @SerialName("uid")
    var userId: String? = null
    @SerialName("did")
    var deviceId: String? = null
    @SerialName("res")
    var resolution: String? = null
    @SerialName("loc")
    var locale: String? = null
    @SerialName("v")
    var version: Int? = null

    override fun toString(): String = "HciClient(type=$type, id=$id, name=$name, os=$os, v=$version)"
}

/** The authentication block of an HCI request. */
@Serializable
class HciAuth {
    var type: HciAuthType? = null
    var aid: String? = null
    var user: String? = null
    @SerialName("pw")
    var password: String? = null
    var token: String? = null
}

/**
 * One HCI request as the client posts it: authentication, client, language, version and the
 * service request frames.
 */
@Serializable
class HciRequest(
    val auth: HciAuth,
    val client: HciClient,
    val lang: String,
    val ver: HciVersion,
    val svcReqL: List<@Serializable(with = HciServiceRequestFrameSerializer::class) ServiceRequest>,
    val formatted: Boolean = false,
    @SerialName("id")
    val requestId: String? = null,
    @SerialName("ext")
    val extension: String? = null,
    @SerialName("sc")
    val securityMode: SecurityMode? = null,
    var graphId: String? = null,
    var subGraphId: String? = null,
    var viewId: String? = null,
) {
    val serviceRequests: List<ServiceRequest> get() = svcReqL

    /** The device's position, sent with a location search when the settings allow it. */
    val header: HciRequestHeader = HciRequestHeader()

    companion object {
        @JvmStatic
        fun create(
            auth: HciAuth,
            client: HciClient,
            lang: String,
            ver: HciVersion,
            svcReqL: List<ServiceRequest>,
            entitlement: String?,
            service: String?,
            sc: SecurityMode?,
            formatted: Boolean,
            graphId: String?,
            requestId: String?,
            subGraphId: String?,
            viewId: String?,
        ): HciRequest = HciRequest(auth, client, lang, ver, svcReqL, formatted, requestId, service ?: entitlement, sc, graphId, subGraphId, viewId)
    }
}

/** The header of an HCI request. */
@Serializable
data class HciRequestHeader(var position: Coordinate? = null)

/** Debug settings of the HCI client. */
object HciDebug {
    var securityMode: String? = null

    /** Logs the described value when the given debug key is on (HCI_DEBUG_KEYS). */
    fun track(describe: () -> String, key: String) {
        if (key in (de.talnolor.app.MainConfig.instance.config.getString("HCI_DEBUG_KEYS", "") ?: "").split(",")) {
            android.util.Log.d("HciDebug", describe())
        }
    }
}

/** Answer of the server's version check: fine, a hint to update (VH), or denied (VD). */
@Serializable
enum class HciVersionStatus {
    @SerialName("OK") OK,
    @SerialName("VH") ANNOTATED,
    @SerialName("VD") DENIED,
}

/** The server's version check of the client (cInfo), when it answers one. */
@Serializable
class HciVersionInfo(
    @SerialName("code")
    val status: HciVersionStatus = HciVersionStatus.OK,
    @SerialName("msg")
    val message: String? = null,
    val url: String? = null,
)

/** A transport or parsing failure of an HCI call becomes the app's server connection error. */
suspend fun <T> runHciRequest(block: suspend () -> T): T = try {
    block()
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: TalnolorException) {
    throw e
} catch (e: Exception) {
    throw TalnolorException(RequestError(RequestError.ErrorCode.SERVER_CONNECTION_ERROR, e.message, null))
}

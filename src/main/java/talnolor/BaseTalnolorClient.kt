/*
 * Builds HCI requests from a fixed configuration, sends them over HTTP and handles playback,
 * recording and the server's verdict on the client version. The constructor turns configuration
 * strings into typed version, security mode, client and auth objects. It throws
 * IllegalArgumentException when a lookup finds no match. buildRequest wraps service frames with
 * those objects, and sendRequest either returns a stored response or posts the JSON and decodes
 * the reply. setCacheMode chooses which of recordFilename and playbackFilename sendRequest uses,
 * and canPerformRequest tells callers whether a request can proceed.
 */
package talnolor

import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json

/** The same client under the name the HCI services extend. */
typealias TalnolorClient = BaseTalnolorClient

open class BaseTalnolorClient(
    val configuration: ClientConfiguration,
    val httpClient: HttpClient
) : CacheModeSupport {

    companion object {
        /**
         * Matches the text of a title element, ignoring case and spanning line breaks; the lazy
         * group stops at the first closing tag.
         */
        @JvmField
        val TITLE_PATTERN: Regex = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE, RegexOption.DOT_MATCHES_ALL))
    }

    var timestamp: Long = 0L

    /** The longest a request may take, in milliseconds (0: no limit of its own). */
    var timeoutMillis: Long = 0L
    val apiVersion: HciVersion
    /**
     * Null when the configuration gives no security mode; a non-null value with no match throws
     * instead.
     */
    val securityMode: SecurityMode?
    val clientInfo: HciClient
    val auth: HciAuth
    val authType = HciAuthType.AID
    /**
     * setCacheMode leaves at most one of this and playbackFilename non-null.
     */
    var recordFilename: String? = null
    var playbackFilename: String? = null

    init {
        // Set before any lookup can throw, so the debug setting takes the configured value even
        // when construction fails.
        HciDebug.securityMode = configuration.securityMode

        val hciVersion = configuration.hciVersion
        apiVersion = HciVersion.fromValue(hciVersion) ?: throw IllegalArgumentException("Illegal value: $hciVersion")

        val it: String? = configuration.securityMode
        securityMode = if (it != null) {
            SecurityMode.fromValue(it) ?: throw IllegalArgumentException("Illegal value: $it")
        } else {
            null
        }

        // The client type is always the fixed value AND, whatever the configuration says.
        val clientType = HciClientType.fromValue("AND") ?: throw IllegalArgumentException("Illegal value: AND")

        val clientIdValue = configuration.clientId
        val clientId = HciClientId.fromValue(clientIdValue) ?: throw IllegalArgumentException("Illegal value: $clientIdValue")

        // Fields not taken from the configuration are left null and sent that way in every
        // request.
        clientInfo = HciClient().apply {
            this.type = clientType
            this.systemVersion = null
            this.id = clientId
            this.name = this@BaseTalnolorClient.configuration.clientName
            this.os = this@BaseTalnolorClient.configuration.clientOs
            this.label = this@BaseTalnolorClient.configuration.clientLabel
            this.userId = null
            this.deviceId = null
            this.resolution = this@BaseTalnolorClient.configuration.clientResolution
            this.locale = null
            this.version = this@BaseTalnolorClient.configuration.clientVersion
            HciDebug.track({ this.toString() }, "DYNAMO.1")
        }

        auth = HciAuth().apply {
            type = authType
            aid = this@BaseTalnolorClient.configuration.authConfig.aid
            user = null
            password = null
            token = null
        }
    }

    /**
     * Each call makes a new request that shares auth and clientInfo; requestId is null, so
     * sendRequest adds no requestId parameter for requests built here.
     */
    fun buildRequest(vararg frames: ServiceRequest): HciRequest {
        val lang = configuration.language
        val list = frames.toList()
        return HciRequest.create(
            auth = auth,
            client = clientInfo,
            lang = lang,
            ver = apiVersion,
            svcReqL = list,
            entitlement = null,
            service = null,
            sc = securityMode,
            formatted = false,
            graphId = "standard",
            requestId = null,
            subGraphId = "global",
            viewId = "standard")
    }

    suspend fun sendRequest(request: HciRequest): ServiceResponse {
        // A response found in the store is returned at once, so playback skips the network, the
        // version-status storage and recording.
        val loadedResponse = configuration.responseStore.fetchConnection(request, playbackFilename)
        if (loadedResponse != null) {
            return loadedResponse
        }

        val requestString = Json.encodeToString(HciRequest.serializer(), request)

        val urlBuilder = URLBuilder(configuration.url)
        val parameters = urlBuilder.parameters
        val requestId = request.requestId
        if (requestId != null) {
            parameters.append("requestId", requestId)
        }
        parameters.append("hciVersion", configuration.hciVersion)
        parameters.append("hciClientType", request.client.type.toString())
        parameters.append("hciClientVersion", request.client.version.toString())

        // The aid parameter is always appended; a null aid is sent as an empty value.
        var aid = request.auth.aid
        if (aid == null) {
            aid = ""
        }
        parameters.append("aid", aid)

        // hciMethod is added only when every frame uses the same method: two frames with the same
        // method give one entry, while frames with methods A and B give none.
        val requestMethods = request.svcReqL.map { it.meth.toString() }.toSet()
        if (requestMethods.size == 1) {
            parameters.append("hciMethod", requestMethods.first())
        }

        val url = urlBuilder.buildString()
        val httpResponse = runHciRequest {
            // withTimeout applies only when timeoutMillis is positive; 0 or a negative value
            // leaves the timing to the HTTP client.
            if (timeoutMillis > 0) withTimeout(timeoutMillis) { httpClient.post(url) { setBody(requestString) } }
            else httpClient.post(url) { setBody(requestString) }
        }
        val bytes: ByteArray = httpResponse.call.body()
        val response = runHciRequest { Json.decodeFromString(ServiceResponse.serializer(), bytes.decodeToString()) }

        val store = configuration.responseStore
        val recordFilename = this.recordFilename
        val versionInfo = response.versionInfo
        // A response without versionInfo counts as OK, which clears any stored annotation below.
        val serverVersionInfo = if (versionInfo != null) {
            val versionState = when (versionInfo.status) {
                HciVersionStatus.OK -> ServersideClientInfo.VersionState.OK
                HciVersionStatus.ANNOTATED -> ServersideClientInfo.VersionState.ANNOTATED
                HciVersionStatus.DENIED -> ServersideClientInfo.VersionState.DENIED
            }
            ServersideClientInfo(versionState, versionInfo.message, versionInfo.url)
        } else {
            ServersideClientInfo(ServersideClientInfo.VersionState.OK, null, null)
        }

        val context = store.appContext
        val clientInfoMap = TalnolorStorage.getMap("serversideclientinfo")
        // A non-OK verdict is stored with the app version code and language and stays stored until
        // a later OK response removes it.
        if (serverVersionInfo.versionState != ServersideClientInfo.VersionState.OK) {
            val appVersionCode = AppUtils.getVersionCode()
            val language = context.getString(R.string.haf_config_language_key2)
            val clientVersionState = ServersideClientInfoStorage.AnnotatedClientInfo(serverVersionInfo, appVersionCode, language)
            clientInfoMap.put("serversideclientinfokey", Json.encodeToString(ServersideClientInfoStorage.AnnotatedClientInfo.serializer(), clientVersionState))
        } else if (clientInfoMap.contains("serversideclientinfokey")) {
            clientInfoMap.remove("serversideclientinfokey")
        }

        val recordFile = if (recordFilename != null) HciRecording.RecordFile(recordFilename, "", false) else null
        // Records when recording is switched on globally, where recordFile may be null, or when
        // this client has a record filename; the write runs on the IO dispatcher.
        if (HciRecording.mode == HciRecording.Mode.RECORD || recordFile != null) {
            withContext(Dispatchers.IO) {
                HciRecording.record(recordFile, request, store.appContext, url, response)
            }
        }

        return response
    }

    /**
     * Fails with HciException unless the response holds exactly one result and that result has the
     * requested method.
     */
    suspend fun requestSingle(req: BaseRequest, meth: HciServiceMethod): ServiceResultFrame {
        val response = sendRequest(buildRequest(ServiceRequest(req, meth)))
        val results = response.svcResL
        if (results.size != 1 || results.first().meth != meth) {
            throw HciException("Illegal HCI response format for $meth.")
        }
        return results.first()
    }

    suspend fun requestAll(frames: Array<ServiceRequest>): ServiceResponse {
        return sendRequest(buildRequest(*frames))
    }

    /** [requestAll] in the form the push server client calls it. */
    suspend fun request(vararg frames: ServiceRequest): ServiceResponse = sendRequest(buildRequest(*frames))

    fun canPerformRequest(): Boolean {
        val store = configuration.responseStore
        val playbackFilename = this.playbackFilename
        // False only when neither global playback mode nor a playback file is set and the device
        // is offline.
        return !(HciRecording.mode != HciRecording.Mode.PLAYBACK && playbackFilename == null && !AppUtils.isDeviceOnline(store.appContext))
    }

    /** [canPerformRequest] under the name the location repository calls. */
    fun canRequest(): Boolean = canPerformRequest()

    override fun setCacheMode(mode: CacheMode, filename: String) {
        // Both names are cleared first, so NONE leaves neither set and switching modes drops the
        // previous filename.
        recordFilename = null
        playbackFilename = null
        when (mode) {
            CacheMode.NONE -> {}
            CacheMode.RECORD -> recordFilename = filename
            CacheMode.PLAYBACK -> playbackFilename = filename
        }
    }
}

/*
 * Sends login and logout requests to a cloud endpoint and turns the replies into small result
 * objects. The constructor reads the host, gzip state, interface version, application name and
 * hash from the feature settings once. Each public call fills a request, then passes it to
 * sendRequest. sendRequest serializes the request to JSON, may gzip and hex-encode it,
 * form-encodes it into a POST body and waits on a fresh Ktor client. It then decodes a
 * CloudResult. login and logout are synchronized on the instance, and any failure or missing reply
 * becomes a default result.
 */
package talnolor

import android.os.Build
import android.text.TextUtils
import de.talnolor.cloud.model.BaseRequestData
import de.talnolor.cloud.model.CloudRequest
import de.talnolor.cloud.model.CloudResult
import de.talnolor.cloud.model.LogoutRequestData
import de.talnolor.cloud.model.ValidType
import de.talnolor.utils.AppUtils
import de.talnolor.utils.EncryptionUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Hashtable
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.EmptyCoroutineContext

class CloudService(private val cloudUserId: String) {

    private val json: Json = Json(builderAction = CloudJsonSettings())

    private val host: String?
    private val gzipState: Int
    private val interfaceVersion: Int
    private val applicationName: String?
    private val gzipEnabled: Boolean
    private val hash: String?

    private val headers = Hashtable<String, String>()

    init {
        val settings = FeatureFlags.instance.settings
        host = settings.getString("URL_CLOUD_HOST", null as String?)
        // Only the value 1 turns compression on, and that same number is sent as the gzip form
        // parameter.
        gzipState = settings.getInt("URL_CLOUD_GZIP_STATE", 0)
        interfaceVersion = settings.getInt("URL_CLOUD_INTERFACE_VERSION", 0)
        applicationName = settings.getString("URL_CLOUD_APPLICATION_NAME", null as String?)
        gzipEnabled = this.gzipState == 1
        hash = settings.getString("URL_CLOUD_HASH", null as String?)
        // A form-encoded content type, because the JSON travels as the cloudInterface form field
        // rather than as a raw body; sendRequest copies this table into every request.
        headers["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"
    }

    /**
     * Mutates the given request in place with client metadata, so it must run before the request
     * is serialized in sendRequest.
     */
    fun fillRequestData(data: BaseRequestData) {
        data.swVersion = AppUtils.getAppVersionName(true)
        data.dId = cloudUserId
        data.interVersion = interfaceVersion
        data.swName = applicationName
        // Comes from the companion userAgent, so a device whose manufacturer is "Foo" sends
        // "android Foo".
        data.platform = userAgent
    }

    @Synchronized
    fun logout(token: String?): SingleIntHolder {
        // A null or empty token returns status 0 without any network call.
        if (TextUtils.isEmpty(token)) return SingleIntHolder(0)
        return try {
            val data = LogoutRequestData(token)
            fillRequestData(data)
            data.mobile = true
            data.clientName = Build.MODEL
            // sendRequest yields null on any error, so a status of 0 covers both a failed call and
            // a reply without logoutResp.
            val cloudResult = sendRequest(CloudRequest(logoutReq = data))
            val logoutResponse = cloudResult?.logoutResp
            if (logoutResponse != null) {
                SingleIntHolder(logoutResponse.status)
            } else {
                SingleIntHolder(0)
            }
        } catch (e: Exception) {
            SingleIntHolder(0)
        }
    }

    @Synchronized
    fun login(request: CloudRequest?): LoginResult {
        return try {
            // A null request makes the !! throw, which the catch below turns into ValidType.FALSE.
            val cloudResult = sendRequest(request!!)
            val validType: ValidType
            val id: String?
            if (cloudResult != null) {
                val loginResponse = cloudResult.loginResp
                if (loginResponse != null) {
                    val userDto = loginResponse.userDto
                    if (userDto != null) {
                        validType = userDto.validType
                        id = userDto.userToken
                        userDto.id
                        return LoginResult(validType, id)
                    }
                }
                // Reached when the reply lacks loginResp or userDto, and reported the same way as
                // a network failure.
                LoginResult(ValidType.FALSE, null)
            } else {
                LoginResult(ValidType.FALSE, null)
            }
        } catch (e: Exception) {
            LoginResult(ValidType.FALSE, null)
        }
    }

    private fun sendRequest(request: CloudRequest): CloudResult? {
        var response: ByteArray

        var jsonString = json.encodeToString(CloudRequest.serializer(), request)
        if (TextUtils.isEmpty(jsonString)) {
            return null
        }

        try {
            // Compression needs both the setting and the request's isZipable flag; the checks
            // before the send and after the reply repeat this test so that both directions agree.
            if (gzipEnabled && request.isZipable) {
                val out = ByteArrayOutputStream()
                GZIPOutputStream(out).use { it.write(jsonString.toByteArray()); it.flush() }
                // The gzip bytes are hex-encoded so they can travel as text, and the result
                // replaces the JSON string before URL encoding.
                jsonString = EncryptionUtils.hex(out.toByteArray())
            }
            val cloudData = StringBuilder("cloudInterface=")
            cloudData.append(URLEncoder.encode(jsonString, "UTF-8"))
            if (gzipEnabled && request.isZipable) {
                cloudData.append("&gzip=").append(this.gzipState)
            }
            // The responseRenderer field is added only when the feature flag holds a value.
            val renderer = FeatureFlags.instance.getString("URL_CLOUD_RESPONSE_RENDERER")
            if (renderer != null) {
                cloudData.append("&responseRenderer=").append(
                    URLEncoder.encode(
                        renderer,
                        "UTF-8"
                    )
                )
            }

            // runBlocking blocks the calling thread until the reply arrives; a new HttpClient is
            // built per call and closed by use, and a missing host makes host!! throw into the
            // catch below.
            response = runBlocking(EmptyCoroutineContext) {
                HttpClient(Android, HttpClientSetup(EmptyHttpConfig())).use { httpClient ->
                    httpClient.request(host!!) {
                        method = HttpMethod("POST")
                        this@CloudService.headers.forEach { (k, v) -> headers.append(k, v) }
                        setBody(cloudData.toString())
                    }.call.body<ByteArray>()
                }
            }

            if (gzipEnabled && request.isZipable) {
                // When the request was compressed, the reply body is expected to be gzip as well
                // and is inflated before decoding.
                response = GZIPInputStream(ByteArrayInputStream(response)).readBytes()
            }
            return json.decodeFromStream(CloudResult.serializer(), ByteArrayInputStream(response))
        } catch (e: Exception) {
            return null
        }
    }

    companion object {
        /**
         * Built once when the companion is first used, from the device manufacturer.
         */
        private val userAgent = ("android " + Build.MANUFACTURER)
    }
}

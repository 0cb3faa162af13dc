/*
 * Keeps one process-wide cloud session, kept in encrypted storage under "cloud.userToken",
 * "client.version" and per-profile keys ending in "." plus the token. init creates the service and
 * storage, and must run once before login or the profile methods, which otherwise throw
 * CloudException or return null. login stores a new token, and logout removes it. Both then notify
 * listeners with the current getProfile result. getProfile returns the cached or rebuilt user
 * profile while a token is stored, and otherwise the default profile, which init builds only in
 * trial mode.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.util.Base64
import de.talnolor.app.MainConfig
import de.talnolor.cloud.model.CloudRequest
import de.talnolor.cloud.model.LoginRequestData
import de.talnolor.cloud.model.ValidType
import de.talnolor.utils.userid.UserIdHelper
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList

object CloudManager {
    /**
     * login and logout both synchronize on this object around their calls to it, so a login
     * request and a logout request never run at the same time.
     */
    private lateinit var service: CloudService
    private lateinit var map: EncryptedPrefsStorage

    private var listeners: LinkedList<CloudListener>? = null
    /**
     * Set only when CLOUD_TRIAL_MODE_ENABLED is true. It is returned whenever no user token is
     * stored.
     */
    private var defaultProfile: CloudProfile? = null
    /**
     * Cache for the logged-in profile. login and logout reset it to null so that the next
     * getProfile call rebuilds it from storage.
     */
    private var userProfile: CloudProfile? = null

    @JvmField
    var initialized = false

    /**
     * Each listener calls getProfile again, so listeners receive the profile as it is after the
     * change.
     */
    private fun notifyListeners() {
        val ls = listeners
        if (ls != null) {
            for (l in ls) {
                l.onProfileChanged(getProfile())
            }
        }
    }

    @Synchronized
    fun getProfile(): CloudProfile? {
        if (!initialized) {
            return null
        }
        var profile: CloudProfile? = defaultProfile
        if (hasUserToken()) {
            profile = userProfile
            if (profile == null) {
                profile = buildProfile(map.getString("cloud.userToken"))
            }
        }
        return profile
    }

    /**
     * Gathers every stored entry whose key ends with "." plus the token. For token "abc", the key
     * "x.abc" matches. A null token makes the suffix ".null".
     */
    private fun buildProfile(userToken: String?): CloudProfile? {
        if (!initialized) {
            return null
        }
        val profile = CloudProfile()
        val data: MutableMap<String, ByteArray> = LinkedHashMap()
        // This cast throws ClassCastException if keys() returns a set that is not a HashSet.
        for (key in map.keys() as HashSet<String>) {
            if (key.endsWith(".$userToken")) {
                val value = map.getBytes(key)
                if (value != null) {
                    data[key] = value
                }
            }
        }
        return profile
    }

    @JvmStatic
    @Throws(CloudException::class)
    fun init(context: Context) {
        // A second call throws. The state is not reset.
        if (initialized) {
            throw CloudException("CloudService already initialized")
        }
        service = CloudService(UserIdHelper.getDeviceID(context))
        map = StorageUtils.createEncryptedPrefs("TALNOLOR_CLOUD")
        initialized = true
        if (MainConfig.instance.getBoolean("CLOUD_TRIAL_MODE_ENABLED", false)) {
            defaultProfile = buildProfile(null)
        }
        userProfile = null
        // Listeners are notified here only when a token is left over from an earlier session.
        if (hasUserToken()) {
            notifyListeners()
        }
    }

    fun hasUserToken(): Boolean {
        // Tests whether the key exists; it does not check the stored value.
        return (initialized && map.preferences.contains("cloud.userToken"))
    }

    @JvmStatic
    @Throws(CloudException::class)
    fun login(username: String?, password: String?): Int {
        if (!initialized) {
            throw CloudException()
        }
        // Blank input, after trimming, returns 501 without contacting the service.
        if (username == null || username.trim().length == 0
            || password == null || password.trim().length == 0
        ) {
            return 501
        }
        var userToken: String
        val result: LoginResult = synchronized(service, { ->
            if (username.length == 0 || password.length == 0) {
                return@synchronized LoginResult(ValidType.FALSE, null)
            }
            val loginData = LoginRequestData(username, password)
            service.fillRequestData(loginData)
            loginData.mobile = true
            loginData.clientName = Build.MODEL
            val req = CloudRequest(loginData)
            return@synchronized service.login(req)
        })
        if (result.getError() == null) {
            return 501
        }
        // For status 0 or 500, the old session is cleared locally without a server logout, and the
        // new token and client version are stored.
        if (result.statusCode() == 0 || result.statusCode() == 500) {
            logout(false)
            userToken = result.getUserToken()
            // Clearing the cache makes getProfile below rebuild the profile from the newly stored
            // token.
            userProfile = null
            map.putString("cloud.userToken", userToken)
            map.putString("client.version", MainConfig.instance.properties.getString("URL_CLOUD_CLIENT_VERSION", ""))
            userProfile = getProfile()
            if (userProfile != null) {
                // A null token stores the default profile under keys ending in ".null".
                saveProfile(defaultProfile, null as String?)
                updateUserProfile(userProfile)
            }
            notifyListeners()
        }
        // The raw service status code is returned to the caller.
        return result.statusCode()
    }

    /**
     * Synchronized on CloudManager, like getProfile, so the cache is never replaced while a read
     * is in progress.
     */
    @Synchronized
    @Throws(CloudException::class)
    private fun updateUserProfile(profile: CloudProfile?) {
        if (!initialized) {
            throw CloudException()
        }
        if (profile == null) {
            throw IllegalArgumentException("profile may not be null")
        }
        saveProfile(profile, map.getString("cloud.userToken"))
        userProfile = profile
        notifyListeners()
    }

    /**
     * The server is contacted only when the flag is true and a non-empty token is stored. The
     * local token, client version and cache are cleared in every case.
     */
    fun logout(logoutServiceUser: Boolean) {
        val userToken = if (hasUserToken()) map.getString("cloud.userToken") else null
        if (userToken != null && userToken.length != 0) {
            synchronized(service, { ->
                if (logoutServiceUser) {
                    service.logout(userToken)
                }
                Unit
            })
        }
        userProfile = null
        map.remove("cloud.userToken")
        map.remove("client.version")
        notifyListeners()
    }

    @Throws(CloudException::class)
    private fun saveProfile(profile: CloudProfile?, userToken: String?) {
        if (!initialized) {
            throw CloudException()
        }
        if (profile == null) {
            return
        }
        val data: MutableMap<String, ByteArray> = HashMap()
        // Each value is written as Base64 with no line breaks, under key "." token. This is the
        // same suffix that buildProfile matches.
        for ((key, value) in data) {
            val encoded = Base64.encodeToString(value, Base64.NO_WRAP)
            map.preferences.edit().putString("$key.$userToken", encoded).apply()
        }
    }
}

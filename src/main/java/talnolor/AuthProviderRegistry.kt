package talnolor

import android.content.Context

/**
 * The sign-in services of the app under their keys ("de.talnolor.auth.TOKEN", "de.talnolor.auth.LOGIN",
 * "de.talnolor.auth.IS_AUTH"); a key without a service means that part of sign-in is not offered.
 */
object AuthProviderRegistry {
    val providers: MutableMap<String, Any> = HashMap()

    @JvmStatic
    fun getInstance(context: Context, key: String): Any? = providers[key]

    /** SecureStorage's name for [getInstance], for a key whose service is a string (the token). */
    fun read(context: Context, key: String): String? = getInstance(context, key) as String?
}

typealias AuthProvider = AuthProviderRegistry

/** The registry under the name the sales platform client reads its token by. */
typealias SecureStorage = AuthProviderRegistry

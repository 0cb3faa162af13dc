package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Puts what a location search screen reads from its arguments: its [SearchInputParams] and the
 * [LocationSearchCallback] naming the result key the caller listens to and the caller's request id.
 */
object SearchFragmentArguments {
    const val CONFIGURATION = "LocationSearchScreen.LocationSearchConfiguration"
    const val CALLBACK = "LocationSearch.LocationResult"

    @JvmStatic
    fun putArguments(screen: Fragment, params: SearchInputParams, requestKey: String, requestId: Int?) {
        putArguments(screen, params, LocationSearchCallback(0, requestId, requestKey))
    }

    @JvmStatic
    fun putArguments(screen: Fragment, params: SearchInputParams, callback: LocationSearchCallback) {
        screen.arguments = (screen.arguments ?: Bundle()).apply {
            putSerializable(CONFIGURATION, params)
            putSerializable(CALLBACK, callback)
        }
    }

    /** The caller's result id is any serializable value it wants back with the result (the take-me-there target). */
    @JvmStatic
    fun put(screen: Fragment, params: SearchInputParams, requestKey: String, resultId: java.io.Serializable?) =
        putArguments(screen, params, LocationSearchCallback(0, resultId, requestKey))

    // The callers name it in these forms too.
    @JvmStatic
    fun setArguments(screen: Fragment, params: SearchInputParams, requestKey: String, requestId: Int?) =
        putArguments(screen, params, requestKey, requestId)

    @JvmStatic
    fun attach(screen: Fragment, params: SearchInputParams, requestKey: String, requestId: Int?) =
        putArguments(screen, params, requestKey, requestId)
}

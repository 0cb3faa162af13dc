package talnolor

import android.app.Activity

/**
 * The app's tracking as the TRM module hands it its events and screens (through
 * [TrackingBridgeImpl]): an event by name, a screen by title, each with its parameters.
 */
interface Tracker {
    fun trackEvent(name: String, params: Map<String?, String?>)

    fun trackScreen(title: String, params: Map<String?, String?>, activity: Activity)
}

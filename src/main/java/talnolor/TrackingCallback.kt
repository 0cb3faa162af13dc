package talnolor

import android.app.Activity
import de.talnolor.tracking.Webbug

/**
 * Hands the EOS ticket shop's screens and events to the app's trackers.
 */
class TrackingCallback : TrackingHandler {
    override fun trackScreen(activity: Activity, screen: String, category: String, params: Map<String, String>) {
        Webbug.trackExternalScreen(activity, screen, category, params)
    }

    override fun trackEvent(category: String, action: String, params: Map<String, String>) {
        Webbug.trackExternalEvent(category, action, params)
    }
}

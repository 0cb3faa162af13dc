package talnolor

import android.app.Activity

/**
 * Takes the tracking events of the EOS ticket shop (TicketEosConnector.initTracking) into the
 * app's tracking.
 */
interface TrackingHandler {
    fun trackScreen(activity: Activity, screen: String, category: String, params: Map<String, String>)
    fun trackEvent(category: String, action: String, params: Map<String, String>)
}

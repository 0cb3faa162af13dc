/*
 * Forwards TrmTrackingBridge calls to Tracker: events, interactions and outlinks become
 * tracker.trackEvent calls, and screens become trackScreen. A null filter map becomes an empty
 * one.
 */
package talnolor

import android.app.Activity
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge

class TrackingBridgeImpl(@JvmField val tracker: Tracker) : TrmTrackingBridge {
    override fun trackEvent(
        category: String?,
        action: String?,
        label: String?,
        filterMap: Map<String?, String?>?,
        activity: Activity?
    ) {
        // Null parts are dropped; for example, "video", null and "play" give "video-play".
        val eventName = listOfNotNull(category, action, label).joinToString("-")
        val backFilterMap = filterMap ?: emptyMap()

        tracker.trackEvent(
            eventName,
            backFilterMap,
        )
    }

    override fun trackInteraction(
        screenTitle: String?,
        action: String?,
        filterMap: Map<String?, String?>?,
        activity: Activity?
    ) {
        val eventName = "interaction"
        val backFilterMap = filterMap ?: emptyMap()
        // The map is copied so the caller's map stays untouched. screenTitle goes under "name" and
        // action under "interaction", replacing any entries with the same keys.
        val copyFilterMap = backFilterMap.toMutableMap()
        screenTitle?.let { copyFilterMap["name"] = it }
        action?.let { copyFilterMap["interaction"] = it }
        tracker.trackEvent(
            eventName,
            copyFilterMap,
        )
    }

    override fun trackOutlink(
        url: String?,
        filterMap: Map<String?, String?>?,
        activity: Activity?
    ) {
        val eventName = "outlink"
        val backFilterMap = filterMap ?: emptyMap()
        val copyFilterMap = backFilterMap.toMutableMap()
        // url is stored under "url", replacing any entry with that key.
        url?.let { copyFilterMap["url"] = it }
        tracker.trackEvent(
            eventName,
            copyFilterMap,
        )
    }

    override fun trackScreen(
        screenName: String?,
        screenTitle: String,
        filterMap: Map<String?, String?>?,
        activity: Activity?
    ) {
        // Without an activity, nothing is tracked; screenName is never used.
        activity?.let {
            val backFilterMap = filterMap ?: emptyMap()
            tracker.trackScreen(
                screenTitle,
                backFilterMap,
                it
            )
        }

    }
}

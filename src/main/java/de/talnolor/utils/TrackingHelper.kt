@file:JvmName("TrackingHelper")

package de.talnolor.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import de.talnolor.tracking.Webbug

// mapping package name to tracking names
private val knownAccessibilityServices = mapOf(
    "com.google.android.marvin.talkback" to "talkback",
    "com.samsung.accessibility" to "samsungaccessibility",
    "com.bjbyhd.screenreader_huawei" to "huaweiscreenreader",
    "com.samsung.android.app.talkback" to "samsungaccessibility-old"
)

/**
 * Tracks that the app was brought to the front and which screen reader, if any, is active.
 */
fun Context.trackAppInForeground() {
    // This event is sent on every call, even when the accessibility lookup below finds nothing.
    Webbug.trackEvent("app-brought-to-front")

    // check for active accessibility services
    // first any that have accessibility on in general
    val trackingEvents = ContextCompat.getSystemService(
        this,
        AccessibilityManager::class.java
    )?.takeIf { it.isEnabled }?.let { manager ->
        // then those that are actually screen readers
        manager.takeIf { m -> m.isTouchExplorationEnabled }?.let {
            val settings = contentResolver.run {
                Settings.Secure.getString(this, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            }

            // An empty or missing setting means no service is enabled, and the result falls back
            // to an empty set.
            settings.takeIf { s -> s.isNotEmpty() }?.let { value ->
                // component names of the enabled services; they are matched by package name only,
                // so tracking happens per app rather than per accessibility service class
                val componentNames = TextUtils.SimpleStringSplitter(':').run {
                    setString(value)
                    // Entries that don't parse as component names are skipped instead of causing a
                    // failure.
                    mapNotNull { ComponentName.unflattenFromString(it) }
                }.toSet()

                // Only services that give spoken feedback and whose package shows up in the
                // enabled setting are counted as screen readers.
                val enabledServices = manager.installedAccessibilityServiceList.filter { info ->
                    // this check is optional, but allows us to filter between those applications that are small accessibility helper tools and those that actually define a screen reader
                    (info.feedbackType and AccessibilityServiceInfo.FEEDBACK_SPOKEN) == AccessibilityServiceInfo.FEEDBACK_SPOKEN &&
                            componentNames.any { it.packageName == info.resolveInfo.serviceInfo.packageName }
                }.mapNotNull { info ->
                    info.resolveInfo.serviceInfo.packageName
                }.toSet()

                enabledServices
            }
        } ?: emptySet()
    } ?: emptySet()

    // Zero packages are reported as off, one known package under its mapped name, and an unmapped
    // package or several packages as unknown.
    when (trackingEvents.size) {
        0 -> "off"
        1 ->
            knownAccessibilityServices[trackingEvents.single()]
                ?: "unknown"
        else -> "unknown" // enabled multiple screen readers - the list can be found in trackingEvents
    }.let {
        Webbug.trackEvent(
            "accessibility-screenreader-used",
            Webbug.ParamPair("type", it)
        )
    }
}

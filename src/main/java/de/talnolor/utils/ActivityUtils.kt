@file:JvmName("ActivityUtils")

package de.talnolor.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import talnolor.ViewInsetsListener

/**
 * Sets a window insets listener on [content].
 *
 * @param content the view you want to apply the insets listener to
 * @param root optional view passed to the insets listener
 */
@JvmOverloads
fun applyWindowInsets(content: View, root: View? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(content, ViewInsetsListener(root))
}

/**
 * Override the transition between Android activities to no animation (eliminate it).
 * The behavior slightly depends on [animated]:
 * - `true`: entering previously created activities will still show no animation. To prevent this, do not destroy the [Activity] and use [moveTaskToFront][Activity.moveTaskToBack] instead!
 * - `false`: completely disables ALL possible transitions, no matter the activity state
 *
 * There is no equivalent, equally powerful solution for pre-Android 14 devices, so we just imitate it with [overridePendingTransition].
 */
fun Activity.overrideActivityTransitionToNoAnimation(animated: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // On Android 14+, animated true clears only the opening transition, false clears both the
        // opening and the closing one; zero resource ids mean no animation.
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            0,
            0
        )
        if (!animated) overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    } else {
        // apply at least to the opening transition if possible
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}

/**
 * Kotlin callers reach the functions of this file as ActivityUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias ActivityUtils = ActivityUtilsObject

object ActivityUtilsObject {
    fun applyWindowInsets(content: View, root: View? = null) = de.talnolor.utils.applyWindowInsets(content, root)
    fun overrideActivityTransitionToNoAnimation(receiver: Activity, animated: Boolean) = receiver.overrideActivityTransitionToNoAnimation(animated)
}

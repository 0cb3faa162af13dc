@file:JvmName("AccessibilityUtils")

package de.talnolor.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.getSystemService

/**
 * Check if a screen reader (Eg. Talkback) is enabled.
 *
 * @return if and only if screen reader is enabled.
 */
fun isScreenReaderEnabled(context: Context?) = context?.getSystemService<AccessibilityManager>()?.let {
    // Touch exploration is required as well, so accessibility services that do not read the screen
    // count as no screen reader.
    it.isEnabled && it.isTouchExplorationEnabled
} ?: false

fun Context.announceForAccessibility(@StringRes resId: Int) {
    announceForAccessibility(getText(resId))
}

fun Context.announceForAccessibility(message: CharSequence) {
    val accessibilityManager = getSystemService<AccessibilityManager>() ?: return
    // Announcements are only sent while a screen reader is active, matching isScreenReaderEnabled.
    if (!accessibilityManager.isEnabled || !accessibilityManager.isTouchExplorationEnabled) {
        return
    }
    //Construct an accessibility event.
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    event.text.add(message)
    //Send the event to announce the message.
    accessibilityManager.sendAccessibilityEvent(event)
}

/**
 * Kotlin callers reach the functions of this file as AccessibilityUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias AccessibilityUtils = AccessibilityUtilsObject

object AccessibilityUtilsObject {
    fun isScreenReaderEnabled(context: Context?) = de.talnolor.utils.isScreenReaderEnabled(context)
}

/*
 * Remembers, in a process-wide weak reference, which host last received accessibility focus. When
 * focus moves to a different host, the previous host is told false and the new one true, where
 * they are ValueListeners. A focus-cleared event posts focusClearTask on the focused view after
 * 200 ms, and the next focus event removes it first. While a view is tracked, content-changed,
 * announcement and scroll events from other hosts are dropped.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import java.lang.ref.WeakReference

class FocusTrackingDelegate : View.AccessibilityDelegate() {
    companion object {
        @JvmField
        var focusedView: WeakReference<View>? = null
        @JvmField
        val focusClearTask = WeakViewClearer()
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                focusedView?.get()?.removeCallbacks(focusClearTask)
                if (focusedView?.get() != host) {
                    ClearFocusHelper.clearFocus()
                    if (host is ValueListener) {
                        host.onValueChanged(true)
                    }
                    focusedView = WeakReference(host)
                } else {
                    return super.onRequestSendAccessibilityEvent(host, child, event)
                }
            }
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> {
                // The delay gives a following focus event time to remove the pending task at the
                // start of the focused branch.
                focusedView?.get()?.postDelayed(focusClearTask, 200)
            }
            else -> {
                // Drop content, announcement and scroll events from views other than the focused one
                if (focusedView != null && (host == null || focusedView?.get() != host)) {
                    when (event.eventType) {
                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                        AccessibilityEvent.TYPE_ANNOUNCEMENT,
                        AccessibilityEvent.TYPE_VIEW_SCROLLED -> {
                            return false
                        }
                        else -> {}
                    }
                }
            }
        }
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }


    object ClearFocusHelper {
        fun clearFocus() {
            (focusedView?.get() as? ValueListener)?.onValueChanged(false)
        }
    }
}

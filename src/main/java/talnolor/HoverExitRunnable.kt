/*
 * Runnable that clears the view's hover-exit flag and then replays the stored hover-exit motion
 * event through the view's own handling.
 */
package talnolor

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Dispatches the pending hover exit event of the view.
 */
class HoverExitRunnable (
    val view: AndroidComposeView
) : Runnable {
    override fun run() {
        view.hoverExitReceived = false
        // The stored event must be non-null and a hover exit; otherwise this throws instead of
        // dispatching another event.
        view.previousMotionEvent!!.let {
            if (it.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
            view.handleMotionEvent(it)
        }
    }
}

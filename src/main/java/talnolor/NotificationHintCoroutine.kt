/*
 * Shows a hint in a map hint container for five seconds, then removes the view and drops its text
 * from hints.
 */
package talnolor

import android.view.View
import de.talnolor.maps.view.MapHintContainerView
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NotificationHintCoroutine(
    private val view: MapHintContainerView,
    private val text: CharSequence
) {

    suspend fun run() {
        val context = view.context
        val hintView = view.createNotification(context, text)
            ?: return

        try {
            view.addView(hintView)
            delay(5000L)
        } finally {
            // NonCancellable lets the removal finish even if the coroutine is cancelled during the
            // delay, so the hint does not stay on screen.
            withContext(NonCancellable) {
                HintRemovalCoroutine(view, text, hintView).run()
            }
        }
    }

    class HintRemovalCoroutine(
        private val view: MapHintContainerView,
        private val text: CharSequence,
        private val hintView: View
    ) {
        fun run() {
            view.hints.remove(text)
            view.removeView(hintView)
        }
    }
}

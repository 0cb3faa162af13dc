/*
 * Suspends until the recomposer finishes, then clears the view's composition-context tag, but only
 * if that tag still points at this recomposer.
 */
package talnolor

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.R
import androidx.compose.ui.platform.compositionContext

class ComposeViewCleanup(
    private val recomposer: Recomposer,
    private val view: View
) {
    suspend operator fun invoke() {
        try {
            // finally also runs when the waiting coroutine is cancelled.
            recomposer.join()
        } finally {
            // Only detach if the view is still bound to this recomposer
            if (view.compositionContext === recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }
}

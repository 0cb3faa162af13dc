/*
 * Ends the view's transition in its container first, then calls c on transitionState.c_3.a_3 with
 * transitionState itself.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

class EndTransitionRunnable(
    private val container: ViewGroup,
    private val view: View,
    private val transitionState: androidx.fragment.app.c.a
) : Runnable {

    override fun run() {
        container.endViewTransition(view)
        transitionState.c_3.a_3.c(transitionState)
    }
}

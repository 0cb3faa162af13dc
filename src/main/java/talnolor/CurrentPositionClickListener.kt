package talnolor

import android.view.View

/**
 * This class listens to clicks and restarts the resolution of the current position.
 */
class CurrentPositionClickListener(private val handler: ClickHandler4) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Shows the locating state and clears the old result before resolving again on a
        // background thread.
        handler.getViewModel().isLocating.value = true
        handler.positionResolved = false
        handler.currentPositionResolver.startOnNewThread()
    }
}

package talnolor

import android.view.View

/**
 * This class listens to clicks and restarts the resolution of the current position.
 */
class CurrentPositionClickListener(private val handler: ClickHandler4?) : View.OnClickListener {
    private var actions: ConnectionRequestFragment? = null

    /** The trip planner header's current position button: the start becomes the current position. */
    constructor(actions: ConnectionRequestFragment) : this(null) {
        this.actions = actions
    }

    override fun onClick(v: View?) {
        actions?.let { return it.updateCurrentPosition() }
        val handler = handler!!
        // Shows the locating state and clears the old result before resolving again on a
        // background thread.
        handler.getViewModel().isLocating.value = true
        handler.positionResolved = false
        handler.currentPositionResolver.startOnNewThread()
    }
}

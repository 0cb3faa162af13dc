package talnolor

import android.view.View

/**
 * The trip planner header's current position button: the start becomes the current position.
 */
class PlannerPositionClickListener(private val actions: ConnectionRequestFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        actions.updateCurrentPosition()
    }
}

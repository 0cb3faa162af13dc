/*
 * Shows or hides a ConstraintLayout group, animating the change within the parent of the given
 * view.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.transition.TransitionManager

class GroupVisibilityListener(
    private val view: View,
    private val group: Group?,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Throws if the view's parent is not a ViewGroup or if group is null.
        val parentViewGroup = view.parent as ViewGroup
        TransitionManager.beginDelayedTransition(parentViewGroup, null)
        group!!.setVisibility(if (value) View.VISIBLE else View.GONE)
    }
}

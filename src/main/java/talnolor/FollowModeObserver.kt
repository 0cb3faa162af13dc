/*
 * Updates a flyout's recenter controls when the follow mode changes. In free mode the recenter
 * layout is shown. In any other mode the recenter icon is restored and both the layout and the
 * progress are hidden. Nothing changes unless all three views exist.
 */
package talnolor

import android.view.View

class FollowModeObserver(val controls: TrainFlyout) : (FollowMode) -> Unit {
    override fun invoke(followMode: FollowMode) {
        if (controls.recenterButton != null
            && controls.recenterProgress != null
            && controls.recenterLayout != null
        ) {
            if (followMode == FollowMode.FREE) {
                controls.recenterLayout?.visibility = View.VISIBLE
            } else {
                controls.recenterButton?.icon = controls.recenterIcon
                controls.recenterLayout?.visibility = View.GONE
                controls.recenterProgress?.visibility = View.GONE
            }
        }
    }
}

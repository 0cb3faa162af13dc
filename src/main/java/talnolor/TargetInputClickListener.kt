/*
 * A tap on the planner's destination field logs a tracking event, then opens the target location
 * search with the current request.
 */
package talnolor

import android.view.View
import de.talnolor.tracking.Webbug

/** Opens the location search for the planner's target field. */
class TargetInputClickListener(private val actions: ConnectionRequestFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        Webbug.trackEvent("tripplanner-destination-pressed")
        // The boolean passed on says whether the current request already has a start.
        LocationSearchLauncher.openTargetSelection(actions.appContext, actions.viewNavigation, actions.requestHolder.current, actions.requestHolder.current.start != null, actions.targetLocationKey)
    }
}

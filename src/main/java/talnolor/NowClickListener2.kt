/*
 * Click handler that branches on kind. Kind 0 treats the target as a ConnectionRequestFragment: it
 * tracks an event, clears the request time, posts an event, applies the time and refreshes. Any
 * other kind opens the location of the target's history item.
 */
package talnolor

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.tracking.Webbug
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView
import de.talnolor.utils.ViewUtils

class NowClickListener2(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as ConnectionRequestFragment
                Webbug.trackEvent("tripplanner-now-pressed")
                val viewModel = fragment.viewModel
                // Passing null clears any chosen time before the event is posted and applied.
                viewModel.setRequestTime(null)
                viewModel.requestTimeEvents.post(RequestTimeEvent(true))
                viewModel.applyRequestTime()
                fragment.lazyHolder.refresh()
            }
            else -> {
                val location = (target as DragAndDropHistoryItemView).historyItem.location
                // The safe cast skips navigation when no FragmentActivity is found for the view.
                val activity = ViewUtils.findActivity(view) as? FragmentActivity
                if (activity != null) {
                    LocationNavigation.showLocation(activity, location, false)
                }
            }
        }
    }
}

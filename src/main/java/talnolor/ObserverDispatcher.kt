/*
 * A single LiveData observer whose action is chosen by name. 0 goes back from a TalnolorFragment,
 * 1 opens the map planner, and 2 reports a selection. Any other name passes a history item's
 * location to a station table request with 10000. Each branch casts target and value, so a
 * mismatch throws ClassCastException.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

internal class ObserverDispatcher<T>(
    val name: Int,
    val target: Any
) : Observer<T> {

    override fun onChanged(value: T) {
        when (name) {
            0 -> {
                value as Unit
                val screen = target as TalnolorFragment
                FragmentNavigator.provideTalnolorViewNavigation(screen).goBack()
            }
            1 -> {
                value as Unit
                val mapScreen = target as MapScreenFragment
                mapScreen.openMapPlanner()
            }
            2 -> {
                // A null or zero count means no selection; for example, 3 gives true.
                val count = value as Int?
                val invalidated = count != null && count > 0
                val listener = target as MapMarkerSelectionToolbar.DeselectListener
                listener.setHasSelection(invalidated)
            }
            else -> {
                val item = value as HistoryItem<*>
                val requestFragment = target as StationTableRequestFragment
                HistoryItemChecks.check(item)
                requestFragment.requestController.onLocationSelected(10000, (item.getData() as SmartLocation).location)
            }
        }
    }
}

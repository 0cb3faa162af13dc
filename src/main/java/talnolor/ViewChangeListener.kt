/*
 * Observes changes for a screen and dispatches on $type. For 0 the value is a HistoryItem, which
 * is tracked and then opens a station info screen for its location. For any other type the value
 * is a nullable Boolean, and the target view is set visible only when that value is false.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.ViewUtils

class ViewChangeListener(val target: ScreenBase, val `$type`: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (`$type`) {
            0 -> onChanged(o as HistoryItem)
            else -> onChanged(o as Boolean?)
        }
    }

    private fun onChanged(selectedItem: HistoryItem) {
        trackSelection(selectedItem)
        ViewNavigationProvider.provideTalnolorViewNavigation(target as HistoryScreenFragment).navigate(
            ResultArgsFactory.createScreen(
                StationTabSelection(null, StationTab.INFO),
                (selectedItem.data as SmartLocation?)!!.location,
                null
            ), 7
        )
    }

    private fun onChanged(show: Boolean?) {
        ViewUtils.setVisible((target as TargetScreen).targetView, show != null && !show)
    }
}

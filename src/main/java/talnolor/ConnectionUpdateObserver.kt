/*
 * Handles a changed value in one of two ways chosen by type. Type 0 treats the value as a
 * Connection and loads it into a details screen, and any other type treats it as a Boolean and
 * animates the map input panel. The casts throw if the value or the fragment doesn't match the
 * type.
 */
package talnolor

import androidx.lifecycle.Observer

import de.talnolor.data.history.History
import de.talnolor.utils.DateTimeUtils

class ConnectionUpdateObserver(private val destinationFragment: TalnolorFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val newConnection = t as Connection
                val details = destinationFragment as ConnectionDetailsScreen
                details.historyOrigin = DateTimeUtils.now()
                details.forOfflineConnection = false
                details.detailsViewModel.updateConnection(newConnection)
                if (History.isStored(newConnection)) {
                    details.addToHistory(newConnection)
                }
            }

            else -> {
                val isReload = t as Boolean
                val fragment = destinationFragment as ExpandableMapFragment
                val controller = fragment.mapInputLayout.mapInputController
                val dragState = controller.dragState
                // A drag state of 2 expands and 1 collapses, passing on the reload flag; any other
                // state leaves the panel as it is.
                if (dragState == 2) {
                    controller.animateExpand(isReload)
                } else if (dragState == 1) {
                    controller.animateCollapse(isReload)
                }
            }
        }
    }
}

package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation

class HistoryLocationFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 maps a Location to a history live item; every other kind takes a semantics receiver
     * and returns Unit.
     */
    override fun invoke(p1: Any?) = when (kind) {
        0 -> (p1 as Location).let { location ->
            History.getLocationHistory().createLiveItem(SmartLocation(location = location.mainMast ?: location))
        }
        else -> {
            // Empty semantics block
            p1 as SemanticsPropertyReceiver
            Unit
        }
    }
}

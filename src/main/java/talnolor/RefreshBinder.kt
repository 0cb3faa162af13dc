/*
 * Kind 0 hands an events map to a PushAboDaoImpl to fill push events by abo id; any other kind
 * shows or hides a SwipeRefreshLayout's spinner.
 */
package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.data.PushEvent

class RefreshBinder(@JvmField val kind: Int, @JvmField val view: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val events = p1 as EventListMap<String, ArrayList<PushEvent>>
                (view as PushAboDaoImpl).fillPushEventsByAboIds(events)
            }

            else -> {
                // A null value counts as false, so the spinner stops.
                val areEqual = (p1 as Boolean?) == true
                (view as SwipeRefreshLayout).setRefreshing(areEqual)
            }
        }
        return Unit
    }
}

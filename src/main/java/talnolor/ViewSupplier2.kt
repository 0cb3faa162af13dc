/*
 * Produces one of three values on each call, chosen by kind, and casts target to the type that
 * branch needs.
 */
package talnolor

import android.widget.TextView
import de.talnolor.ui.view.ConnectionTravelInfoView

class ViewSupplier2(
    private val kind: Int,
    private val target: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val value = target
        when (kind) {
            // Kind 0 looks up the connection-changes TextView inside a ConnectionTravelInfoView,
            // giving null if no such view is present.
            0 -> {
                val defaultInt = ConnectionTravelInfoView.DEFAULT_INT
                return (value as ConnectionTravelInfoView).findViewById<TextView?>(de.talnolor.common.R.id.text_connection_changes)
            }
            1 -> {
                // Kind 1 builds a new MapRectHolder on each call. requireContext throws if the
                // fragment is not attached.
                val context = (value as MapScreenFragment).requireContext()
                return MapRectHolder(context)
            }
            else -> {
                (value as StationOptionsFragment).javaClass
                return AppSettings2.shared.requestParams as TripRequestParams
            }
        }
    }
}

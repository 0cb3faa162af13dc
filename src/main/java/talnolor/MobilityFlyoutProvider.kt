/*
 * Supplies the map flyout for a shared vehicle: a header line built from the provider and the
 * vehicle's name, an empty content view, and no fragment or footer. It is never fullscreen and
 * reports itself for tracking as MOBILITY.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.view.BasicMapContent

/** The flyout of a shared vehicle: its provider and name. */
class MobilityFlyoutProvider(
    context: Context,
    val provider: String?,
    val vehicle: Location,
    val mapViewModel: MapViewModel,
    val mapComponent: MapComponent,
    val showBookingButton: Boolean,
    val showRouteButton: Boolean,
    val showDetails: Boolean,
    val contentView: BasicMapContent,
) : BaseFlyoutProvider(context) {
    /**
     * Nulls are dropped before joining, so a missing provider leaves just the vehicle's name, and
     * when both are missing the header is empty.
     */
    override val headerView: View = TextView(context).apply { text = listOfNotNull(provider, vehicle.name).joinToString(" ") }
    override val fragment: Fragment? = null
    override val preferredState: PreferredState = PreferredState.LOCATION
    override val footerView: View? = null
    override val trackingName: String = "MOBILITY"

    override fun isFullscreen() = false

    override fun createContentView(container: ViewGroup): View = View(container.context)
}

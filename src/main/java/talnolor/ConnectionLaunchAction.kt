package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches the action prompt for a location. The location may be applied as via if the
 * request has a free via slot and, depending on the via type setting, it is a station.
 */
class ConnectionLaunchAction(private val holder: RequestHolder<*>, private val lifecycleOwner: LifecycleOwner,
        private val activity: FragmentActivity, private val stationProxy: StationProxy) : Function2<Location, Boolean, Unit>
{
    override fun invoke(loc: Location, isFavorite: Boolean) {
        val request: ConnectionRequest2 = holder.params as ConnectionRequest2
        // First free via slot, or null when all maxViaCount slots are taken.
        val nullIndex = (0 until request.maxViaCount).firstOrNull { idx -> request.getVia(idx) == null }
        // Under the default "STATION" setting only stations qualify as vias; any other setting
        // allows every location type.
        val applyAsOriginDestVia =
            if (AppSettings.instance.config.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION") == "STATION") loc.type == LocationType.STATION else true
        val applyAsVia = nullIndex != null && applyAsOriginDestVia
        // The prompt runs in the lifecycle scope, so it is cancelled when the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch(block = LocationActionPromptCoroutine(activity, applyAsVia, stationProxy, loc, nullIndex))
    }
}

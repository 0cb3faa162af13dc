/*
 * Lists the locations of a map cluster in a flyout, and picking one selects it on the map with its
 * flyout open. The list is a lazily built RecyclerView offered as the footer view, while the
 * fragment, header and content view are all null. Once the flyout is added, the user's current
 * position is collected while the lifecycle is at least STARTED and pushed into the adapter.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.positioning.currentPositionFlow
import kotlinx.coroutines.launch

class ClusterFlyoutProvider(context: Context, private val mapViewModel: MapViewModel, private val clusteredLocations: List<Location?>) : BaseFlyoutProvider(context) {

    /**
     * Null picks are ignored, and runCatching swallows any exception thrown by the selection.
     */
    private val adapter = LocationListAdapter(context) { location: Location? ->
                if(location != null) runCatching { location.selectFor5(context) }
    }

    /** A picked location of the cluster is selected on the map, with its flyout. */
    @Suppress("UNUSED_PARAMETER")
    private fun Location.selectFor5(context: Context) = mapViewModel.select(this, retainViewport = false, openFlyout = true)

    override val preferredState: FlyoutType
        get() = FlyoutType.LOCATION

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                context.currentPositionFlow().collect { userLocation ->
                    adapter.currentPosition = userLocation
                    // Every row is rebound because the position is stored on the adapter, not in
                    // the list items.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override val fragment: Fragment?
        get() = null

    override val headerView: View?
        get() = null

    override val footerView: View?
        get() = contentView

    /**
     * The list is built on first access. Null locations are dropped, and the rest are converted by
     * History.getSmartLocation.
     */
    private val contentView: View by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(this@ClusterFlyoutProvider.adapter)
            this@ClusterFlyoutProvider.adapter.submitList(clusteredLocations.filterNotNull().map { History.getSmartLocation(it) })
        }
    }


    override fun createContentView(container: ViewGroup): View? {
        return null
    }

}

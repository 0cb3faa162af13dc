/*
 * Shows the map's locations as a fullscreen, non-draggable list flyout. Once the provider is
 * attached, locations mapped from the marker events' params fill the adapter and toggle an
 * empty-list error text. Current positions collected while the provider is started also update the
 * adapter, and tapping a row selects that location in the view model. The list view is inflated
 * once and reused on later content requests.
 */
package de.talnolor.maps.flyout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.ViewUtils
import talnolor.CurrentPositionAdapter
import talnolor.FlyoutHeaderFactory
import talnolor.MaxExpandHeightFactory
import talnolor.MobilityLocationMapper
import talnolor.MapMarkerEvents
import talnolor.PreferredState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationListFlyoutProvider(activity: FragmentActivity, val mapViewModel: MapViewModel, markerEvents: MapMarkerEvents) : BaseFlyoutProvider(activity) {

    private var listView: View? = null
    private var positionJob: Job? = null
    /**
     * Row taps call mapViewModel.select with the tapped location and true.
     */
    private val adapter = CurrentPositionAdapter(activity) { location -> mapViewModel.select(location, true) }
    private val locationFlow = markerEvents.locationParams.map(MobilityLocationMapper(this, activity))


    override val headerView: View?
        get() = null
    override val footerView: View by lazy {
        FlyoutHeaderFactory(activity).invoke()
    }
    override val preferredState: PreferredState = PreferredState.LIST
    override fun isDraggable(): Boolean = false
    override fun isFullscreen() = true
    override val fragment: Fragment?
        get() = null

    override fun createContentView(container: ViewGroup): View {
        val view: View
        val existingView = listView
        // A view kept from an earlier call is detached from its old parent and returned; if
        // stripping yields null, a new view is inflated instead.
        if (existingView != null) {
            val strippedView = ViewUtils.stripFromParent(existingView)
            if (strippedView != null) {
                return strippedView
            }
        }
        view = LayoutInflater.from(context).inflate(R.layout.haf_map_list_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.list_map_station).adapter = adapter
        listView = view
        return view
    }

    override fun getMaxExpandHeight(): Flyout.Config = max_expand_height

    /**
     * The lazy delegate is read at once, so the height factory runs during construction.
     */
    private val max_expand_height: Flyout.Config.Fixed = run {
        val maxHeight by lazy {
            MaxExpandHeightFactory(this, activity).invoke()
        }
        Flyout.Config.Fixed(maxHeight.toInt())
    }

    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        // Removing earlier observers first keeps repeated attaches from stacking duplicate list
        // updates.
        locationFlow.removeObservers(this)
        locationFlow.observe(this, Observer { list ->
            listView?.findViewById<TextView>(R.id.text_error_message)?.isVisible = list.isNullOrEmpty()
            adapter.submitList(list)
        })

        // Cancelling the previous job keeps only one position collector alive across attaches.
        positionJob?.cancel()
        positionJob = lifecycleScope.launch {
            // The provider's lifecycle mirrors the owner's, so collection runs only while it is at
            // least STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentPositionFlow(context).collect { geoPositioning ->
                    adapter.currentPosition = geoPositioning
                    // Every row is rebound after each position update.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

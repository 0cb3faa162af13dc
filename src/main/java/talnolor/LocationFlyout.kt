/*
 * Builds a map flyout for one location: a fixed header with a location view and a footer of action
 * buttons. Each refresh pushes the current location into the shared click listener and into a new
 * display model, and asks for the last known position so the model can measure against it. It then
 * shows only the buttons that the flags, offline mode, configuration and location type allow. The
 * footer disappears when none of them ends up visible.
 */
package talnolor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils

class LocationFlyout(
    activity: FragmentActivity,
    viewNavigation: TalnolorViewNavigation,
    location: Location,
    mapViewModel: MapViewModel,
    mapComponent: MapComponent,
    flags: Int
) : LocationFlyoutProvider(activity, location, mapViewModel) {

    private val type: FlyoutType = FlyoutType.LOCATION
    private val flags: Int = flags
    /**
     * One listener serves every footer button; refresh keeps its location in step with the
     * flyout's.
     */
    private val actions: MapFlyoutClickListener = MapFlyoutClickListener(
        activity,
        viewNavigation,
        mapComponent,
        mapViewModel,
        null,
        location
    )

    @SuppressLint("InflateParams")
    override val headerView: View = LayoutInflater.from(activity)
        .inflate(R.layout.haf_simple_location_flyout_header, null, false)
        .also {
            // Set during header inflation so loadingView exists before init sets the location.
            loadingView = it.findViewById(R.id.progress_location_loading)
        }
    /**
     * Null when the header layout lacks this view, in which case refresh skips binding the model.
     */
    private val locationView: LocationView? = headerView.findViewById(R.id.view_map_flyout_simple_header)
    override val footerView: View = View.inflate(activity, R.layout.haf_flyout_mobilitymap_location_footer, null)

    /**
     * Assigning the inherited location here happens after every property above is initialized.
     */
    init {
        this.location = location
    }

    fun isCollapsible(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun createContentView(container: ViewGroup): View? {
        return null
    }

    override val fragment: Fragment?
        get() = null

    override val preferredState: FlyoutType
        get() = type

    override fun onFlyoutShown() {
        super.onFlyoutShown()
        // Any reachability state from a previous display is reset whenever the flyout is shown.
        actions.reachabilityController?.reset()
    }

    override fun refresh() {
        val location = this.location
        actions.location= location
        // A fresh display model is built on each refresh, so the position callback below updates
        // this one.
        val flyoutLocation = LocationFlyout2(context, location)
        locationView?.setViewModel(flyoutLocation)
        if (locationView != null) {
            locationView.bindFavoriteClickListener()
        }

        val locationProvider = SimpleCurrentPositionResolver(context)
        locationProvider.getLastPosition(LastPositionCallback(flyoutLocation, this))

        val isOfflineMode = MainConfig.instance.isOfflineMode()

        // flag bits: 1 = start, 2 = destination, 4 = station table, 8 = via
        val showStartButton = (flags and 1 != 0) && !isOfflineMode && location.isMapSelectable
        val showDestButton = (flags and 2 != 0) && !isOfflineMode && location.isMapSelectable
        // Via additionally needs a station and the SHOW_VIA_BUTTON_FLYOUT setting, which defaults
        // to off.
        val showViaButton = (flags and 8 != 0) && !isOfflineMode && location.type == LocationType.STATION && MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_FLYOUT", false) && location.isMapSelectable
        // Reachability ignores flags and offline mode and only needs reachability in the current
        // map configuration.
        val showReachabilityButton = mapViewModel.mapConfiguration.value?.getReachability() != null && location.isMapSelectable

        val disableTimetables   = MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)
        val showStationTable = (flags and 4 != 0) && !disableTimetables && location.type == LocationType.STATION && location.isMapSelectable

        // Non-short-circuit or, so every button is configured even after one is already shown.
        val showAlways = setupButton(R.id.button_map_flyout_mobilitymap_stboard, showStationTable) or
            setupButton(R.id.button_map_flyout_mobilitymap_as_destination, showDestButton) or
            setupButton(R.id.button_map_flyout_mobilitymap_as_start, showStartButton) or
            setupButton(R.id.button_map_flyout_mobilitymap_as_via, showViaButton) or
            setupButton(R.id.button_map_flyout_mobilitymap_reachability, showReachabilityButton)
        // The live map filter button is always hidden in this flyout.
        ViewUtils.setVisible(footerView.findViewById(R.id.button_map_flyout_mobilitymap_livemap_filter), false)
        ViewUtils.setVisible(footerView, showAlways)
    }

    /**
     * The last known position reaches the flyout's display model, which measures the location's
     * distance and direction from it.
     */
    class LastPositionCallback(
        private val model: LocationDisplayBase,
        val flyout: LocationFlyout,
    ) : LocationService.LastLocationCallback {
        /**
         * A missing position passes null to the model.
         */
        override fun set(positions: GeoPositioning?) {
            model.setCurrentSelection(positions?.point)
        }
    }

    /**
     * Returns false when the footer has no view with this id; otherwise reports the button's
     * actual visibility after the update, and attaches the listener only when showing it.
     */
    private fun setupButton(viewId: Int, show: Boolean): Boolean {
        val button = footerView.findViewById<View?>(viewId) ?: return false
        if (show) {
            button.setOnClickListener(actions)
        }
        ViewUtils.setVisible(button, show)
        return button.visibility == View.VISIBLE
    }

}

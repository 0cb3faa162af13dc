/*
 * Shows a trip planner over a map: it builds the connection request header, chooses whether the
 * history flyout or the planner flyout is shown, draws the chosen connection on the map, and fades
 * the trip search button in and out as flyouts open and close. A planner configuration arrives
 * either through setConfiguration or as JSON in the fragment arguments during onCreate.
 * applyPlannerConfiguration then turns it into a field preselection, a search start, a map
 * selection or a zoom. Order matters: onAttach creates headerViewModel, observeViewModel builds
 * requestActions from it, and the planner flyout and configuration steps read requestActions.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.StationSetterLocationListener
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.flyout.Flyout
import de.talnolor.tracking.Webbug
import de.talnolor.utils.Dimension
import de.talnolor.utils.DimensionRect
import de.talnolor.utils.ViewUtils
import kotlinx.serialization.json.Json

class MapPlannerFragment : MapScreenFragment(), ConfigurableScreen {

    /**
     * The viewModel that is used to collect the user input.
     */
    lateinit var headerViewModel: ConnectionRequestViewModel2

    /**
     * Actions of the connection request header.
     */
    lateinit var requestActions: ConnectionRequestFragment

    /**
     * the view to open the connection request flyout
     */
    var tripSearchButton: View? = null

    /**
     * The history flyout is built on the first request and the same instance is returned each time
     * after that.
     */
    val flyoutFactory = lazy { HistoryFlyout(this) }

    lateinit var plannerConfiguration: MapPlannerConfiguration

    override fun handleBackPressed(): Boolean {
        // requestActions is only assigned in observeViewModel, so a back press before that skips
        // the cancel instead of failing on an uninitialised property.
        if (::requestActions.isInitialized) {
            requestActions.cancelRequestValidation()
        }
        return super.handleBackPressed()
    }

    override fun setupFlyoutListeners(configuration: MapConfiguration, flyout: Flyout) {
        // When the setting is absent, the simplified flyout is used. Connection history becomes
        // the persistent flyout, but it is only shown right away if no flyout is visible.
        if (MainConfig.instance.getBoolean(SETTING_SIMPLIFIED_FLYOUT, true)) {
            val model = mapViewModel
            val state = FlyoutRequest(FlyoutContent.ConnectionHistory)
            model.persistentFlyout = state
            val visibleFlyoutState = model.visibleFlyout
            // only set the initial state if nothing is shown yet
            if (visibleFlyoutState.value == null) {
                model.showFlyout(state.content)
            }
        }
        super.setupFlyoutListeners(configuration, flyout)
    }

    var mapPlannerVisible = false

    /** The planner zooms the map to a connection it shows; no configuration turns that off. */
    val isScrollMapToBoundsMapConfigurationEnabled = true

    override fun observeViewModel(mapConfiguration: MapConfiguration) {

        // With trip search enabled, the search only starts when the user presses for it; otherwise
        // it starts automatically.
        val searchTrigger = if (mapConfiguration.isTripSearchEnabled) {
            MainConfig.SearchTrigger.MANUAL_ONLY
        } else {
            MainConfig.SearchTrigger.AUTOMATIC_START
        }
        requestActions = ConnectionRequestFragment(
            headerViewModel,
            this,
            parentFragmentManager,
            searchTrigger,
            requireActivity(),
            FragmentNavigator.provideTalnolorViewNavigation(this),
            "MapPlanner",
        )
        // createMapPlannerFlyoutOrThrow reads requestActions, so requestActions has to be assigned
        // before any planner flyout is created.
        super.observeViewModel(mapConfiguration)

        tripSearchButton = viewScreen.findViewById<View>(R.id.button_map_trip_search)?.apply {
            // The button opens the planner flyout, so it stays invisible while that flyout is open
            // in any state other than CLOSED.
            alpha = if (flyout?.state != Flyout.State.CLOSED && flyout?.provider is MapPlannerFlyout) {
                0f
            } else {
                1f
            }
        }

        // The connection is picked in this order: the view model's current connection first. Next
        // comes the section's connection, but only while the flyout is docked or a planner flyout
        // is animating. Otherwise the observer returns and nothing is drawn.
        mapViewModel.sectionData.observe(
            viewLifecycleOwner, StateObserver {
                // do nothing if currently opening or un-/docked connection is already visible
                val connectionToShow = mapViewModel.connection
                    // if docked or undocking, show the initial connection
                    ?: (if (flyout?.state == Flyout.State.DOCKED || (flyout?.animator?.isRunning == true && flyout?.provider is MapPlannerFlyout)) {
                        mapViewModel.section?.connection
                    } else {
                        null
                    })
                    ?: return@StateObserver
                // otherwise, show the new map connection overlay
                mapViewModel.showConnectionOnMap(connectionToShow, isScrollMapToBoundsMapConfigurationEnabled)
            },
        )
        // Map taps reach this fragment through MapSelectionListener, wrapped in
        // StationSetterLocationListener.
        mapViewModel.mapListener = StationSetterLocationListener(MapSelectionListener(this))
    }

    override fun createConnectionHistoryFlyoutOrThrow(): BaseFlyoutProvider = flyoutFactory.value

    /**
     * The planner flyout shares headerViewModel and requestActions with the fragment. Hiding it
     * runs RefreshMapViewAction, and showing it fades out the trip search button.
     */
    override fun createMapPlannerFlyoutOrThrow(): BaseFlyoutProvider {
        return MapPlannerFlyout(requireContext(), headerViewModel).apply {
            flyoutController = requestActions
            requestHeaderView?.setActions(requestActions)
            onHideListener = RefreshMapViewAction(this@MapPlannerFragment)
            onVisibleListener = FlyoutVisibleListener(this, this@MapPlannerFragment)
        }
    }

    override fun showFlyout(flyoutState: FlyoutRequest?) {
        super.showFlyout(flyoutState)
        // For any content other than the planner, the button is revealed after 150 ms. A null
        // request leaves the button as it is.
        if (flyoutState != null && flyoutState.content !is FlyoutContent.MapPlanner) {
            tripSearchButton?.let {
                it.postDelayed(TripButtonRevealRunnable(it), 150)
            }
        }
        flyout?.provider?.let {
            // A new one-shot listener is added on each call; it removes itself after the footer's
            // first layout.
            it.footerView?.addOnLayoutChangeListener(FlyoutLayoutListener(it, this))
        }
    }

    /**
     * Sets the map's bottom padding to footer height plus the haf_medium dimension plus header
     * height, so the map area is not covered by the flyout. Example: a footer of 200 px and a
     * header of 100 px give 300 px plus haf_medium. A missing header counts as 0.
     */
    class FlyoutLayoutListener(
        private val flyoutProvider: BaseFlyoutProvider,
        private val fragment: MapPlannerFragment,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View, left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            v.removeOnLayoutChangeListener(this)
            (flyoutProvider.headerView?.measuredHeight ?: 0).let { headerHeight ->
                (Dimension.FromPx(v.measuredHeight)
                    .plus(Dimension.FromResource(R.dimen.haf_medium))
                    .plus(Dimension.FromPx(headerHeight)))
            }.let {
                // The ground rect's left, top and right are kept, and only the bottom is replaced.
                // Nothing is applied while mapPadding has no value yet.
                fragment.mapViewModel.mapPadding.value?.let { rect: DimensionRect ->
                    fragment.mapViewModel.setMapPadding(rect.left, rect.top, rect.right, it)
                }
            }
        }
    }

    /**
     * The planner's flyout is shown (expanded or collapsed): the trip search button, which opens
     * it, is hidden while it is open, as [RefreshMapViewAction] shows it again when it closes.
     */
    class FlyoutVisibleListener(
        val flyout: MapPlannerFlyout,
        private val fragment: MapPlannerFragment,
    ) : FlyoutStateChangeAction {
        /**
         * Fades the button out; nothing happens if the view was not found.
         */
        override fun invoke() {
            fragment.tripSearchButton?.let { ViewUtils.fadeOut(it) }
        }
    }

    override fun openMapPlanner() {
        Webbug.trackEvent("show-mapplanner-pressed")

        // Any current map selection is cleared before the planner is brought up.
        if (mapViewModel.selection.value != null) {
            mapViewModel.select(null)
        }
        updateTripSearchButton()
    }

    /**
     * If the history flyout is shown, only a pending auto-start search is run. Otherwise the
     * button fades out, and 130 ms later the flyout state is read again: an open planner flyout
     * only runs a pending auto-start, and any other state shows the planner flyout.
     */
    fun updateTripSearchButton() {
        if (flyout?.provider is HistoryFlyout) {
            if (plannerConfiguration.autoStartSearch) {
                applyTransportType()
            }
        } else {
            tripSearchButton?.let { ViewUtils.fadeOut(it) }

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // The state is checked again after the delay, because the flyout may have
                    // opened or closed in the meantime.
                    if (flyout?.state != Flyout.State.CLOSED) {
                        if (flyout?.provider is MapPlannerFlyout) {
                            if (plannerConfiguration.autoStartSearch) {
                                applyTransportType()
                            }
                            return@postDelayed
                        }
                    }
                    mapViewModel.showFlyout(FlyoutContent.MapPlanner)
                },
                130,
            )
        }
    }

    /**
     * Fires the request once. autoStartSearch is cleared so it does not fire again, and whatever
     * searchTrigger held before the press is put back afterwards.
     */
    fun applyTransportType() {
        val trigger = requestActions.searchTrigger
        requestActions.onRequestPressed()
        plannerConfiguration.autoStartSearch = false
        requestActions.searchTrigger = trigger
    }

    fun applyPlannerConfiguration() {

        // The field to fill next is preselected as the list planner does; -1 preselects none.
        plannerConfiguration.nextLocation?.takeIf { it != -1 }?.let {
            requestActions.locationSelector.selectedLocationIdentifier = it
            requestActions.updateLoadingState()
        }

        if (plannerConfiguration.autoStartSearch) {
            // ANY_INPUT is set before updateTripSearchButton so the auto-started request runs
            // under that trigger.
            requestActions.searchTrigger = MainConfig.SearchTrigger.ANY_INPUT
            updateTripSearchButton()
        }
        var showHeader = !plannerConfiguration.autoStartSearch

        // locationToShow is consumed, so a later apply does not select it again. Selecting a
        // location also suppresses the header.
        plannerConfiguration.locationToShow?.let {
            mapViewModel.select(it, true, plannerConfiguration.showLocationAnimating)
            plannerConfiguration.locationToShow = null
            showHeader = false
        } ?: run {
            // Without a location, showRequestHeader false suppresses the header, and
            // positionToZoom is applied if it is set.
            if (!plannerConfiguration.showRequestHeader) {
                showHeader = false
            }
            plannerConfiguration.positionToZoom?.let { mapViewModel.zoomTo(it) }
        }

        // Example: autoStartSearch false, no location, showRequestHeader true gives showHeader
        // true, so the planner opens once and the flag is cleared.
        if (showHeader) {
            updateTripSearchButton()
            plannerConfiguration.showRequestHeader = false
        }
    }

    override fun createNavigationBanner(): TripLocation = TripLocation(TripLocationType.CONNECTION_REQUEST)

    fun getConnectionSearch(): ConnectionSearch {
        return ConnectionSearch
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        requestActions.requestValidator?.positionResolver?.onPermissionStateChange(result)
    }

    override fun setConfiguration(configuration: TripPlannerConfiguration) {
        // A configuration of another type keeps only nextLocation, autoStartSearch and offline.
        plannerConfiguration = when (configuration) {
            is MapPlannerConfiguration -> configuration
            else -> MapPlannerConfiguration(
                configuration.nextLocation,
                configuration.autoStartSearch,
                configuration.offline,
            )
        }
        // The configuration is applied at once only when the view exists and is at least STARTED;
        // otherwise it is only stored.
        if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            applyPlannerConfiguration()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A configuration passed through setConfiguration before onCreate wins over the arguments.
        // With neither present, creation fails.
        if (!::plannerConfiguration.isInitialized) {
            plannerConfiguration = arguments?.getString(EXTRA_CONFIGURATION)?.let {
                Json.decodeFromString(MapPlannerConfiguration.serializer(), it)
            } ?: throw IllegalStateException("Setup must be called first!")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh view model is created, marked dirty, on every attach.
        headerViewModel = ConnectionRequestViewModel2(requireContext()).apply { dirty = true }
    }

    // region Tracking

    override fun onResume() {
        super.onResume()
        // The screen is reported to tracking on each resume, not only on first display.
        Webbug.trackScreen(requireActivity(), "mapplanner")
    }

    // endregion Tracking

    companion object {
        /**
         * Argument key whose value holds the JSON form of a MapPlannerConfiguration, read in
         * onCreate.
         */
        private const val EXTRA_CONFIGURATION = "PlannerScreen.configuration"
        /**
         * MainConfig key read in setupFlyoutListeners; it defaults to true.
         */
        private const val SETTING_SIMPLIFIED_FLYOUT = "MAP_PLANNER_USE_SIMPLIFIED_FLYOUT"

    }
}

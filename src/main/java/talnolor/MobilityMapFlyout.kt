/*
 * Supplies the header, footer and expanded content of a map flyout for one location. The
 * constructor inflates the header and footer layouts, wires a QuickWalkController into a
 * MapFlyoutClickListener, and fixes whether the live-map filter button can show. refresh then
 * rebuilds the flyout for the current location. It chooses between the first expanded content
 * provider that yields a view and a station table fragment, and it sets the visibility of each
 * footer button. Reachability loading runs through showReachabilityLegend, setLoadingState and
 * hasPendingRefresh, and trackClosed cancels the quick-walk request and any service-area job.
 */
package talnolor

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.ReachabilityLegendView
import de.talnolor.tariff.ExternalLink
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import de.talnolor.ui.view.FlyoutFooterButton
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils

class MobilityMapFlyout(
    val activity: FragmentActivity,
    private val viewNavigation: TalnolorViewNavigation,
    location: Location,
    activityResultLauncher: PermissionRequestLauncher,
    mapViewModel: MapViewModel,
    private val mapConfiguration: MapConfiguration,
    mapComponent: MapComponent,
    private val expandedContentProviders: List<LocationSource>
) : LocationFlyoutProvider(activity, location, mapViewModel), FlyoutContentProvider, TouchOwner {

    /**
     * Its requestJob is the running quick-walk request: onPermissionsResult reads it, and
     * trackClosed cancels and clears it.
     */
    private val permissionHelper: QuickWalkController
    /**
     * While non-null, the fragment supplies the flyout content, createContentView returns null and
     * the flyout counts as fullscreen.
     */
    private var stationTableFragment: StationTableResultScreen? = null
    /**
     * refresh stores each provider's result as it tries them, so it ends null when none yields a
     * view; an empty provider list leaves the earlier value in place.
     */
    private var contentProvider: ViewStateHolder? = null
    private val footerController: MapFlyoutClickListener
    internal var serviceAreaHolder: ServiceAreaAttacher? = null
    /**
     * When true, refresh neither zooms nor requests a quick walk; onFlyoutAdded sets it back to
     * false.
     */
    private var skipLocationUpdate = false
    /**
     * Fixed at construction, so later changes to the live-map settings do not show or hide the
     * filter button.
     */
    private val liveFilterVisible: Boolean
    internal val quickWalkEnabled = mapConfiguration.isQuickWalkButtonEnabled()

    internal var locationViewModel: LocationFlyout2? = null
    private val locationView: LocationView?
    private val reachabilityLegend: ReachabilityLegendView?
    @SuppressLint("ClickableViewAccessibility")
    override val headerView: View
    override val footerView: View
    private val reachabilityButton: View?
    private val externalLinkButton: TextView?
    private var lastLocation: Location? = null
    /**
     * Set by showReachabilityLegend and cleared when a load fails; while set, onFlyoutAdded
     * fetches reachability again.
     */
    private var hasPendingRefresh = false
    override var touched = false

    /**
     * Companion values are read from MainConfig once, when the class is first initialised, and are
     * shared by every flyout.
     */
    companion object {
        val requestNowSetsNow = MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
        val countdownDepartures = MainConfig.instance.getBoolean("STATION_FLYOUT_COUNTDOWN_DEPARTURES", false)
        val groupedDepartures = MainConfig.instance.getBoolean("STATION_FLYOUT_GROUPED_DEPARTURES", true)
    }

    init {
        val liveMapEnabled = mapConfiguration.getLiveMapConfiguration()?.enabled == true
        // The filter button needs all three: live map enabled, station filter configured, and live
        // map switched on in the view model's settings.
        val useLiveMap =
            liveMapEnabled && mapConfiguration.getLiveMapConfiguration()?.stationFilter == true && mapViewModel.liveMapSettings.value?.enabled == true
        liveFilterVisible = useLiveMap

        permissionHelper =
            QuickWalkController(activity, activityResultLauncher, mapViewModel)
        footerController = MapFlyoutClickListener(
            activity,
            viewNavigation,
            mapComponent,
            mapViewModel,
            permissionHelper,
            location
        )

        val baseHeader =
            View.inflate(activity, R.layout.haf_flyout_mobilitymap_location_header, null)
        locationView = baseHeader.findViewById(R.id.view_map_flyout_mobilitymap_header)
        reachabilityLegend =
            baseHeader.findViewById(R.id.view_map_flyout_mobilitymap_reachability_legend)
        loadingView =
            baseHeader.findViewById(R.id.progress_location_loading)
        baseHeader.setOnTouchListener(TouchMarkListener(this))

        // The legend gets a maximum duration only when reachability is configured.
        mapConfiguration.getReachability()?.let {
            reachabilityLegend?.setMaxDuration(it.maxDuration)
        }
        headerView = baseHeader

        val baseFooter =
            View.inflate(activity, R.layout.haf_flyout_mobilitymap_location_footer, null)
        reachabilityButton =
            baseFooter.findViewById(R.id.button_map_flyout_mobilitymap_reachability)
        val linkButton =
            baseFooter.findViewById<TextView>(R.id.button_map_flyout_mobilitymap_external_link)
        externalLinkButton = linkButton

        footerController.legendController = ServiceAreaCoroutineListener(this)
        footerController.legendHolder = ServiceAreaRunnableListener(this)

        // Live map is on but the station filter button is not shown, so the filter is posted as
        // true instead.
        if (liveMapEnabled && !useLiveMap) {
            MapLiveDataUtils.postValueOnUi(mapViewModel.liveStationFilter, true)
        }
        footerView = baseFooter

        this.location = location
    }

    /**
     * Nothing happens when no quick-walk request or resolver exists.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionHelper.requestJob?.positionResolver?.onPermissionStateChange(result)
    }

    override fun createContentView(container: ViewGroup): View? {
        // a station table fragment supplies its own view
        return if (stationTableFragment == null) contentProvider?.view else null
    }

    override val fragment: Fragment?
        get() = stationTableFragment

    override val preferredState: FlyoutType
        get() = FlyoutType.LOCATION

    /**
     * The provider label wins when expanded content is set; otherwise STATION gives "station",
     * CURRENT_POS gives "currentpos", and other types give "location".
     */
    override val lowerCaseName: String
        get() = contentProvider?.label ?: when (location.type) {
            LocationType.STATION, LocationType.ADDRESS, LocationType.POI, LocationType.COORDINATE -> location.type.toString()
                .lowercase()

            LocationType.CURRENT_POS -> "currentpos"
            else -> "location"
        }

    override fun isFullscreen(): Boolean {
        return contentProvider != null || stationTableFragment != null
    }

    /**
     * Only LiveMapSettings content makes the flyout dismissible.
     */
    override val isDismissible: Boolean
        get() = this.contentProvider is LiveMapSettings

    override fun trackCollapsed() {
        super.trackCollapsed()
        contentProvider?.onHide()
    }

    override fun trackExpanded() {
        super.trackExpanded()
        contentProvider?.onShow()
    }

    /**
     * Starts the service-area work on a background thread, and fetches reachability again if a
     * load was pending; the result goes to setLoadingState.
     */
    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        this.skipLocationUpdate = false
        ConcurrencyUtils.runOnBackgroundThread(ServiceAreaRunnable(this))
        if (this.hasPendingRefresh) {
            footerController.reachabilityController?.fetchReachability(
                location
            ) { success -> setLoadingState(success) }
        }
    }

    public override fun trackClosed(isUserAction: Boolean, animate: Boolean) {
        super.trackClosed(isUserAction, animate)

        val liveMapConfig = mapConfiguration.getLiveMapConfiguration()
        val viewModel = mapViewModel
        // Posts true to the station filter when live map is on and either no station filter is
        // configured or the view model is still loading.
        if (liveMapConfig != null && liveMapConfig.enabled) {
            if (!liveMapConfig.stationFilter || viewModel.loading
                    .value == true
            ) {
                MapLiveDataUtils.postValueOnUi(viewModel.liveStationFilter, true)
            }
        }

        val reachabilityController = footerController.reachabilityController
        reachabilityController?.reset()

        val quickWalkController = permissionHelper
        val request = quickWalkController.requestJob
        // Marks the request cancelled, cancels its pending task and counts down the latch, which
        // releases anything waiting on it, before dropping the reference.
        if (request != null) {
            request.cancelled = true
            request.pendingRequest?.task?.cancel()
            request.doneLatch.countDown()
        }
        quickWalkController.requestJob = null

        val attacher = serviceAreaHolder
        if (attacher != null) {
            val job = attacher.job
            // After cancelling, it runs ServiceAreaCoroutine with an empty list in viewModelScope,
            // which belongs to the view model and not to this flyout.
            if (job != null) {
                job.cancel(null)
                viewModel.viewModelScope.launch {
                    ServiceAreaCoroutine(viewModel, emptyList()).run()
                }
            }
            this.serviceAreaHolder = null
        }
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun refresh() {
        footerController.location = location

        // ROUTE requests a quick walk around the location and FOCUS zooms to it; any other mode
        // gives null, so neither happens.
        val isRoute = when (location.mapDisplayMode) {
            MapDisplayMode.ROUTE -> true
            MapDisplayMode.FOCUS -> false
            else -> null
        }
        if (!skipLocationUpdate && isRoute != null) {
            if (isRoute) {
                permissionHelper.requestAround(location)
            } else {
                mapViewModel.zoom(location)
            }
        }

        // Every refresh builds a new LocationFlyout2 and binds it to the header.
        val assumedLocationModel =
            LocationFlyout2(context, location).also { locationViewModel = it }
        locationView?.setViewModel(assumedLocationModel)
        locationView?.bindFavoriteClickListener()

        var canShowStationTable = true
        val type = location.type

        // The first provider whose create returns a view wins. Its label becomes the query text
        // ("" when null), it replaces any station table, and its dismissAction is set before the
        // loop stops.
        for (provider in expandedContentProviders) {
            val providerView = provider.create(location)
            contentProvider = providerView
            if (providerView != null) {
                canShowStationTable = false
                stationTableFragment = null
                locationViewModel?.let { it.query.value = provider.label(location) ?: "" }
                locationView?.updateContentDescription()
                locationView?.bindFavoriteClickListener()

                providerView.dismissAction = ContentListener(this, 1)
                break
            }
        }

        if (canShowStationTable) {
            val mobilityMapConfig = mapConfiguration.getMobilityMapConfiguration()
            if (mobilityMapConfig?.hideFlyoutStationtable != true) {
                // A new station table is built only for stations, and only when none exists or the
                // location changed. Re-setting the same station keeps the existing fragment; any
                // other location drops it.
                if (type == LocationType.STATION && (stationTableFragment == null || lastLocation != location)) {
                    // With requestNowSetsNow the request carries no date; otherwise it is fixed to
                    // the time the fragment is built.
                    val date = if (requestNowSetsNow) null else DateTimeUtils.nowAsSystemDateTime()
                    lastLocation = location
                    val screen = StationTableResultScreen()
                    val request = TripRequestParams(location, date, true)
                    val arguments = StationTableResultScreen.StationTableArguments.createArguments(
                        true, countdownDepartures, groupedDepartures, request, false
                    )
                    screen.arguments = arguments
                    stationTableFragment = screen
                } else if (type != LocationType.STATION) {
                    stationTableFragment = null
                }
            }
        }

        val preventStationTableCall = MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)

        val mapSelectable = location.isMapSelectable

        // The station board button needs a map-selectable station and PREVENT_STATIONTABLE_CALL
        // switched off.
        val showStationButton = when {
            preventStationTableCall -> false
            type != LocationType.STATION -> false
            !mapSelectable -> false
            else -> true
        }

        val showReachabilityButton = when {
            !mapSelectable -> false
            else -> mapConfiguration.getReachability() != null
        }
        ViewUtils.setVisible(reachabilityButton, showReachabilityButton)

        val showAsDestinationButton = when {
            MainConfig.instance.isRoutingDisabled() -> false
            !mapSelectable -> false
            else -> true
        }

        val showAsStartButton = when {
            MainConfig.instance.isRoutingDisabled() -> false
            !mapSelectable -> false
            else -> true
        }

        // The via button also needs SHOW_VIA_BUTTON_FLYOUT and a station, unlike the start and
        // destination buttons.
        val showViaButton = when {
            MainConfig.instance.isRoutingDisabled() -> false
            !MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_FLYOUT", false) -> false
            type != LocationType.STATION -> false
            !mapSelectable -> false
            else -> true
        }

        // The tariffs button shows when a link can be built for the location, and uses that link's
        // text.
        val action = ExternalLinkProvider(activity, viewNavigation).createLinkForLocation(location)
        val showExternalButton = action != null

        // Infix or does not short-circuit, so every button is bound; the footer shows if at least
        // one button ends up visible.
        val footerButtonVisible =
            bindFooterButton(R.id.button_map_flyout_mobilitymap_stboard, showStationButton, null, false) or
                    bindFooterButton(R.id.button_map_flyout_mobilitymap_reachability, showReachabilityButton, null, false) or
                    bindFooterButton(R.id.button_map_flyout_mobilitymap_as_destination, showAsDestinationButton, null, false) or
                    bindFooterButton(R.id.button_map_flyout_mobilitymap_as_start, showAsStartButton, null, false) or
                    bindFooterButton(R.id.button_map_flyout_mobilitymap_as_via, showViaButton, null, false) or
                    bindFooterButton(
                        R.id.button_map_flyout_mobilitymap_livemap_filter,
                        liveFilterVisible,
                        null,
                        false
                    ) or
                    bindFooterButton(
                        R.id.button_map_flyout_mobilitymap_tariffs,
                        showExternalButton,
                        action?.externalLink?.text,
                        true
                    )

        ViewUtils.setVisible(footerView, footerButtonVisible)

        SimpleCurrentPositionResolver(context)
            .getLastPosition(QuickWalkLocationCallback(this, location))

        val linkProvider = ExternalLinkProvider(activity, viewNavigation)
        val button = externalLinkButton
        // This button depends on location.extCont and is separate from the tariffs button; with no
        // extCont it is hidden and its click listener gets a null action.
        val tariffExtContent = location.extCont
        val externalLinkAction =
            if (tariffExtContent != null) {
                val externalLink: ExternalLink =
                    ExternalLinkFactory.resolveExternalLink(tariffExtContent, null)
                externalLink.setLocation(location)
                linkProvider.ExternalLinkAction(externalLink)
            } else {
                null
            }
        ViewUtils.setVisible(button, externalLinkAction != null)
        ViewUtils.setText(button, externalLinkAction?.externalLink?.text)
        ViewUtils.setOnClickListener(
            button,
            ExternalLinkClick(location, externalLinkAction)
        )
        ConcurrencyUtils.runOnBackgroundThread(ServiceAreaRunnable(this))
        postContentDescriptionUpdate()
        refreshFlyout()
        // The flyout's provider is updated only if this flyout is currently shown.
        val currentFlyout = flyout
        if (currentFlyout != null) {
            if (currentFlyout.currentProvider() == this) {
                currentFlyout.updateProvider(this)
            }
        }
    }

    /**
     * Success stops the legend's spinner and leaves the pending flag set. Failure clears the flag,
     * hides the legend and deselects the reachability button.
     */
    fun setLoadingState(success: Boolean) {
        val reachabilityButton = footerView.findViewById<View>(
            R.id.button_map_flyout_mobilitymap_reachability
        )
        if (success) {
            reachabilityLegend?.setLoading(false)
        } else {
            this.hasPendingRefresh = false
            ViewUtils.setVisible(reachabilityLegend, false)
            postContentDescriptionUpdate()
            reachabilityButton?.isSelected = false
        }
    }

    /**
     * Returns false when the footer has no such button. Text is applied only when applyText is
     * true, so a null text is applied as well. The result is read back from the button's actual
     * visibility.
     */
    fun bindFooterButton(buttonId: Int, visible: Boolean, text: String?, applyText: Boolean): Boolean {
        val button = footerView.findViewById<FlyoutFooterButton?>(buttonId)
        if (button == null) return false
        if (visible) {
            if (applyText) {
                button.setText(text)
            }
            button.setOnClickListener(footerController)
            button.setVisibility(View.VISIBLE)
        } else {
            button.setVisibility(View.GONE)
        }
        return button.getVisibility() == View.VISIBLE
    }

    fun dismiss() = dismissFromFlyout()

    /** The legend shows, loading, while the reachability overlay is on; a fetch then stays pending until it fails. */
    fun showReachabilityLegend(active: Boolean) {
        hasPendingRefresh = active
        reachabilityLegend?.setLoading(active)
        ViewUtils.setVisible(reachabilityLegend, active)
        postContentDescriptionUpdate()
    }

    private fun postContentDescriptionUpdate() {
        // Posted to the header view, so the description is updated after the current UI work, once
        // the header views have changed.
        headerView.post { locationView?.updateContentDescription() }
    }

    private fun refreshFlyout() {
        flyout?.requestLayout()
    }

}

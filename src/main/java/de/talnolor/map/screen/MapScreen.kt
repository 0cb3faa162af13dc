/*
 * Hosts an interactive map screen: it builds the map view once, keeps it across view recreation,
 * and ties many MapViewModel streams to the map component, the sliding flyout and the overlay
 * views. The first view creation waits for a map configuration, and a configuration observer
 * passes it on to setupMap, which registers geometry sources and the flyout and then calls
 * setupObservers. Every later view creation reattaches the kept view and calls setupObservers
 * directly. Map callbacks enter through MapEventHandler, which posts them to the view model; they
 * come back as geoEvent and are handled in onGeoEvent. The lazy helpers read viewModel,
 * mapComponent and configuration, so the two lateinit fields must be assigned before any helper is
 * first used.
 */
package de.talnolor.map.screen

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.SimpleAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commitNow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.permission.LocationPermissionChecker
import talnolor.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.map.viewmodel.MapScreenCallback
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.setValueOrPost
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.ClusterFlyout
import de.talnolor.maps.flyout.ConnectionFlyout
import de.talnolor.maps.flyout.FastSelectorFlyout
import de.talnolor.maps.flyout.FavoriteLocationsFlyout
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.flyout.GeometryFlyout
import de.talnolor.maps.flyout.JourneyFlyout
import de.talnolor.maps.flyout.LocationFlyout
import de.talnolor.maps.flyout.SimpleLocationFlyout
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.tracking.Webbug
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeContent
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SnackbarUtils
import de.talnolor.utils.wrapInCameraPermission
import haf.AccessibilityTarget
import haf.BottomInsetListener
import haf.CameraPermissionSettingsListener
import haf.ConfigurationGeometrySource
import haf.ControllerEventsTask
import haf.ControllerStateObserver
import haf.CoroutineDispatchers
import haf.CurrentPositionHandler
import haf.DebugEventTextUpdater
import haf.DebugOptions
import haf.DefaultMapAction
import haf.DialogLifecycleOwner
import haf.ExternalMapAction
import haf.FavoriteLocationsProvider
import haf.FavoriteMarkerLayer
import haf.FloorChangeListener
import haf.FlyoutOffsetListener
import haf.FlyoutRequest
import haf.FocusFlyoutCallback
import haf.FunctionObserver
import haf.GeometryClickCallback
import haf.GeometryLongClickCallback
import haf.GeometryManagerClickCallback
import haf.GeometryManagerLongClickCallback
import haf.HomeMenuItem
import haf.JobRunner
import haf.JourneyChoiceListener
import haf.JourneyMarkerObserver
import haf.JourneyProductFilter
import haf.JourneyRequestObserver
import haf.LiveDataGeometrySource
import haf.LiveMapHandler
import haf.LoadJourneysCompletion
import haf.LoadJourneysTask
import haf.LoadLocationsCompletion
import haf.LoadLocationsTask
import haf.LocationPermissionSettingsListener
import haf.LocationRequest
import haf.MapAction
import haf.MapConfigurationResumeObserver
import haf.MapConfigurationSetupObserver
import haf.MapGeometryManager
import haf.MapGeometrySource
import haf.MapLayerState
import haf.MapLoadedAction
import haf.MapLocationsLoader
import haf.MapModeOverlay
import haf.MapOptionsDialog
import haf.MapProviderConfig
import haf.MapProviderType
import haf.MapReadyTask
import haf.MapScreenCallbackHandler
import haf.MapSdkInitializer
import haf.MapSelectionHandler
import haf.MapStateController
import haf.MapStateResetCallback
import haf.MapStateSelectCallback
import haf.MapStateZoomCallback
import haf.MarkerSelectionBinder
import haf.MarkerUpdateObserver
import haf.MobilityOptionsScreen
import haf.MultiplePermissionsContract
import haf.NavigateMapAction
import haf.NearbySearchTask
import haf.NetworkLayerClickCallback
import haf.NetworkLayerStateCallback
import haf.NetworkMapLayer
import haf.NoOpCallback
import haf.ObserveLocationsTask
import haf.OverlayUpdateObserver
import haf.PermissionResultReceiver
import haf.PreviewModeClickListener
import haf.ResultLauncher
import haf.ScreenNavigator
import haf.ScreenOptions
import haf.ViewSpacing
import haf.ZoomLevelSupplier
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A screen whose inflated view, map component and helpers live longer than a single view
 * lifecycle. Observers are re-registered on each view creation against viewLifecycleOwner, so they
 * end together with the view.
 */
open class MapScreen : DialogLifecycleOwner() {
    /**
     * Inflated only on the first onCreateView call and reused afterwards; later calls detach it
     * from its previous parent before returning it again.
     */
    lateinit var viewScreen: ViewGroup
    lateinit var notificationView: MapHintContainerView
    /**
     * Found by id in setupMap and stays null if the layout has no flyout view, in which case
     * updateFlyout, handleBackPress and the flyout events do nothing.
     */
    var flyout: Flyout? = null

    /**
     * Set in attachFlyout; setupObservers gives it a weak reference to the provider of the current
     * flyout request each time the view is set up.
     */
    private var flyoutListener: FlyoutOffsetListener? = null
    /**
     * Kept so that onDestroyView can remove from the floor chooser the listener that
     * setupObservers added, so listeners from destroyed views do not pile up.
     */
    private var accessibilityObserverRef: FloorChangeListener? = null
    /**
     * Set to true by a map long click; selectLocationAt reads it to ignore marker drags while the
     * selection job is still running.
     */
    private var longClickActive = false

    lateinit var configuration: MapConfiguration
    lateinit var mapComponent: MapComponent
    /**
     * Minimum bottom padding that setMapPadding applies, whatever bottom value it is given.
     */
    var bottomInset: Int = 0
    var accessibilityTarget: AccessibilityTarget? = null
    lateinit var favoriteLocationsProvider: FavoriteLocationsProvider
    /**
     * Job of the latest location selection; each new selection cancels it before starting its own,
     * so only the newest selection task keeps running.
     */
    private var locationJob: Job? = null
    /**
     * Registered in onCreate with a camera permission wrapper; the scan QR code event launches it.
     */
    private lateinit var qrCodeScannerLauncher: ResultLauncher<Array<String>>

    private val currentPositionHandler: CurrentPositionHandler by lazy {
        CurrentPositionHandler(requireContext(), viewModel)
    }

    /**
     * Read from the fragment arguments; the !! throws if the key is missing, which create and
     * createArgs always prevent by writing it.
     */
    private val configKey: String by lazy { arguments?.getString("de.talnolor.map.ARG_CONFIG_NAME")!! }

    /**
     * Nullable because the map content may not contain a floor chooser view; each use goes through
     * a safe call.
     */
    private val floorChooser: FloorChooserView? by lazy {
        mapContent.findViewById<FloorChooserView?>(R.id.view_map_floor_chooser)
    }

    /**
     * Collects the configuration and favorite geometry sources added in setupMap; onMapReady binds
     * it to the map with click and long click callbacks.
     */
    val mapButtons: MapGeometryManager by lazy {
        MapGeometryManager(configuration, viewModel.visibleMapLayers, viewModel.focusRequest, CoroutineDispatchers.main)
    }

    /**
     * Filled with the view model's map and journey geometry flows in setupMap and bound one by one
     * in onMapReady.
     */
    private val geometryLayers = ArrayList<MapGeometrySource<MapGeometry>>()

    private val favoriteLayer: FavoriteMarkerLayer by lazy {
        FavoriteMarkerLayer(viewModel, configuration)
    }

    val viewModel: MapViewModel by lazy { MapViewModel.provide(requireActivity(), this, null) }

    val mapSelectionHandler: MapSelectionHandler by lazy { MapSelectionHandler(viewModel, mapComponent) }

    /**
     * Loader used by applyMapState to restart or reset location loading and by setupObservers to
     * start location observation.
     */
    private val locationFlyoutHelper: MapLocationsLoader by lazy {
        val context = requireContext()
        val model = viewModel
        // initializes the selection handler before the loader is created
        mapSelectionHandler
        MapLocationsLoader(context, model)
    }

    /**
     * Used for journey clicks and plain map clicks in onGeoEvent and for journey loading in
     * applyMapState.
     */
    val mapClickHandler: LiveMapHandler by lazy {
        LiveMapHandler(requireContext(), mapComponent, mapContent, viewModel, mapSelectionHandler)
    }

    /**
     * Evaluated once, on first access: if the configuration has no network layer at that moment
     * the value stays null for the rest of the screen's life. When the layer exists it uses layer
     * id "network" and z index 500.
     */
    private val networkLayer: NetworkMapLayer? by lazy {
        viewModel.mapConfiguration.value?.networkLayer?.let {
            NetworkMapLayer(requireContext(), it, NetworkLayerClickCallback(this), NetworkLayerStateCallback(this)).apply {
                setLayerIds(HashSet(listOf("network")))
                zIndex = 500.0f
            }
        }
    }

    /**
     * Open so a subclass can supply its own content view; onCreateView puts it in place of the map
     * content stub.
     */
    open val mapContent: BasicMapContent by lazy {
        DefaultMapContent(requireContext())
    }

    private val homeMenuItem: HomeMenuItem by lazy {
        HomeMenuItem(context, context?.getString(R.string.haf_nav_title_home))
    }

    /**
     * Factory functions that build the argument bundle every MapScreen instance needs.
     */
    companion object MapScreenFactory {

        /**
         * All created instances of Map Screen need to provide a config name
         */
        @JvmStatic
        fun newInstance(configurationKey: String): MapScreen = create(configurationKey)

        /**
         * Builds a screen with the given options; for example create("livemap") gives button mask
         * 0, initial zoom on current position, a detailed flyout and no view model scope.
         */
        fun create(
            configurationKey: String = "default",
            simpleFlyoutButtonMask: Int = 0,
            zoomInitiallyOnCurrentPosition: Boolean = true,
            detailedFlyout: Boolean = true,
            viewModelScope: String? = null
        ): MapScreen {
            return MapScreen().apply {
                arguments = createArgs(simpleFlyoutButtonMask, configurationKey, viewModelScope, zoomInitiallyOnCurrentPosition, detailedFlyout)
            }
        }

        /**
         * Writes all five arguments under the de.talnolor.map keys; configKey and the options
         * dialog read this bundle later. The parameter order differs from createArgsWithScope, so
         * named arguments help avoid swaps.
         */
        fun createArgs(simpleFlyoutButtonMask: Int, configurationKey: String, scope: String?, zoomInitiallyOnCurrentPosition: Boolean, detailedFlyout: Boolean): Bundle {
            return Bundle().apply {
                putString("de.talnolor.map.ARG_CONFIG_NAME", configurationKey)
                putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", scope)
                putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", simpleFlyoutButtonMask)
                putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", zoomInitiallyOnCurrentPosition)
                putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", detailedFlyout)
            }
        }

        /**
         * Same bundle as createArgs, with defaults and the configuration name first.
         */
        fun createArgsWithScope(
            configName: String,
            simpleFlyoutButtonMask: Int = 0,
            zoomInitiallyOnCurrentPosition: Boolean = true,
            detailedFlyout: Boolean = true,
            scope: String? = null
        ): Bundle {
            return createArgs(simpleFlyoutButtonMask, configName, scope, zoomInitiallyOnCurrentPosition, detailedFlyout)
        }
    }

    /**
     * A state with the live map enabled restarts journey loading, and also restarts location
     * loading if the view model's current mapState has the live map enabled too. A null state or a
     * disabled live map resets both loaders, the location loader with true and the click handler
     * with false. The network layer, if configured, is enabled and added only when the state marks
     * it visible; otherwise it is disabled and removed, including for a null state.
     */
    private fun applyMapState(state: MapLayerState?) {
        if (state != null && state.liveMapEnabled) {
            val loader = locationFlyoutHelper
            if (loader.viewModel.mapState.value?.liveMapEnabled == true) {
                loader.reset(false)
                JobRunner.restart(loader.job, LoadLocationsTask(loader), LoadLocationsCompletion(loader))
            }
            val handler = mapClickHandler
            handler.reset(false)
            JobRunner.restart(handler.job, LoadJourneysTask(handler), LoadJourneysCompletion(handler))
        } else {
            locationFlyoutHelper.reset(true)
            mapClickHandler.reset(false)
        }
        networkLayer?.let {
            if (state != null && state.networkLayerVisible) {
                it.enabled = true
                mapComponent.addLayer(it)
            } else {
                it.enabled = false
                mapComponent.removeLayer(it)
            }
        }
    }

    /**
     * Returns ScreenOptions(6) only for the "mobilitymap" configuration while MobilityMap is the
     * active navigation action; every other case gets null.
     */
    override fun getNavigationAction(): ScreenOptions? {
        return if ("mobilitymap" == configKey && MobilityMap == provideTalnolorViewNavigation().activeNavigationAction) {
            ScreenOptions(6)
        } else {
            null
        }
    }

    /**
     * Forwards the result only when the provider of the active flyout implements
     * PermissionResultReceiver; otherwise the result is dropped.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        (viewModel.activeFlyout.value?.provider as? PermissionResultReceiver)?.handlePermissionsResult(result)
    }

    /**
     * Selects a location for a tapped or dragged point. A drag first tries to snap to an existing
     * marker near the point; if none is found it shows a placeholder flyout. In every case that
     * passes the first check, a SelectLocationTask is then started.
     */
    fun selectLocationAt(
        point: GeoPoint,
        markerDragged: Boolean
    ) {
        // While an earlier selection job is still running after a long click, further marker drags
        // are ignored.
        if (locationJob?.isCompleted == false && longClickActive && markerDragged) return

        locationJob?.cancel(null)
        if (markerDragged) {
            // The snap area is a square of twice the snap distance around the point; for example a
            // snap distance of 24 px at pixel (100, 200) gives corners (76, 176) and (124, 224).
            val snapToSize = resources.getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance)
            val center = Point()
            mapComponent.toPixels(point, center)
            val selectionBounds = listOf(
                Point(center.x - snapToSize, center.y - snapToSize),
                Point(center.x + snapToSize, center.y + snapToSize)
            ).map { mapComponent.fromPixels(it.x.toFloat(), it.y.toFloat()) }.filterNotNull()
            // If either corner cannot be converted back to coordinates, no existing location is a
            // candidate.
            val addedLocations: List<Location> = if (selectionBounds.size < 2) {
                emptyList()
            } else {
                // Min and max are taken over both corners because screen y grows downward, so the
                // pixel top-left corner has the higher latitude; the resulting rectangle does not
                // depend on which corner is which.
                val first = selectionBounds.first()
                var minLongitude = first.longitudeE6
                var maxLatitude = first.latitudeE6
                var maxLongitude = first.longitudeE6
                var minLatitude = first.latitudeE6
                for (corner in selectionBounds) {
                    minLongitude = min(minLongitude, corner.longitudeE6)
                    maxLatitude = max(maxLatitude, corner.latitudeE6)
                    maxLongitude = max(maxLongitude, corner.longitudeE6)
                    minLatitude = min(minLatitude, corner.latitudeE6)
                }
                val selectionArea = GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude)
                mapComponent.addedLocations.filter { selectionArea.contains(it.geoPoint) }
            }
            val nearestLocation: Location? = GeoUtils.nearestOrNull(addedLocations, point)
            // A marker inside the snap area wins: it is selected without moving the camera, and
            // the point itself is not used for the flyout.
            if (nearestLocation != null) {
                viewModel.requestingLocation.setValueOrPost(false)
                viewModel.select(nearestLocation, true, zoomToLocation = false)
                return
            }
            // Without a nearby marker the flyout shows a placeholder location named by the
            // formatted coordinates of the point.
            val placeHolderName = StringUtils.formatCoordinates(context, point)
            // Uses the drawable's entry name with its first four characters removed as the icon
            // name of the placeholder.
            val placeHolderIdentifier =
                resources.getResourceEntryName(R.drawable.haf_ic_target_picker_normal).substring(4)
            showLocationFlyout(
                Location(placeHolderName, geoPoint = point, iconName = placeHolderIdentifier),
                null,
                true,
                NoOpCallback
            )
        }
        // The task waits until the lifecycle is at least STARTED; this runs for long clicks as
        // well as for drags that did not snap to a marker.
        locationJob = lifecycleScope.launchWhenStarted(SelectLocationTask(this, point, markerDragged))
    }

    /**
     * Actions offered by FastSelectorFlyout; open so subclasses can change the list.
     */
    open fun getMapComponentList(): List<MapAction> {
        return listOf(
            DefaultMapAction(requireContext()),
            ExternalMapAction(requireContext()),
            NavigateMapAction(requireActivity(), provideTalnolorViewNavigation())
        )
    }

    /**
     * The map gets the status bar inset on top when the app bar is hidden, but the host view
     * spacing uses only the given top value. For example, with bottomInset 48 a call with bottom 0
     * gives a bottom padding of 48.
     */
    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val bottomPadding = max(bottomInset, bottom)
        val topInset = if (hidesAppBarOnShow()) ViewUtils.getStatusBarTopInset(activity) else 0

        mapComponent.setPadding(left, topInset + top, right, bottomPadding)
        val host = viewScreen
        val spacing = ViewSpacing(host)
        spacing.left = left
        spacing.top = top
        spacing.right = right
        spacing.bottom = bottomPadding
        spacing.apply(host, 0)
        host.requestLayout()
    }

    /**
     * Handles the map events the view model sends back on geoEvent: location selection with
     * tracking, journey clicks and plain map clicks.
     */
    open fun onGeoEvent(e: GeoEvent?) {
        when (e) {
            is LocationGeoEvent -> {
                viewModel.select(e.location, true, zoomToLocation = false, params = e.locationParams)
                // Maps the numeric location type to a tracking name; any other value gives
                // "unknown".
                val commonType = when (e.location.type) {
                    1 -> "station"
                    2 -> "address"
                    3 -> "poi"
                    4 -> "coordinate"
                    else -> "unknown"
                }

                val webBugType = Webbug.ParamPair("type", commonType)
                // Type 9 with a provider is tracked by the provider name; POIs are tracked with
                // their icon name and stations with their product mask appended.
                if (e.location.type == 9 && e.location.provider != null) {
                    Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", e.location.provider))
                } else if ("poi" == commonType) {
                    Webbug.trackEvent(
                        "map-location-selected",
                        Webbug.ParamPair("type", "poi-" + e.location.iconName)
                    )
                } else if ("station" == commonType) {
                    Webbug.trackEvent(
                        "map-location-selected",
                        Webbug.ParamPair("type", "station-" + e.location.productMask)
                    )
                } else {
                    Webbug.trackEvent("map-location-selected", webBugType)
                }
            }
            is JourneyGeoEvent -> {
                val handler = mapClickHandler
                val journey = e.journey
                val mapJourneys = handler.mapJourneys
                // The journey's handle data is the key into the handler's map journeys; a missing
                // handle or entry leaves journeyParams null.
                val journeyParams = journey?.journey?.handle?.data?.let { mapJourneys[it] }?.journeyParams
                val liveMap = handler.liveMapConfig()
                val handlerViewModel = handler.viewModel
                // With multi-train click the tap collects all journey markers near the point
                // instead of using only the clicked journey.
                if (liveMap != null && liveMap.multiTrainClick) {
                    val markers = mapJourneys.values.toList()
                    val handlerMapComponent = handler.mapComponent
                    val handlerContext = handler.context
                    // Builds a square of one touch slop around the tapped pixel; a conversion that
                    // fails falls back to point (0, 0).
                    val clickedPixels = handlerMapComponent.toPixels(e.geoPoint, null) ?: Point(0, 0)
                    val touchSlop = ViewConfiguration.get(handlerContext).scaledTouchSlop.toFloat()
                    val topLeft = handlerMapComponent.fromPixels(clickedPixels.x - touchSlop, clickedPixels.y - touchSlop)
                        ?: GeoPoint(0, 0)
                    val bottomRight = handlerMapComponent.fromPixels(clickedPixels.x + touchSlop, clickedPixels.y + touchSlop)
                        ?: GeoPoint(0, 0)
                    // The radius is half the square's diagonal in E6 units; for example corner
                    // differences of 300 and 400 give a diagonal of 500 and a radius of 250.
                    val radius = hypot(
                        (bottomRight.latitudeE6 - topLeft.latitudeE6).toDouble(),
                        (bottomRight.longitudeE6 - topLeft.longitudeE6).toDouble()
                    ) / 2
                    // Markers within the radius of the tapped point are kept; those without
                    // journey params are dropped.
                    val clickedJourneys = markers.filter { marker ->
                        hypot(
                            (e.geoPoint.latitudeE6 - marker.position.latitudeE6).toDouble(),
                            (e.geoPoint.longitudeE6 - marker.position.longitudeE6).toDouble()
                        ) < radius
                    }.mapNotNull { it.journeyParams }
                    // One match is shown and focused directly; several matches open a chooser
                    // dialog; none closes the flyout and clears the selected journey.
                    if (clickedJourneys.size == 1) {
                        handler.showJourney(clickedJourneys[0])
                        handlerViewModel.focusJourney(clickedJourneys[0].journey.journey)
                    } else if (clickedJourneys.size > 1) {
                        // Each dialog row maps the "img" and "txt" keys to the icon and text views
                        // of the list item layout; JourneyChoiceListener receives the same list in
                        // the same order.
                        val builder = AlertDialog.Builder(handlerContext)
                        val items = LinkedList<HashMap<String, String>>()
                        for (params in clickedJourneys) {
                            val product = params.journey.journey.product
                            val item = HashMap<String, String>()
                            item["img"] = "" + ProductResourceProvider(handlerContext, product).drawableResourceId
                            item["txt"] = "" + product.name
                            items.add(item)
                        }
                        builder.setAdapter(
                            SimpleAdapter(
                                handler.context,
                                items,
                                R.layout.haf_livemap_trainchoose_list_item,
                                arrayOf("img", "txt"),
                                intArrayOf(R.id.livemap_trainchoose_list_icon, R.id.livemap_trainchoose_list_text)
                            ),
                            JourneyChoiceListener(0, clickedJourneys, handler)
                        )
                        builder.setCancelable(true)
                        builder.create().show()
                    } else {
                        handler.viewModel.showFlyout(null)
                        handlerViewModel.selectedJourneyId.setValueOrPost(null)
                    }
                } else {
                    // Without multi-train click only the clicked journey counts; its handle data
                    // becomes the selected journey id, or null when the journey or its params are
                    // missing.
                    val journeyId = if (journey != null && journeyParams != null) {
                        handler.showJourney(journeyParams)
                        journey.journey.handle?.data
                    } else {
                        handler.viewModel.showFlyout(null)
                        null
                    }
                    handlerViewModel.selectedJourneyId.setValueOrPost(journeyId)
                }
                // Markers are refreshed after each of the journey cases above.
                handler.updateMarkers()
            }
            is MapClickEvent -> {
                val handler = mapClickHandler
                // Long clicks are ignored here. A short click clears the journey and
                // multi-location selection, and also clears the location selection and flyout when
                // the location list state is false; a null state does not clear them.
                if (!e.isLong) {
                    val handlerViewModel = handler.viewModel
                    handlerViewModel.selectedJourneyId.setValueOrPost(null)
                    handlerViewModel.multiLocationSelectionActive.setValueOrPost(false)
                    if (handlerViewModel.showLocationListState.value == false) {
                        handler.viewModel.select(null)
                        handler.viewModel.showFlyout(null)
                    }
                }
            }
        }
    }

    /**
     * Picks a flyout kind for the location and asks the view model to show it. A null location
     * returns without calling the callback.
     */
    fun showLocationFlyout(
        location: Location?,
        params: LocationParams?,
        markerDragged: Boolean,
        callback: (() -> Unit)?
    ) {
        location ?: return

        (viewModel.flyoutRequest.value?.provider as? LocationFlyout)?.run {
            if (this.location == location && this.location.geoPoint == location.geoPoint) {
                return
            }
        }
        // Cluster params win over the fast selector setting; otherwise the fast selector or the
        // simple flyout is used.
        val flyoutToDisplay: FlyoutProvider = when {
            params?.type == LocationParamsType.CLUSTER ->
                ClusterFlyout(requireContext(), viewModel, params.clusteredLocations)
            viewModel.isUseFastSelector ->
                FastSelectorFlyout(
                    requireActivity(),
                    provideTalnolorViewNavigation(),
                    location,
                    permissionsRequest,
                    viewModel,
                    configuration,
                    mapComponent,
                    getMapComponentList()
                )
            else ->
                SimpleLocationFlyout(
                    requireActivity(),
                    provideTalnolorViewNavigation(),
                    location,
                    viewModel,
                    mapComponent,
                    viewModel.isUseMapAccessibilityFocus
                )
        }

        // The observer on the flyout's own lifecycle receives the callback, so the callback is
        // tied to that flyout.
        flyoutToDisplay.flyoutLifecycle().addObserver(FlyoutCloseObserver(callback, flyoutToDisplay))

        // While a package is moving and the flyout controller is visible, the selected location is
        // also posted to the selection handler; the read is synchronized on the handler.
        if (flyoutToDisplay is FastSelectorFlyout && mapSelectionHandler.isMovingPackage) {
            val handler = mapSelectionHandler
            val hideMarker = synchronized(handler) { handler.mapFlyoutController.isVisible }
            if (hideMarker) {
                mapSelectionHandler.post(MapSelectionHandler.LocationEvent(location))
            }
        }

        // The location decides whether the flyout opens expanded; markerDragged is passed through
        // to the flyout request.
        viewModel.showFlyout(
            flyoutToDisplay,
            markerDragged,
            location.shouldExpand()
        )
    }

//
// ------------------------------------------------------------------------------------------------------
// region Lifecycle methods
// ------------------------------------------------------------------------------------------------------
//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result handler for the camera permission wrapper: when permissionsGranted is true it
        // shows a snackbar with a settings action, otherwise it selects the location passed to it.
        val locationPermissionResultHandler: (Location?, Boolean) -> Unit = { location, permissionsGranted ->
            when {
                permissionsGranted -> {
                    SnackbarUtils.createSnackbar(viewScreen, R.string.haf_permission_location_snackbar, 0)
                        .setAction(R.string.haf_settings_missing_permission_camera, CameraPermissionSettingsListener())
                        .show()
                }
                else -> {
                    viewModel.select(location, true)
                }
            }
        }
        qrCodeScannerLauncher = wrapInCameraPermission(this, MultiplePermissionsContract(), locationPermissionResultHandler)

        // Runs only when no map component exists yet: the view is kept across recreation, the map
        // SDK is initialized, and the map configuration is observed with the fragment as owner.
        if (!this::mapComponent.isInitialized) {
            retainView = true
            MapSdkInitializer.getInstance().initialize()
            viewModel.mapConfiguration.observe(this, FunctionObserver(MapConfigurationObserver(this)))
        }

        setInsetsCallback(BottomInsetListener(this))
    }

    /**
     * The first call inflates the layout and swaps in the map content; later calls reuse
     * viewScreen and only rebind observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::viewScreen.isInitialized) {
            // The "preview" configuration uses its own layout; every other key uses the normal map
            // layout.
            val mapLayoutId = when ("preview" == configKey) {
                true -> R.layout.haf_screen_map_preview
                false -> R.layout.haf_screen_map
            }

            viewScreen = inflater.inflate(mapLayoutId, container, false) as ViewGroup

            notificationView = viewScreen.findViewById(R.id.view_map_loading_indicator)
            val mapContentContainer = mapContent
            // The stub is replaced by mapContent, which then gets the map_content id so lookups by
            // that id find it.
            ViewUtils.replaceLayout(
                viewScreen.findViewById<ViewStub>(R.id.stub_map_content),
                mapContentContainer,
                getString(R.string.haf_layouttag_map_content)
            )
            mapContentContainer.id = R.id.map_content

            // Setup waits for a configuration through the view lifecycle observer.
            viewModel.mapConfiguration.observe(viewLifecycleOwner, FunctionObserver(MapConfigurationSetupObserver(this)))
        } else {
            // The kept view may still belong to the old container, so it is detached, and the
            // fragment container is cleared because setupObservers adds the map fragment again.
            ViewUtils.stripFromParent(viewScreen)
            val fm = viewScreen.findViewById<ViewGroup>(R.id.frag_map_container)
            fm.removeAllViews()
            // With a configuration already known the observers are bound at once; otherwise
            // binding waits for one.
            if (this::configuration.isInitialized) {
                setupObservers(configuration)
            } else {
                viewModel.mapConfiguration.observe(viewLifecycleOwner, FunctionObserver(MapConfigurationResumeObserver(this)))
            }
        }
        notificationView.handleMessages(viewLifecycleOwner, viewModel)

        return viewScreen
    }

    /**
     * Final so subclasses cannot skip removing the menu action.
     */
    final override fun onDestroy() {
        super.onDestroy()
        removeMenuAction(null)
    }

    /**
     * Removes the floor listener registered by the last setupObservers call.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        accessibilityObserverRef?.let { floorChooser?.changeListeners?.remove(it) }
    }

    /**
     * Screen tracking happens only for the livemap, mobilitymap and trafficnews keys.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        when (configKey) {
            "livemap" -> Webbug.trackScreen(activity, "livemap-main")
            "mobilitymap" -> Webbug.trackScreen(activity, "mobilitymap-main")
            "trafficnews" -> Webbug.trackScreen(activity, "trafficnews-main")
        }
    }

    /**
     * The map fragment is removed immediately, allowing state loss, so the child fragment manager
     * does not save it; setupObservers adds it again when the view is set up.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        childFragmentManager.commitNow(true) {
            remove(mapComponent.mapFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        mapContent.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapContent.onStop()
    }

    final override fun hidesAppBarOnShow() = MainConfig.get().hidesAppBar(configKey)

    /**
     * With the app bar hidden, the map content and hint container are pushed below the status bar
     * by a top margin.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hidesAppBarOnShow()) {
            val statusBarTopInset = ViewUtils.getStatusBarTopInset(requireActivity())
            mapContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarTopInset
            }
            notificationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarTopInset
            }
        }
    }

    /**
     * Registers the configuration and favorite sources and the map and journey geometry flows
     * before binding observers; the sources are built from the configuration field, while
     * setupObservers gets the parameter.
     */
    open fun setupMap(mapConfiguration: MapConfiguration) {
        mapButtons.addSource(ConfigurationGeometrySource(configuration, viewModel.visibleMapLayers, viewModel.nearbySearch))
        mapButtons.addSource(favoriteLayer)
        geometryLayers.add(LiveDataGeometrySource(viewModel.mapGeometries.asLiveData()))
        geometryLayers.add(LiveDataGeometrySource(viewModel.journeyGeometries.asLiveData()))

        val mapFlyout = viewScreen.findViewById<Flyout?>(R.id.view_map_flyout2)
        if (mapFlyout != null) {
            attachFlyout(configuration, mapFlyout)
        }
        flyout = mapFlyout
        setupObservers(mapConfiguration)
    }

    /**
     * Connects the flyout to the offset listener and forwards each flyout state change to the view
     * model.
     */
    open fun attachFlyout(configuration: MapConfiguration, flyout: Flyout) {
        FlyoutOffsetListener(viewScreen, viewModel, mapComponent).also {
            flyout.addListener(it)
            flyoutListener = it
        }
        flyout.addListener(object : Flyout.StateListener {
            override fun onStateChanged() {
                viewModel.onFlyoutStateChanged()
            }
        })
    }

    /**
     * Preview mode hides the map content and fast selector and hides the map container from
     * accessibility; the click receiver always gets a listener that knows the current mode.
     */
    private fun togglePreviewMode(previewMode: Boolean) {
        viewScreen.findViewById<View>(R.id.view_map_preview_mode_click_receiver).apply {
            BindingUtils.bindContentDescription(this, viewLifecycleOwner, viewModel.previewContentDescription)
            setOnClickListener(PreviewModeClickListener(this@MapScreen, previewMode))
        }
        val showContent = !previewMode
        mapContent.visibility = if (showContent) View.VISIBLE else View.GONE
        viewScreen.findViewById<View?>(R.id.view_map_fastselector)?.visibility =
            if (!showContent) View.GONE else View.VISIBLE
        viewScreen.findViewById<View?>(R.id.frag_map_container)?.let {
            ViewCompat.setImportantForAccessibility(
                it,
                if (previewMode) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            )
        }
    }

    /**
     * Binds every view model stream to the map and views for the current view lifecycle; it runs
     * on each view creation, so the registrations must not outlive viewLifecycleOwner.
     */
    open fun setupObservers(mapConfiguration: MapConfiguration) {

        // Added synchronously so the map fragment is attached before the following calls use the
        // map component.
        childFragmentManager.commitNow {
            add(R.id.frag_map_container, mapComponent.mapFragment, null)
        }

        flyoutListener?.let { it.providerRef = WeakReference(viewModel.flyoutRequest.value?.provider) }
        viewScreen.findViewById<MobilityMapShortcutView?>(R.id.view_map_fastselector)?.setUp(viewModel, viewLifecycleOwner)

        val clickHandler = mapClickHandler
        val clickHandlerOwner = viewLifecycleOwner
        clickHandler.viewModel.journeyRequests.observe(
            clickHandlerOwner,
            LiveMapHandler.ObserverWrapper(JourneyRequestObserver(clickHandlerOwner, clickHandler))
        )
        clickHandler.viewModel.journeyMarkers.observe(
            clickHandlerOwner,
            LiveMapHandler.ObserverWrapper(JourneyMarkerObserver(clickHandler))
        )

        val loader = locationFlyoutHelper
        val loaderOwner = viewLifecycleOwner
        WeakReference(loaderOwner)
        // Location observation runs in the view lifecycle scope and ends with the view.
        loaderOwner.lifecycleScope.launch(block = ObserveLocationsTask(loader))

        viewModel.hasLiveMapButtons.observe(viewLifecycleOwner) {
            mapContent.setHasLiveMapButtons(it)
        }

        MarkerSelectionBinder(requireContext(), viewModel, favoriteLayer.markers, mapComponent, viewLifecycleOwner)
        mapContent.setup(viewLifecycleOwner, childFragmentManager, viewModel, provideTalnolorViewNavigation())

        viewModel.myLocationEnabled.observe(viewLifecycleOwner) { showCurrentLocation ->
            mapComponent.setMyLocationEnabled(showCurrentLocation)
        }

        // A request with showFlyout opens a flyout through the focus callback. Otherwise the
        // camera focuses only while the request is pending, and pending is then cleared, so the
        // last value that LiveData delivers again to a new observer does not refocus.
        viewModel.focusRequest.observe(viewLifecycleOwner) { request ->
            if (request != null) {
                val location = request.location
                if (request.showFlyout) {
                    showLocationFlyout(location, request.params, true, FocusFlyoutCallback(this, request))
                } else {
                    if (request.pending) {
                        viewModel.focusLocation(location, request.zoom, request.animate)
                    }
                    request.pending = false
                }
            }
        }

        // One holder shared by every anchor point launch for this view, passed to each
        // FlyoutAnchorTask.
        val flyoutAnchorRef = Ref.ObjectRef<Any?>()
        viewModel.flyoutAnchorPoint.observe(viewLifecycleOwner) { point ->
            lifecycleScope.launch(block = FlyoutAnchorTask(this, flyoutAnchorRef, point))
        }

        viewModel.previewMode.observe(viewLifecycleOwner) { previewMode ->
            togglePreviewMode(previewMode == true)
        }

        viewModel.mapPadding.observe(viewLifecycleOwner) {
            it?.run { setMapPadding(left, top, right, bottom) }
        }

        // With all location permissions granted, any earlier position request is cancelled and a
        // new one with a 5000 ms timeout is started; without them a snackbar with a settings
        // action appears on the clicked view, if there is one.
        viewModel.currentPositionClickEvent.observeEvent(viewLifecycleOwner) { view ->
            val handler = currentPositionHandler
            Webbug.trackEvent("map-currentposition-pressed")
            val handlerContext = handler.context
            if (LocationPermissionChecker(handlerContext).areAllPermissionsGranted()) {
                val locationService = LocationServiceFactory.getLocationService(handlerContext)
                handler.locationRequest?.let { locationService.cancelRequest(it) }
                val request = LocationRequest(handler.PositionCallback())
                request.timeout = 5000L
                handler.locationRequest = request
                locationService.requestLocation(request)
            } else if (view != null) {
                SnackbarUtils.createSnackbar(view, R.string.haf_permission_location_snackbar, 0)
                    .setAction(R.string.haf_permission_location_snackbar_action, LocationPermissionSettingsListener())
                    .show()
            }
        }

        viewModel.zoomEvent.observeEvent(viewLifecycleOwner) {
            mapComponent.zoom(it)
        }

        viewModel.activeFlyout.observe(viewLifecycleOwner) {
            updateFlyout(it)
        }

        // A connection flyout is shown only when the connection is not already visible.
        viewModel.connectionFlyoutArgs.observe(viewLifecycleOwner) { flyoutArgs ->
            flyoutArgs?.takeUnless { it.connection.isVisible() }?.run {
                viewModel.showFlyout(
                    ConnectionFlyout(
                        requireContext(),
                        requestParams,
                        connection,
                        viewModel,
                        mapComponent,
                        expanded,
                        detailed,
                        interactive,
                        mapContent
                    )
                )
            }
        }

        viewModel.showFavoritesEvent.observeEvent(viewLifecycleOwner) {
            viewModel.showFlyout(
                FavoriteLocationsFlyout(requireActivity(), viewModel, favoriteLayer, favoriteLocationsProvider),
                requestFullHeight = true
            )
        }

        viewModel.openXbookEvent.observeEvent(viewLifecycleOwner) {
            ScreenNavigator.instance.openXbookWithCurrentPosition(provideTalnolorViewNavigation())
        }

        viewModel.openTariffEvent.observeEvent(viewLifecycleOwner) {
            openTariffOverview()
        }

        viewModel.scanQrCodeEvent.observeEvent(viewLifecycleOwner) {
            qrCodeScannerLauncher.launch(arrayOf("android.permission.CAMERA"), null)
        }

        viewModel.showJourneyDetailsEvent.observeEvent(viewLifecycleOwner) {
            it?.let { ScreenNavigator.instance.showJourneyDetails(provideTalnolorViewNavigation(), it) }
        }

        // The options dialog gets this screen's own arguments, so it sees the same configuration
        // key and options.
        viewModel.showMapOptionsEvent.observeEvent(viewLifecycleOwner) {
            MapOptionsDialog().apply {
                arguments = requireArguments()
            }.show(childFragmentManager, null)
        }

        // Opens the options screen with the zoom level read at the moment of the event.
        viewModel.showMobilityOptionsEvent.observeEvent(viewLifecycleOwner) {
            Webbug.trackEvent("mobilitymap-options-pressed")
            val level = mapComponent.zoomLevel
            val optionsScreen = MobilityOptionsScreen(viewModel, configuration, ZoomLevelSupplier(level))
            provideTalnolorViewNavigation().showScreen(optionsScreen, null, 7)
        }

        viewModel.geoEvent.observeEvent(viewLifecycleOwner) {
            onGeoEvent(it)
        }

        viewModel.collapseFlyoutEvent.observeEvent(viewLifecycleOwner) {
            flyout?.collapse()
        }

        // If the flyout has a pending state, that state is replaced by EXPANDED instead of
        // expanding the panel now.
        viewModel.expandFlyoutEvent.observeEvent(viewLifecycleOwner) {
            flyout?.let {
                if (it.pendingState == null) {
                    it.panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                } else {
                    it.pendingState = Flyout.State.EXPANDED
                }
            }
        }

        viewModel.closeFlyoutEvent.observeEvent(viewLifecycleOwner) {
            flyout?.close(false)
        }

        viewModel.screenCallback = MapScreenCallback(MapScreenCallbackHandler(this))

        // A null value is ignored. Without an accessibility target the whole screen is shown or
        // hidden; with a target, the view it refers to, if still alive, is hidden when not
        // allowed, marked important when it should not restore the default, and not important
        // otherwise.
        viewModel.accessibilityEnabled.observe(viewLifecycleOwner) { accessibilityAllowed ->
            accessibilityAllowed ?: return@observe

            when (val mapA11yTarget = accessibilityTarget) {
                null -> viewScreen.importantForAccessibility = if (accessibilityAllowed) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                else -> mapA11yTarget.viewRef.get()?.importantForAccessibility = when {
                    accessibilityAllowed.not() -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    mapA11yTarget.shouldRestoreDefault.not() -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }

        // All observers of this owner are removed before observing, so one view lifecycle never
        // holds two journey selection observers.
        viewModel.journeySelectedEvent.removeObservers(viewLifecycleOwner)
        // consume returns the params only the first time, so a redelivered event does not open a
        // second journey flyout.
        viewModel.journeySelectedEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { params ->
                viewModel.select(null)
                viewModel.showFlyout(
                    JourneyFlyout(
                        requireContext(),
                        viewModel,
                        mapComponent,
                        viewModel.mapConfiguration.value?.liveMapConfiguration,
                        params,
                        JourneyProductFilter(context, viewModel.mapState.value?.productFilters),
                        mapSelectionHandler,
                        mapContent
                    )
                )
            }
        }

        viewModel.mapState.observe(viewLifecycleOwner) {
            applyMapState(it)
        }

        viewModel.resetViewportEvent.observe(viewLifecycleOwner) {
            if (it.consume() != null) {
                mapComponent.resetViewport()
            }
        }

        mapComponent.runWhenMapIsLoaded(MapLoadedAction(0, this))

        viewModel.initialZoomPosition()?.let {
            mapComponent.zoom(it)
        }

        // Native map and satellite modes are always tracked; other modes are tracked only when
        // their id differs from the mode of the current overlay. The old overlay's layers are
        // removed before the new mode is set, and a new overlay is created only when requested.
        viewModel.mapModeChange.observe(viewLifecycleOwner) {
            val panel = it.mode
            val previousMapModeId = viewModel.mapModeOverlay?.mapMode?.id

            if (panel.systemModeMap) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-map"))
            } else if (panel.systemModeSatellite) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-satellite"))
            } else if (previousMapModeId != panel.id) {
                val id = panel.id.lowercase(Locale.getDefault())
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", id))
            }

            val content = mapContent
            val mode = it.mode
            // With the Google provider's native modes the license notice is hidden; in all other
            // cases the mode's notice text is set.
            val modeNoticeText = TalnolorTextUtils.getResourceTextByName(requireContext(), mode.noticeKey, null)
            // the native map modes of the Google provider bring their own license notice
            val hidesNotice = MapProviderConfig.getInstance().providerType == MapProviderType.GOOGLE &&
                (mode.systemModeSatellite || mode.systemModeMap)
            content.setLicenseText(if (hidesNotice) null else modeNoticeText)

            viewModel.mapModeOverlay?.let { overlay ->
                for (layer in overlay.layers) {
                    overlay.mapComponent.removeLayer(layer)
                }
            }
            viewModel.mapModeOverlay = null
            mapComponent.setMapMode(mode)
            if (it.withOverlay) {
                viewModel.mapModeOverlay = MapModeOverlay(requireContext(), mode, mapComponent)
                viewModel.mapModeOverlay?.let { overlay ->
                    for (layer in overlay.layers) {
                        overlay.mapComponent.addLayer(layer)
                    }
                }
            }

            // A mode without a min or max zoom level passes -1.
            mapComponent.setMinZoomLevel(mode.minZoomlevel?.toFloat() ?: -1.0f)
            mapComponent.setMaxZoomLevel(mode.maxZoomlevel?.toFloat() ?: -1.0f)
        }

        viewModel.maxBoundingBox.observe(viewLifecycleOwner) {
            mapComponent.setMaxBoundingBox(it)
        }

        viewModel.initialBoundingBox.observe(viewLifecycleOwner) {
            mapComponent.setInitialBoundingBox(it)
        }

        // The listener is stored so onDestroyView can remove it again.
        floorChooser?.setup(viewModel.floorState, viewLifecycleOwner)
        val floorListener = FloorChangeListener(this)
        floorChooser?.changeListeners?.add(floorListener)
        accessibilityObserverRef = floorListener

        // The debug view stub is inflated only once; later setups find the already inflated text
        // view.
        if (DebugOptions.isEnabled("debug_map_info")) {
            var debugInfoView: View? = viewScreen.findViewById(R.id.haf_debug_map_event_text)
            if (debugInfoView == null) {
                debugInfoView = viewScreen.findViewById<ViewStub>(R.id.haf_debug_map_info).inflate()
            }
            val model = viewModel
            val eventText = debugInfoView!!.findViewById<TextView>(R.id.haf_debug_map_event_text)
            model.debugEvents.observeContent(viewLifecycleOwner, DebugEventTextUpdater(eventText, model.debugTag))
        }

        // The home event goes through the activity's options menu handling with the home menu
        // item.
        viewModel.homeEvent.observeEvent(viewLifecycleOwner) {
            requireActivity().onOptionsItemSelected(homeMenuItem)
        }
    }

    /**
     * Returns true, meaning the press was consumed, only when a non-default flyout is open:
     * ordinal 1 closes it, ordinal 3 collapses it, and other open states consume the press without
     * changing anything.
     */
    open fun handleBackPress(): Boolean {
        val activeFlyout = flyout
        if (activeFlyout != null && activeFlyout.contentProvider() != null) {
            val provider = activeFlyout.contentProvider()
            if (provider != viewModel.defaultFlyout?.provider && activeFlyout.panelState() != Flyout.State.CLOSED) {
                when (activeFlyout.panelState().ordinal) {
                    1 -> activeFlyout.close(false)
                    3 -> activeFlyout.collapse()
                }
                return true
            }
        }
        return false
    }

    /**
     * A null request closes the flyout; a request for the provider already shown in an open panel
     * is ignored. Anything else is tracked and shown.
     */
    open fun updateFlyout(request: FlyoutRequest?) {
        val activeFlyout = flyout ?: return
        if (request == null) {
            activeFlyout.close(false)
            return
        }
        val provider = request.provider
        if (provider == activeFlyout.contentProvider() && activeFlyout.panelState() != Flyout.State.CLOSED) {
            return
        }
        if (provider.flyoutType() == TalnolorDataTypes.FlyoutType.MAP_PLANNER) {
            Webbug.trackEvent("mapplanner-flyout-displayed")
        } else {
            // The tracking name is lowercased and underscores become hyphens, for example
            // "LOCATION_DETAILS" becomes "location-details".
            val flyoutId = provider.trackingName().lowercase(Locale.getDefault()).replace("_".toRegex(), "-")
            Webbug.trackEvent("mapflyout-displayed", Webbug.ParamPair("type", flyoutId))
        }
        // A request without requestFullHeight falls back to the configuration's initial expansion
        // setting.
        val expand = request.requestFullHeight ?: configuration.isFlyoutsInitiallyExpandedEnabledPreHci150
        activeFlyout.show(provider, if (expand) Flyout.State.EXPANDED else Flyout.State.COLLAPSED, request.markerDragged)
    }

    open fun openTariffOverview() {
        ScreenNavigator.instance.openTariffOverview(provideTalnolorViewNavigation())
    }

    /**
     * Receives callbacks from the map component; clicks are passed on to the view model's map
     * events, long clicks and drags go to selectLocationAt, and camera moves are kept inside the
     * maximum bounding box.
     */
    class MapEventHandler(private val mapScreen: MapScreen, private val viewModel: MapViewModel) : MapEventCallback {

        /**
         * Once the map is ready, the map fragment lifecycle starts the ready task, and marker,
         * overlay, state controller and geometry observers are bound to the screen's view
         * lifecycle.
         */
        override fun onMapReady() {
            val screen = mapScreen
            val lifecycle = screen.mapComponent.mapFragment.lifecycle
            lifecycle.coroutineScope.launch(block = MapReadyTask(lifecycle, screen))
            lifecycle.addObserver(MapFragmentLifecycleObserver(screen))
            screen.viewModel.markerUpdates.observe(screen.viewLifecycleOwner, FunctionObserver(MarkerUpdateObserver(screen)))
            screen.viewModel.overlayUpdates.observe(screen.viewLifecycleOwner, FunctionObserver(OverlayUpdateObserver(screen)))

            val stateController = MapStateController(
                screen.requireContext(), screen.viewModel,
                MapStateSelectCallback(screen),
                MapStateZoomCallback(screen),
                MapStateResetCallback(screen)
            )
            val controllerOwner = screen.viewLifecycleOwner
            stateController.viewModel.controllerState.observe(
                controllerOwner,
                MapStateController.ObserverWrapper(ControllerStateObserver(stateController))
            )
            controllerOwner.lifecycleScope.launch(block = ControllerEventsTask(controllerOwner, stateController))

            screen.mapButtons.bind(
                screen.requireContext(),
                screen.viewLifecycleOwner,
                GeometryManagerClickCallback(screen),
                GeometryManagerLongClickCallback(screen)
            )

            for (layer in screen.geometryLayers) {
                layer.bind(screen.requireContext(), screen.viewLifecycleOwner, GeometryClickCallback(screen), GeometryLongClickCallback(screen))
            }
        }

        /**
         * Keeps the camera inside the view model's maximum bounding box. If the visible area is
         * more than twice the box size in both directions, the camera zooms to the box. If the
         * area lies fully outside the box, the center moves back in. Uncorrected events update the
         * visible area, zoom and nearby search.
         */
        override fun onCameraChange(event: CameraEvent) {
            val model = viewModel
            val bounds = event.bounds ?: return
            val visibleBounds = bounds.filterNotNull()
            val points = visibleBounds.toTypedArray()
            val zoom = event.zoom
            val padding = 0
            // The box check needs at least two visible corners; with fewer, the event is treated
            // as uncorrected.
            val maxBox = if (points.size > 1) model.maxBoundingBox.value else null
            val corrected: Boolean
            if (maxBox != null) {
                val minLatitude = maxBox.lowerLeft.latitudeE6
                val maxLatitude = maxBox.upperRight.latitudeE6
                val minLongitude = maxBox.lowerLeft.longitudeE6
                val maxLongitude = maxBox.upperRight.longitudeE6
                val boxHeight = maxLatitude - minLatitude
                val boxWidth = maxLongitude - minLongitude
                val viewMinLatitude = min(points[0].latitudeE6, points[1].latitudeE6)
                val viewMaxLatitude = max(points[0].latitudeE6, points[1].latitudeE6)
                val viewMinLongitude = min(points[0].longitudeE6, points[1].longitudeE6)
                val viewMaxLongitude = max(points[0].longitudeE6, points[1].longitudeE6)
                val viewHeight = viewMaxLatitude - viewMinLatitude
                val viewWidth = viewMaxLongitude - viewMinLongitude
                val halfHeight = viewHeight / 2
                // Zooming out to the whole box happens only when half the view height and half the
                // view width both exceed the box size.
                if (halfHeight <= boxHeight || viewWidth / 2 <= boxWidth) {
                    if (viewMaxLatitude < minLatitude || viewMinLatitude > maxLatitude ||
                        viewMaxLongitude < minLongitude || viewMinLongitude > maxLongitude
                    ) {
                        // the visible area left the allowed box: move its center back inside
                        val centerLatitude = viewMinLatitude + halfHeight
                        val centerLongitude = viewWidth / 2 + viewMinLongitude
                        // Each out-of-range center coordinate moves to a tenth of the view size
                        // inside the box edge; for example, a box up to latitude 51,000,000 and a
                        // view center at 51,300,000 with height 200,000 gives 50,980,000.
                        var targetLatitude = if (centerLatitude < minLatitude) viewHeight / 10 + minLatitude else centerLatitude
                        if (centerLatitude > maxLatitude) {
                            targetLatitude = maxLatitude - viewHeight / 10
                        }
                        var targetLongitude = if (centerLongitude < minLongitude) viewWidth / 10 + minLongitude else centerLongitude
                        if (centerLongitude > maxLongitude) {
                            targetLongitude = maxLongitude - viewWidth / 10
                        }
                        if (centerLatitude != targetLatitude || centerLongitude != targetLongitude) {
                            model.zoomTo(
                                ZoomPositionBuilder().setBoundsValue(GeoPoint(targetLatitude, targetLongitude)).setZoomValue(zoom)
                                    .setIsAnimated(false).setPadding(padding)
                            )
                            corrected = true
                        } else {
                            corrected = false
                        }
                    } else {
                        corrected = false
                    }
                } else {
                    model.zoomTo(
                        ZoomPositionBuilder()
                            .setBoundsValue(GeoPoint(minLatitude, minLongitude), GeoPoint(maxLatitude, maxLongitude))
                            .setPadding(padding)
                    )
                    corrected = true
                }
                // Any correction shows the reset hint, and the event is not forwarded.
                if (corrected) {
                    model.showHint(R.string.haf_map_reset_to_area)
                }
            } else {
                corrected = false
            }
            if (!corrected) {
                model.cameraEvents.postEvent(event)
                val area = visibleBounds.toTypedArray()
                if (area.size >= 2) {
                    val minLatitude = min(area[0].latitudeE6, area[1].latitudeE6)
                    val maxLatitude = max(area[0].latitudeE6, area[1].latitudeE6)
                    val minLongitude = min(area[0].longitudeE6, area[1].longitudeE6)
                    val maxLongitude = max(area[0].longitudeE6, area[1].longitudeE6)
                    model.visibleArea.setValueOrPost(GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude))
                }
                // Rounds the zoom to two decimals, using 14.5 when the event has none; for example
                // 13.456 gives 1345.6, rounded to 1346, which is 13.46.
                val zoomLevel = ((event.zoom ?: 14.5f) * 100.0).roundToInt() / 100.0f
                model.zoomLevel.setValueOrPost(zoomLevel)
                model.lastCameraChangeTime.set(System.currentTimeMillis())
                // An active nearby search is cancelled and started again for the new camera area.
                val nearby = model.nearbySearch.value
                if (nearby != null) {
                    model.cancelNearbySearch()
                    model.viewModelScope.launch(block = NearbySearchTask(model, nearby, event, visibleBounds))
                }
            }
        }

        override fun onJourneyClicked(event: JourneyGeoEvent) {
            viewModel.mapEvents.postEvent(event)
        }

        /**
         * While an open flyout's provider asks not to be dismissed by map clicks, the click is
         * dropped; with no flyout the click is always posted.
         */
        override fun onMapClicked(event: GeoEvent) {
            if (mapScreen.flyout?.panelState() != Flyout.State.CLOSED) {
                val provider = mapScreen.flyout?.contentProvider()
                if (provider != null && !provider.dismissOnMapClick()) {
                    return
                }
            }
            viewModel.mapEvents.postEvent(event)
        }

        override fun onLocationClicked(event: LocationGeoEvent) {
            viewModel.mapEvents.postEvent(event)
        }

        /**
         * Does nothing unless long clicks are enabled; otherwise it marks the long click active
         * and selects the pressed point without snapping.
         */
        override fun onMapLongClicked(event: GeoEvent) {
            if (!mapScreen.configuration.isLongClickEnabled) return
            Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "coordinate"))
            viewModel.requestingLocation.setValueOrPost(false)
            mapScreen.longClickActive = true
            mapScreen.selectLocationAt(event.geoPoint, false)
        }

        /**
         * Only geometries with a non-blank url or an icon name open a geometry flyout.
         */
        override fun onMapGeometryClicked(mapGeometry: MapGeometry) {
            if (!mapGeometry.url.isNullOrBlank() || mapGeometry.iconResName != null) {
                val genericGeometryFlyout = GeometryFlyout(mapScreen.requireContext(), mapGeometry)
                viewModel.showFlyout(genericGeometryFlyout)
            }
        }

        /**
         * A drag selects its end point with snapping to nearby markers.
         */
        override fun onMarkerDragged(marker: MapMarker?, position: GeoEvent) {
            mapScreen.selectLocationAt(position.geoPoint, true)
        }
    }
}

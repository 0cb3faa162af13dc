/*
 * Drives a map screen. onCreate loads the argument bundle into the map view model and creates the
 * map component from the first non-null configuration. onCreateView inflates the layout once and
 * keeps it. When the configuration arrives, setupMapScreen, initMapScreen and
 * prepareLifecycleAwareComponents run in that order and register event sources and the flyout;
 * observeViewModel then connects the view model's streams to the map, hints and flyouts. Map
 * clicks, long clicks and drags go to the view model through onGeoEventClicked and snapToLocation.
 * The view model answers with flyout requests, which showFlyout shows in the classic Flyout or,
 * failing that, in the compose sheet.
 */
package talnolor

import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import de.talnolor.map.screen.ComposeFlyout
import de.talnolor.map.viewmodel.DefaultConfigPoiCategoryProvider
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.update
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.MapComponentViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.flyout.FlyoutLifecycleObserver
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.tracking.Webbug
import de.talnolor.utils.Dimension
import de.talnolor.utils.DimensionRect
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeContent
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.wrapInCameraPermission

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import java.util.Locale

import talnolor.FragmentNavigator.provideTalnolorViewNavigation

/**
 * Screen showing a map together with its flyouts, hints and map content.
 */
open class MapScreenFragment : TalnolorFragment() {
    /**
     * Kept so onDestroyView can remove this exact listener instance from the floor chooser that
     * observeViewModel added it to.
     */
    private var floorChooserListener: FloorChooserListener? = null
    /**
     * Inflated once per fragment instance and reused each time the view is recreated; onCreateView
     * only detaches it from its old parent.
     */
    lateinit var viewScreen: ViewGroup
    /**
     * Found only on first inflation; the retained path of onCreateView rebinds it to the new view
     * lifecycle without looking it up again.
     */
    private lateinit var notificationView: MapHintContainerView
    /**
     * The sheet that showFlyout falls back to when the classic flyout is absent, has no provider
     * for the content, or gets a null request.
     */
    protected var composeFlyout: ComposeFlyout? = null
    protected var flyout: Flyout? = null
    /**
     * Stored so observeViewModel can seed its current station from the request that is pending
     * when the view is bound.
     */
    private var flyoutListener: FlyoutListener? = null
    /**
     * Set once, from the first non-null configuration seen in onCreateView. Whether it is
     * initialized decides if a recreated view rebinds at once or waits for the configuration.
     */
    private lateinit var configuration: MapConfiguration
    /**
     * Created in onCreate from the first non-null configuration. Reading it earlier, including
     * through the lazy members below that wrap it, throws UninitializedPropertyAccessException.
     */
    lateinit var mapComponent: MapComponent
    private var mapSheetController: MapLayerManager? = null
    /**
     * Registered in onCreate, launched for each permission event of the view model; its results
     * reach the current flyout provider through onPermissionsResult.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Status bar height recorded by the insets listener of onViewCreated. It is added only to the
     * map component's top padding, and only on the next setMapPadding call.
     */
    private var topInset = 0
    /**
     * Pending load started by snapToLocation. While it runs with isSnapping set, a further
     * snapping request is dropped instead of cancelling it.
     */
    private var locationSnapJob: Job? = null
    private var isSnapping = false

    /**
     * Throws if the argument is missing. The value picks the layout ("preview"), the navigation
     * highlight ("mobilitymap") and the screen tracking name in onResume.
     */
    val configKey: String by lazy { requireNotNull(requireArguments().getString("de.talnolor.map.ARG_CONFIG_NAME")) }
    val componentViewModel: MapComponentViewModel by viewModels()
    /**
     * Null when the inflated layout has no floor chooser; the first access needs viewScreen to be
     * inflated.
     */
    private val floorChooser: FloorChooserView? by lazy { viewScreen.findViewById(R.id.view_map_floor_chooser) }
    /**
     * Built on first access from mapComponent, so the map component must already exist when layers
     * are first registered.
     */
    val mapEvents: MapEventsRegistry by lazy { MapEventsRegistry(mapComponent) }
    /**
     * Each run of prepareLifecycleAwareComponents appends two sources: the view model's geometries
     * and its debounced highlighted geometries.
     */
    private val mapGeometrySources = ArrayList<MapRectHolder<MapGeometry>>()
    private val markerEvents: MapMarkerEvents by lazy { MapMarkerEvents(componentViewModel) }
    val mapViewModel: MapViewModel by lazy { MapViewModel.forScreen(this, requireArguments()) }
    /**
     * Focus helper over the view model; its focus and zoom streams are observed in
     * observeViewModel, and showFlyout sets its target for detailed location flyouts.
     */
    val flyoutState: LiveMapFocus by lazy { LiveMapFocus(mapViewModel) }
    val mapInteractor: MapInteractor by lazy { MapInteractor(requireContext(), mapComponent) }
    private val journeyLayer: JourneyLayer by lazy { JourneyLayer(requireContext(), mapComponent) }
    /** The map's content view over the map; the live navigation map gives its own. */
    open val mapContent: BasicMapContent by lazy { BasicMapContent(requireContext()) }
    /**
     * Every binding, start and stop in this class goes through this property, so an override
     * replaces the content view everywhere, including the stub replacement in onCreateView.
     */
    open val contentView: BasicMapContent get() = mapContent
    /**
     * Example: configKey "livemap" gives "MapScreen-livemap"; onCreate listens for results under
     * this key on the activity's fragment manager.
     */
    private val resultRequestKey: String by lazy { "MapScreen-$configKey" }
    private val screenCallbacks: ScreenCallbackRegistry by lazy { ScreenCallbackRegistry(this) }

    /**
     * Closes or collapses the shown flyout unless it shows the persistent content.
     *
     * @return `true` if the flyout handled the back navigation.
     */
    open fun handleBackPressed(): Boolean {
        // Copied into a local so the null check holds for the smart cast below.
        val flyout = flyout
        if (flyout != null && flyout.provider != null) {
            // Persistent content and a closed flyout leave the back press to the caller, which
            // gets false.
            if (flyout.currentContent != mapViewModel.persistentFlyout?.content && flyout.state != Flyout.State.CLOSED) {
                // Chosen by ordinal: ordinal 1 closes the flyout and ordinal 3 collapses or closes
                // it. Any other open state matches no branch but still reports the press as
                // handled.
                when (flyout.state.ordinal) {
                    1 -> flyout.close(false)
                    3 -> {
                        val panel = flyout.panel
                        if (panel.isCollapsible) {
                            // With a state change already pending, the pending target is
                            // overwritten with COLLAPSED instead of moving the panel directly.
                            if (flyout.pendingState == null) {
                                panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                            } else {
                                flyout.pendingState = Flyout.State.COLLAPSED
                            }
                        } else {
                            flyout.close(false)
                        }
                    }
                }
                // Reached for every non-persistent, non-closed flyout, whichever state branch ran.
                return true
            }
        }
        return false
    }

    open fun onGeoEventClicked(event: GeoEvent) {
        if (event is LocationGeoEvent) {
            // Selects without opening a flyout here; the selection observer in observeViewModel
            // shows the location flyout when the selection is not a state flyout.
            mapViewModel.select(event.location, true, openFlyout = false, locationParams = event.locationParams)
            // Location types outside the four listed, MCP among them, map to "unknown" here. MCP
            // with a non-null mcpType is tracked by its own type below.
            val type = when (event.location.type) {
                LocationType.STATION -> "station"
                LocationType.ADDRESS -> "address"
                LocationType.POI -> "poi"
                LocationType.COORDINATE -> "coordinate"
                else -> "unknown"
            }
            if (event.location.type == LocationType.MCP && event.location.mcpType != null) {
                Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", event.location.mcpType))
            } else if (type == "poi") {
                // Example: a POI whose icon is named "bus" is tracked as "poi-bus"; a null icon
                // concatenates as "poi-null".
                Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "poi-" + event.location.icon?.name))
            } else if (type == "station") {
                Webbug.trackEvent("map-location-selected",
                    Webbug.ParamPair("type", "station-" + event.location.stationCategory.id))
            } else {
                Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", type))
            }
        } else if (event is JourneyGeoEvent) {
            // Journey taps are handled by the journey layer against the view model, not by a
            // flyout request here.
            journeyLayer.onJourneyClicked(mapViewModel, event)
        } else if (event is MapClickEvent) {
            mapViewModel.onMapClicked(event)
        }
    }

    open fun setupFlyoutListeners(config: MapConfiguration, flyout: Flyout) {
        // The same listener is stored in flyoutListener so observeViewModel can seed its current
        // station.
        val listener = FlyoutListener(viewScreen, mapViewModel, mapComponent)
        flyout.addListener(listener)
        flyoutListener = listener

        // invoke map-clearance on closing
        flyout.addListener(object : Flyout.OnClosedListener {
            override fun onClosed() {
                mapViewModel.clearSelection()
            }
        })
    }

    /**
     * Sets the screen up once its map configuration is known; the subclasses add to it under the
     * names they override: initMapScreen (the navigation details map) and
     * prepareLifecycleAwareComponents (the live navigation map).
     */
    open fun setupMapScreen(mapConfiguration: MapConfiguration) = initMapScreen(mapConfiguration)

    open fun initMapScreen(mapConfiguration: MapConfiguration) = prepareLifecycleAwareComponents(mapConfiguration)

    open fun prepareLifecycleAwareComponents(mapConfiguration: MapConfiguration) {
        // Uses the configuration field rather than the parameter; both hold the same value when
        // called from onCreateView's configuration observer.
        mapEvents.register(WalkAreaCirclesProvider(configuration, mapViewModel.lineFocus, mapViewModel.circleSettings))
        mapEvents.register(markerEvents)

        // Each map geometry flow becomes a LiveData source in mapGeometrySources.
        mapGeometrySources.add(LiveDataGeometrySource(mapViewModel.geometries.asLiveData()))
        // Debounced by 1000 ms: of several highlight changes within a second, only the last one is
        // passed on.
        mapGeometrySources.add(LiveDataGeometrySource(mapViewModel.highlightedGeometries.debounce(1000L).asLiveData()))

        // The layout may lack the classic flyout, leaving flyout null so that showFlyout always
        // uses the compose sheet.
        flyout = viewScreen.findViewById<Flyout?>(R.id.view_map_flyout2)?.apply {
            setupFlyoutListeners(configuration, this)
            // The flyout runs in the screen's lifecycle: a provider asked for while it is stopped
            // shows once it starts (FlyoutRunnable's first kind is the compiled form of this).
            if (host != this@MapScreenFragment) {
                // The lifecycle observer is added only when the flyout's host is not already this
                // fragment.
                this@MapScreenFragment.lifecycle.addObserver(FlyoutLifecycleObserver(this, this@MapScreenFragment))
            }
        }
        composeFlyout = viewScreen.findViewById(R.id.view_map_compose_flyout)
        // Must run before observeViewModel but after composeFlyout is looked up, since the
        // listener is attached to that sheet.
        setupKeepConnectionFlyout()
        observeViewModel(mapConfiguration)
    }

    open fun setupKeepConnectionFlyout() {
        // Opt-in through the argument set by buildArguments' keepConnectionInFocus. The listener
        // is cleared in onDestroyView and added again on the retained path of onCreateView.
        if (requireArguments().getBoolean("de.talnolor.arguments.KEEP_CONNECTION_IN_FOCUS", false)) {
            composeFlyout?.addListener {
                if (it == SheetState.HIDDEN || it == SheetState.COLLAPSED) {
                    mapViewModel.clearSelection()
                }
            }
        }
    }

    /**
     * Runs on every view creation once the configuration is known. All observers use
     * viewLifecycleOwner, so they detach when the view is destroyed and are attached again here
     * for the new view.
     */
    open fun observeViewModel(mapConfiguration: MapConfiguration) {
        // Puts the map component's fragment into the container; on a recreated view, onCreateView
        // first removes the container's old child views.
        childFragmentManager.beginTransaction().run {
            replace(R.id.frag_map_container, mapComponent.mapFragment)
            commit()
        }

        // Seeds the listener from the current request, because the LiveData observer below only
        // reacts to later emissions.
        flyoutListener?.let { listener ->
            listener.currentStation = mapViewModel.flyoutRequest.value?.content
        }

        viewScreen.findViewById<MobilityMapShortcutView?>(R.id.view_map_fastselector)
            ?.setUp(mapViewModel, viewLifecycleOwner)

        journeyLayer.bindMapViewModel(mapViewModel, viewLifecycleOwner)
        mapInteractor.bindMapViewModel(mapViewModel, viewLifecycleOwner)

        mapInteractor.errorMessage.observe(viewLifecycleOwner) { notificationView.showError(it) }
        mapInteractor.infoMessage.observe(viewLifecycleOwner) { notificationView.showMessage(it) }
        mapInteractor.zoomRequest.observe(viewLifecycleOwner) { it?.let { builder -> mapComponent.zoom(builder) } }
        flyoutState.focusEvents.observe(viewLifecycleOwner) { contentView.updateFocus(it) }
        // distinctUntilChanged keeps an unchanged zoom builder from being applied again on each
        // re-emission.
        flyoutState.zoom.distinctUntilChanged().observe(viewLifecycleOwner) {
            it?.let { builder -> mapComponent.zoom(builder) }
        }
        // Every visible-flyout change, including null, goes through showFlyout, which hides both
        // sheets for null.
        mapViewModel.visibleFlyout.observe(viewLifecycleOwner) { showFlyout(it) }

        // Created for its side effects on the map; no reference to it is kept here.
        LocationHighlighter(requireContext(), mapViewModel, markerEvents.locationParams, mapComponent, viewLifecycleOwner)
        contentView.bind(viewLifecycleOwner, childFragmentManager, mapViewModel, provideTalnolorViewNavigation(this))

        // Dimensions from the view model are resolved to pixels by the Dimension overload of
        // setMapPadding.
        mapViewModel.mapPadding.observe(viewLifecycleOwner) { setMapPadding(it.left, it.top, it.right, it.bottom) }
        mapViewModel.liveMapEnabled.distinctUntilChanged().observe(viewLifecycleOwner) { journeyLayer.setEnabled(it) }
        mapViewModel.hints.observe(viewLifecycleOwner) { notificationView.showHints(it) }
        mapViewModel.loading.observe(viewLifecycleOwner) { notificationView.setLoading(it) }
        mapViewModel.tileOverlays.observe(viewLifecycleOwner) { mapComponent.setTileOverlays(it) }
        mapViewModel.zoomEvents.observeEvent(viewLifecycleOwner) { mapComponent.zoom(it) }
        mapViewModel.toastEvents.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        mapViewModel.geometryHighlight.observe(viewLifecycleOwner) { mapComponent.highlight(it) }
        mapViewModel.mapType.observe(viewLifecycleOwner) { mapComponent.setMapType(it) }
        mapViewModel.openLocationEvents.observeEvent(viewLifecycleOwner) { showLocationFlyout(it, null) }
        // A tapped location (selected without opening a flyout of its own) shows its location flyout
        mapViewModel.selection.observe(viewLifecycleOwner) { if (it != null && !it.isStateFlyout) showLocationFlyout(it.location, it.params) }
        mapViewModel.trackingEvents.observeEvent(viewLifecycleOwner) { Webbug.trackEvent(it) }
        mapViewModel.closeEvents.observeEvent(viewLifecycleOwner) { provideTalnolorViewNavigation(this).goBack() }
        mapViewModel.connectionRequestEvents.observeEvent(viewLifecycleOwner) { showConnectionRequestScreen() }
        mapViewModel.permissionEvents.observeEvent(viewLifecycleOwner) { permissionLauncher.launch(it) }
        mapViewModel.navigationEvents.observeEvent(viewLifecycleOwner) {
            provideTalnolorViewNavigation(this).navigateTo(it)
        }
        mapViewModel.snapEvents.observeEvent(viewLifecycleOwner) { snapToLocation(it, true) }
        mapViewModel.messageEvents.observeEvent(viewLifecycleOwner) { notificationView.showMessage(it) }
        mapViewModel.shareEvents.observeEvent(viewLifecycleOwner) { startActivity(it) }
        mapViewModel.dialogEvents.observeEvent(viewLifecycleOwner) { it.show(childFragmentManager, null) }
        // The material switcher opens the map's settings: its modes and layers.
        viewScreen.findViewById<View?>(R.id.button_map_material_switcher)?.let { button ->
            ViewUtils.setVisible(button, MapSwitcherPredicate(mapViewModel)(mapConfiguration))
            button.setOnClickListener { mapViewModel.openSettings() }
        }
        mapViewModel.openSettingsEvent.observeEvent(viewLifecycleOwner, FragmentDialogObserver(this))
        mapViewModel.backEvents.observeEvent(viewLifecycleOwner) { handleBackPressed() }

        mapViewModel.mapRequestListener =
            DefaultConfigPoiCategoryProvider(MapRequestListener(provideTalnolorViewNavigation(this)))
        mapViewModel.visibleProducts.observe(viewLifecycleOwner) { mapComponent.setVisibleProducts(it) }
        // Drops observers of the current view owner first, so a repeated call does not show the
        // matches twice.
        mapViewModel.myLocationMatches.removeObservers(viewLifecycleOwner)
        mapViewModel.myLocationMatches.observe(viewLifecycleOwner) { contentView.showMyLocationMatches(it) }
        mapViewModel.currentLocation.observe(viewLifecycleOwner) { mapComponent.setCurrentLocation(it) }
        mapViewModel.myLocationEnabled.observe(viewLifecycleOwner) { mapComponent.setMyLocationEnabled(it) }
        // onMapLoaded is deferred until the map reports it has loaded, while a pending zoom below
        // is applied right away.
        mapComponent.runWhenMapIsLoaded { mapViewModel.onMapLoaded() }
        mapViewModel.pendingZoom()?.let {
            mapComponent.zoom(it)
        }
        mapViewModel.addedLocations.observe(viewLifecycleOwner) { mapComponent.setLocations(it) }
        mapViewModel.trafficEnabled.observe(viewLifecycleOwner) { mapComponent.setTrafficEnabled(it) }
        mapViewModel.hiddenLayers.observe(viewLifecycleOwner) { mapEvents.setHiddenLayers(it) }

        // The floor chooser is optional; the listener is still created and stored even when the
        // chooser is missing.
        floorChooser?.setup(mapViewModel.floor, viewLifecycleOwner)
        val listener = FloorChooserListener(this)
        floorChooser?.floorChangeListeners?.add(listener)
        this.floorChooserListener = listener

        if (DebugFlags.isEnabled("debug_map_info")) {
            // On a retained view the text from an earlier inflation is found directly; otherwise
            // the stub is inflated. The stub can be inflated only once.
            val debugInfoView: View = viewScreen.findViewById(R.id.haf_debug_map_event_text)
                ?: viewScreen.findViewById<ViewStub>(R.id.haf_debug_map_info).inflate()
            val eventText = debugInfoView.findViewById<TextView>(R.id.haf_debug_map_event_text)
            val mapName = mapViewModel.debugName
            mapViewModel.debugEvents.observeContent(viewLifecycleOwner) { event ->
                eventText.text = "$mapName: $event"
            }
        }
        // Closes only the classic flyout; the compose sheet is not touched here.
        mapViewModel.closeFlyoutEvents.observeEvent(viewLifecycleOwner) { flyout?.close(false) }
    }

    open fun createConnectionHistoryFlyoutOrThrow(): FlyoutProvider {
        // Reached through showFlyout for ConnectionHistory content; a screen that supports it must
        // override this, otherwise the exception propagates out of showFlyout.
        throw IllegalArgumentException("This map does not support connection history flyouts")
    }

    open fun createMapPlannerFlyoutOrThrow(): FlyoutProvider {
        // Reached through showFlyout for MapPlanner content on screens that do not override it.
        throw IllegalArgumentException("This map does not support map planner flyouts")
    }

    /** Shows the map planner's flyout; a map that holds no planner refuses it ([createMapPlannerFlyoutOrThrow]). */
    open fun openMapPlanner() {
        // Goes through the view model, so the request comes back via visibleFlyout into showFlyout
        // like any other.
        mapViewModel.showFlyout(FlyoutContent.MapPlanner)
    }

    /** The view model's padding, resolved against the screen's context. */
    fun setMapPadding(left: Dimension, top: Dimension, right: Dimension, bottom: Dimension) {
        val context = requireContext()
        // Each Dimension is resolved to pixels against the current context before the pixel
        // overload runs.
        setMapPadding(left.get(context), top.get(context), right.get(context), bottom.get(context))
    }

    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        var bottom = bottom
        // Negative bottom padding is clamped to 0, e.g. -12 becomes 0.
        bottom = if (bottom > 0) bottom else 0
        // Only the map gets the status bar inset: top 40 with topInset 63 gives the map 103, while
        // the views below get 40.
        mapComponent.setPadding(left, top + topInset, right, bottom)
        val group = viewScreen
        InsetsUpdate().apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }.applyTo(group, 0)
        group.requestLayout()
    }

    open fun showFlyout(request: FlyoutRequest?) {
        // Three outcomes follow: true when the classic flyout shows or already shows the content,
        // false when no provider fits, and null for a null request. Only true ends the method
        // early.
        val flyout = flyout
        val shownInFlyout = if (flyout != null) {
            val shown: Boolean? = if (request != null) {
                val content = request.content
                // The same content in an open flyout counts as shown without creating a new
                // provider.
                if (content != flyout.currentContent || flyout.state == Flyout.State.CLOSED) {
                    val provider: FlyoutProvider? = when (content) {
                        is FlyoutContent.Cluster ->
                            ClusterFlyoutProvider(requireContext(), mapViewModel, content.locations)
                        is FlyoutContent.Geometry ->
                            GeometryFlyoutProvider(requireContext(), content.geometry)
                        FlyoutContent.LocationList ->
                            LocationListFlyoutProvider(requireActivity(), mapViewModel, markerEvents)
                        is FlyoutContent.DetailedLocation ->
                            DetailedLocationFlyoutProvider(requireActivity(), provideTalnolorViewNavigation(this),
                                content.location, permissionsRequest, mapViewModel, configuration, mapComponent,
                                getFlyoutProviders())
                        is FlyoutContent.SimpleLocation ->
                            SimpleLocationFlyoutProvider(requireActivity(), provideTalnolorViewNavigation(this),
                                content.location, mapViewModel, mapComponent, mapViewModel.simpleFlyoutButtonMask)
                        is FlyoutContent.Journey -> {
                            val context = requireContext()
                            val liveMapConfiguration = mapViewModel.mapConfiguration.value?.liveMapConfiguration
                            val journeyCache = journeyLayer.journeyCache
                                ?: throw IllegalStateException("map is not initialized properly")
                            JourneyFlyoutProvider(context, mapViewModel, mapComponent, liveMapConfiguration,
                                content.params, journeyCache, flyoutState, contentView)
                        }
                        is FlyoutContent.Mobility -> {
                            val data = content.data
                            MobilityFlyoutProvider(requireContext(), data.provider, data.vehicle, mapViewModel,
                                mapComponent, data.showBookingButton, data.showRouteButton, data.showDetails,
                                contentView)
                        }
                        // Both of these throw in this class unless a subclass overrides the
                        // factory.
                        FlyoutContent.ConnectionHistory -> createConnectionHistoryFlyoutOrThrow()
                        FlyoutContent.MapPlanner -> createMapPlannerFlyoutOrThrow()
                        else -> null
                    }
                    // No provider means the compose sheet gets the request below.
                    if (provider == null) {
                        false
                    } else {
                        if (provider is LocationFlyoutProvider && request.zoomLevel != null) {
                            // The zoom waits until the provider is ready, so it targets the
                            // provider's location once that is set.
                            provider.readyNotifier.runWhenReady {
                                mapViewModel.zoomTo(provider.location, request.zoomLevel)
                            }
                        }
                        // The focus target is set only while focus is enabled and active; a
                        // provider without a location clears the target.
                        if (provider is DetailedLocationFlyoutProvider && flyoutState.enabled && flyoutState.isActive()) {
                            val focus = flyoutState
                            val location = provider.location
                            focus.setTarget(if (location != null) LiveMapFocus.Target().apply { this.location = location } else null)
                        }
                        if (provider.flyoutType == FlyoutType.MAP_PLANNER) {
                            Webbug.trackEvent("mapplanner-flyout-displayed")
                        } else {
                            // Example: a tracking name "LOCATION_DETAILS" is tracked as
                            // "location-details", lowercased with the default locale.
                            val type = Regex("_").replace(provider.trackingName.lowercase(Locale.getDefault()), "-")
                            Webbug.trackEvent("mapflyout-displayed", Webbug.ParamPair("type", type))
                        }
                        // Maps the request's initial state ordinals 0 to 3 onto the classic
                        // flyout's states; any other ordinal throws.
                        val state = when (request.initialState.ordinal) {
                            0 -> Flyout.State.CLOSED
                            1 -> Flyout.State.COLLAPSED
                            2 -> Flyout.State.ANCHORED
                            3 -> Flyout.State.EXPANDED
                            else -> throw NoWhenBranchMatchedException()
                        }
                        flyout.show(provider, state, request.adjustMap, content)
                        true
                    }
                } else {
                    true
                }
            } else {
                null
            }
            shown == true
        } else {
            false
        }
        if (shownInFlyout) {
            // While the classic flyout shows the request, the compose sheet is hidden, so only one
            // sheet is visible.
            composeFlyout?.setState(SheetState.HIDDEN)
            return
        }
        composeFlyout?.let { composeFlyout ->
            if (request != null) {
                // The request shows itself in the compose sheet; a null request hides the sheet
                // instead.
                request.showIn(composeFlyout, this, provideTalnolorViewNavigation(this))
            } else {
                composeFlyout.setState(SheetState.HIDDEN)
            }
        }
        // Reached whenever the classic flyout did not take the request, so it closes even if it is
        // already closed.
        flyout?.close(false)
        if (request == null) {
            // Only a null request resets the flyout bounds to zero; a request moved to the compose
            // sheet keeps them.
            mapViewModel.flyoutBounds.update(DimensionRect.Zero)
        }
    }

    fun showLocationFlyout(location: Location?, params: LocationParams?, adjustMap: Boolean = true, zoomLevel: Float? = null) {
        // A null location does nothing.
        if (location != null) {
            val provider = flyout?.provider as? LocationFlyoutProvider
            // Skipped when the classic flyout's location provider already shows a location with
            // the same name and geo point.
            if (provider == null || provider.location.name != location.name || provider.location.geoPoint != location.geoPoint) {
                // Cluster parameters win over the detailed/simple choice, which the view model's
                // detailedFlyout flag decides.
                val content = if (params != null && params.type == LocationParamsType.CLUSTER) {
                    FlyoutContent.Cluster(params.clusteredLocations)
                } else if (mapViewModel.detailedFlyout) {
                    FlyoutContent.DetailedLocation(location)
                } else {
                    FlyoutContent.SimpleLocation(mapViewModel.simpleFlyoutButtonMask, location)
                }
                // A null isFlyoutExpanded starts collapsed, just like false.
                val initialState = if (location.isFlyoutExpanded == true) SheetState.EXPANDED else SheetState.COLLAPSED
                mapViewModel.showFlyout(content, adjustMap, initialState, zoomLevel)
            }
        }
    }

    open fun showConnectionRequestScreen() {
        ConnectionRequestScreen.Builder().show(provideTalnolorViewNavigation(this))
    }

    final override fun hidesAppBarOnShow(): Boolean {
        // Final here: subclasses cannot change it; the configuration key alone decides it through
        // MainConfig.
        return MainConfig.instance.hidesAppBar(configKey)
    }

    override fun getNavigationHighlight(): NavigationHighlight? {
        // Highlights the mobility map entry only when both the configuration key and the current
        // navigation action match.
        return if ("mobilitymap" == configKey && MobilityMap == provideTalnolorViewNavigation(this).currentAction) {
            NavigationHighlight(NavigationHighlightType.MOBILITY_MAP)
        } else {
            null
        }
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        (flyout?.provider as? PermissionResultReceiver)?.onPermissionsResult(result)
    }

    /**
     * Selects the nearest added location around [point] or shows a coordinate flyout for it.
     */
    fun snapToLocation(point: GeoPoint, snap: Boolean) {
        // Non-snapping requests (marker drags) always go on. A snapping request is dropped only
        // while an unfinished snapping load is running.
        val job = locationSnapJob
        if (job != null && !job.isCompleted && isSnapping && snap) {
            return
        }
        // Any earlier load is cancelled, so only the latest point's result arrives.
        locationSnapJob?.cancel(null)
        if (snap) {
            // Builds a square around the point in screen pixels. Example: center (500, 800) with
            // distance 40 gives corners (460, 760) and (540, 840).
            val snapDistance = resources.getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance)
            val center = Point()
            mapComponent.toPixels(point, center)
            val corners = arrayOf(
                Point(center.x - snapDistance, center.y - snapDistance),
                Point(center.x + snapDistance, center.y + snapDistance),
            )
            // fromPixels can return null for a corner, so nulls are filtered out below.
            val cornerPoints = ArrayList<GeoPoint?>(2)
            for (corner in corners) {
                cornerPoints.add(mapComponent.fromPixels(corner.x, corner.y))
            }
            val boundingBox = ArrayList<GeoPoint>()
            for (cornerPoint in cornerPoints) {
                if (cornerPoint != null) {
                    boundingBox.add(cornerPoint)
                }
            }
            // Fewer than two corners converted means there are no candidates, which leads to the
            // coordinate flyout.
            val candidates: List<Location> = if (boundingBox.size < 2) {
                emptyList()
            } else {
                // The minima and maxima are taken over both corners because the order of the pixel
                // corners need not match the order of latitude and longitude.
                val first = boundingBox.first()
                var minLongitude = first.longitude
                var maxLongitude = minLongitude
                var minLatitude = first.latitude
                var maxLatitude = minLatitude
                for (geoPoint in boundingBox) {
                    val longitude = geoPoint.longitude
                    if (minLongitude > longitude) {
                        minLongitude = longitude
                    }
                    val latitude = geoPoint.latitude
                    if (maxLatitude < latitude) {
                        maxLatitude = latitude
                    }
                    if (maxLongitude < longitude) {
                        maxLongitude = longitude
                    }
                    if (minLatitude > latitude) {
                        minLatitude = latitude
                    }
                }
                // Only locations already added to the map inside this geo box are candidates for
                // snapping.
                val rect = GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude)
                val inside = ArrayList<Location>()
                for (location in mapComponent.addedLocations) {
                    if (rect.contains(location.geoPoint)) {
                        inside.add(location)
                    }
                }
                inside
            }
            val nearest = GeoUtils.nearestOrNull(candidates, point)
            if (nearest != null) {
                // Following the current location is turned off before selecting, and the method
                // returns without starting a load.
                mapViewModel.followLocation.update(false)
                mapViewModel.select(nearest, true, openFlyout = false)
                return
            }
            // With no nearby location, a flyout for the raw point is shown, named by its formatted
            // coordinates with the target picker icon; the load below still runs.
            val name = StringUtils.formatCoordinates(requireContext(), point)
            val icon = iconFromResource(resources, R.drawable.haf_ic_target_picker_normal)
            showLocationFlyout(Location(name = name, geoPoint = point, icon = icon), null)
        }
        // isSnapping is set inside the coroutine, so it reflects the request whose load has
        // actually started.
        locationSnapJob = lifecycleScope.launch {
            isSnapping = snap
            mapViewModel.loadLocationAt(point, snap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered during onCreate, as the Activity Result API requires registration before the
        // fragment is started.
        permissionLauncher = wrapInCameraPermission(this, ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultCallback { result -> onPermissionsResult(result) })
        // Tied to this fragment's lifecycle; results posted under resultRequestKey go to the view
        // model.
        requireActivity().supportFragmentManager.setFragmentResultListener(resultRequestKey, this) { _, result ->
            mapViewModel.applyScreenResult(result)
        }
        if (requireArguments().getBoolean("de.talnolor.arguments.PREVIEW_MODE")) {
            mapViewModel.previewMode.update(true)
            // The content description is applied only in preview mode and only when the argument
            // is present.
            if (requireArguments().containsKey("de.talnolor.arguments.PREVIEW_CONTENT_DESC")) {
                mapViewModel.previewContentDescription.update(
                    requireArguments().getInt("de.talnolor.arguments.PREVIEW_CONTENT_DESC"))
            }
        }
        screenCallbacks.add { mapViewModel.clearSelection() }
        // The behaviours its opener put (putMapBehaviours), such as the event details' event, run on the map.
        requireArguments().getString("de.talnolor.arguments.MAP_BEHAVIOURS")?.let { ViewModelScopes.forFragment(this).get(it) }
            ?.let { Json.decodeFromString(ListSerializer(MapBehaviour.serializer()), it) }
            ?.let { behaviours -> lifecycleScope.launch { behaviours.forEach { it.execute(mapViewModel) } } }
        // My-location defaults to shown when the argument is absent.
        mapViewModel.showMyLocation.update(requireArguments().getBoolean("de.talnolor.arguments.MYLOCATION", true))
        // Runs only while no map component exists, and marks the view as retained for later view
        // recreations.
        if (!::mapComponent.isInitialized) {
            retainsView = true
            // Any failure while reading or decoding the offline paths is swallowed, leaving
            // OfflineMapPaths.paths as it was.
            try {
                val settings = Storage.getMap("offlinesettings")
                if (settings.store.contains("offlinepaths")) {
                    val json = settings.get("offlinepaths")
                    // Null or empty stored JSON is skipped rather than decoded.
                    if (json != null && json.length > 0) {
                        OfflineMapPaths.paths = Json.decodeFromString(
                            MapSerializer(String.serializer(), OfflineMapPath.serializer()), json)
                    }
                }
            } catch (e: Exception) {
            }
            // Observed with the fragment's own lifecycle; the first non-null configuration creates
            // the component, and later ones are ignored.
            mapViewModel.mapConfiguration.observe(this) { config ->
                if (config != null && !::mapComponent.isInitialized) {
                    mapComponent = config.createMapComponent(requireContext())
                }
            }
        }
        setOnBackPressedHandler { handleBackPressed() }
        // Its callbacks clear the selection, register added layers as map event sources and
        // refresh the options menu.
        mapSheetController = MapLayerManager(
            requireContext(),
            mapViewModel,
            { mapViewModel.clearSelection() },
            { layer -> mapEvents.register(layer) },
            { requireActivity().invalidateOptionsMenu() },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // First call inflates and sets up the view; later calls reuse viewScreen.
        if (!::viewScreen.isInitialized) {
            viewScreen = inflater.inflate(
                if ("preview" == configKey) R.layout.haf_screen_map_preview else R.layout.haf_screen_map,
                container, false) as ViewGroup
            notificationView = viewScreen.findViewById(R.id.view_map_loading_indicator)
            val content: View = contentView
            val stub = viewScreen.findViewById<View>(R.id.stub_map_content)
            // The content view replaces its stub and then takes the map_content id.
            ViewUtils.replaceLayout(stub as ViewStub, content, getString(R.string.haf_layouttag_map_content))
            content.id = R.id.map_content
            // setupMapScreen runs once, for the first non-null configuration.
            mapViewModel.mapConfiguration.observe(viewLifecycleOwner) { config ->
                if (config != null && !::configuration.isInitialized) {
                    configuration = config
                    setupMapScreen(config)
                }
            }
        } else {
            // The retained view is detached from its old parent before being returned, and the map
            // container is emptied, since observeViewModel adds the map fragment again.
            ViewUtils.stripFromParent(viewScreen)
            viewScreen.findViewById<ViewGroup>(R.id.frag_map_container).removeAllViews()
            // With the configuration known, only the view-bound observers and the keep-connection
            // listener are set again; setupMapScreen does not run again.
            if (::configuration.isInitialized) {
                observeViewModel(configuration)
                setupKeepConnectionFlyout()
            } else {
                mapViewModel.mapConfiguration.observe(viewLifecycleOwner) { config ->
                    if (config != null && !::configuration.isInitialized) {
                        configuration = config
                        setupMapScreen(config)
                    }
                }
            }
        }
        // These component event observers are attached on every view creation, since they use the
        // new view lifecycle.
        notificationView.bind(viewLifecycleOwner, mapViewModel)
        componentViewModel.onCameraChange.observeEvent(viewLifecycleOwner) { mapViewModel.onCameraChanged(it) }
        componentViewModel.onMapClicked.observeEvent(viewLifecycleOwner) { onGeoEventClicked(it) }
        // A long click snaps to nearby locations, while a marker drag below only loads the
        // location at the point.
        componentViewModel.onMapLongClicked.observeEvent(viewLifecycleOwner) { snapToLocation(it.geoPoint, true) }
        componentViewModel.onLocationClicked.observeEvent(viewLifecycleOwner) { onGeoEventClicked(it) }
        componentViewModel.onJourneyClicked.observeEvent(viewLifecycleOwner) { onGeoEventClicked(it) }
        componentViewModel.onMapGeometryClicked.observeEvent(viewLifecycleOwner) {
            mapViewModel.showFlyout(FlyoutContent.Geometry(it))
        }
        componentViewModel.onMarkerDragged.observeEvent(viewLifecycleOwner) { snapToLocation(it.geoPoint, false) }
        return viewScreen
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Final here; it removes the menu action when the fragment is destroyed.
        removeMenuAction(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only the listener that observeViewModel added; a new one is added on the next
        // binding.
        floorChooserListener?.let { listener ->
            floorChooser?.floorChangeListeners?.remove(listener)
        }
        // Clears every compose sheet listener, including the keep-connection one, which
        // setupKeepConnectionFlyout adds again.
        composeFlyout?.listeners?.clear()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Only these three configuration keys are tracked as screens; any other key tracks
        // nothing.
        when (configKey) {
            "livemap" -> Webbug.trackScreen(activity, "livemap-main")
            "mobilitymap" -> Webbug.trackScreen(activity, "mobilitymap-main")
            "trafficnews" -> Webbug.trackScreen(activity, "trafficnews-main")
        }
    }

    override fun onStart() {
        super.onStart()
        // The content view starts and stops with the fragment.
        contentView.start()
    }

    override fun onStop() {
        super.onStop()
        contentView.stop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the status bar top inset and returns the insets unconsumed; the new value takes
        // effect on the next setMapPadding call.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            insets
        }
    }

    /**
     * Actions handed to each detailed location flyout: share, route there and connection request.
     */
    open fun getFlyoutProviders(): List<FlyoutAction> {
        return listOf(
            ShareFlyoutAction(requireContext()),
            TakeMeThereFlyoutAction(requireContext()),
            RequestFlyoutAction(requireActivity(), provideTalnolorViewNavigation(this)),
        )
    }

    companion object MapScreenFactory {
        @JvmStatic
        fun newInstance(configurationKey: String): MapScreenFragment {
            return MapScreenFragment().apply {
                arguments = buildArguments(configurationKey)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun buildArguments(
            configurationKey: String,
            setButtonVisible: Int = 0,
            initialZoom: Boolean = true,
            isDetailedFlyout: Boolean = true,
            resultScope: String? = null,
            isParentResultScope: Boolean = false,
            isPreview: Boolean = false,
            hasMyLocationButton: Boolean = true,
            keepConnectionInFocus: Boolean = false,
        ) =
            Bundle().apply {
                // These keys are the ones read back in onCreate, configKey and by the view model;
                // resultScope may be stored as null.
                putString("de.talnolor.map.ARG_CONFIG_NAME", configurationKey)
                putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", resultScope)
                putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", setButtonVisible)
                putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", initialZoom)
                putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", isDetailedFlyout)
                putBoolean("de.talnolor.arguments.PARENT_VM", isParentResultScope)
                putBoolean("de.talnolor.arguments.PREVIEW_MODE", isPreview)
                putBoolean("de.talnolor.arguments.MYLOCATION", hasMyLocationButton)
                putBoolean("de.talnolor.arguments.KEEP_CONNECTION_IN_FOCUS", keepConnectionInFocus)
            }

        /** [buildArguments] under the name the location info, line and home map screens call. */
        @JvmStatic
        fun createArguments(configurationKey: String) = buildArguments(configurationKey)

        /**
         * [buildArguments] in the journey details screen's form, the compiled call with default
         * arguments: its last value is the mask of the parameters left at their defaults (those
         * after these), which keep them.
         */
        @JvmStatic
        fun createArguments(
            configurationKey: String,
            setButtonVisible: Int,
            initialZoom: Boolean,
            isDetailedFlyout: Boolean,
            resultScope: String?,
            isParentResultScope: Boolean,
            isPreview: Boolean,
            @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
        ) = buildArguments(configurationKey, setButtonVisible, initialZoom, isDetailedFlyout, resultScope,
            isParentResultScope, isPreview)

        @JvmStatic
        fun putMapBehaviours(mapScreenArgs: Bundle, repository: ObjectRepository, behaviours: List<MapBehaviour>) {
            putJsonList(mapScreenArgs, "de.talnolor.arguments.MAP_BEHAVIOURS", repository, behaviours,
                ListSerializer(MapBehaviour.serializer()))
        }

        /**
         * Creates a map icon named after the drawable resource, without its four character prefix.
         */
        @JvmStatic
        fun iconFromResource(resources: Resources, resId: Int): MapIcon {
            // Example: haf_ic_target_picker_normal gives the icon name "ic_target_picker_normal";
            // a resource name shorter than four characters throws.
            return MapIcon(resources.getResourceEntryName(resId).substring(4))
        }
    }

    class MapRequestListener(private val viewNavigation: TalnolorViewNavigation) : ResponseCallback {
        override fun onResult(errorCode: Int, location: Location?) {
            // Throws ClassCastException if the current defaults are not connection request
            // parameters.
            val defaults = RequestDefaults.current.params as ConnectionRequestParams
            // Example traces: 100 sets the start, clears time and time type, and gives id 200; 302
            // puts the location as via at index 2 with id 300; any other code, e.g. 200, sets the
            // target with id 100.
            val requestParams = if (errorCode == 100) {
                defaults.copy(start = location, time = null, timeType = null)
            } else if (errorCode / 100 * 100 == 300) {
                defaults.withVia(errorCode - 300, location)
            } else {
                defaults.copy(target = location)
            }
            val requestId = if (errorCode == 100) {
                200
            } else if (errorCode / 100 * 100 == 300) {
                300
            } else {
                100
            }
            // Opens the connection request screen with the adjusted parameters through the
            // navigation given to this listener.
            ConnectionRequestScreen.Builder(ConnectionRequestScreenConfig(requestId)).apply {
                this.requestParams = requestParams
            }.show(viewNavigation)
        }
    }
}

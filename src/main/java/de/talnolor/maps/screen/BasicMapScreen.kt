/*
 * Builds a map screen that hosts a swappable map or list fragment, a bottom flyout, shortcut and
 * floor controls, and optional header, footer and content views placed into stubs of an inflated
 * layout. The constructor wires the map component to a family of controllers and data providers.
 * onCreateView assembles the view tree and flushes state that was stored while no view existed,
 * such as padding, header setup and pending flyout content. Map events flow back through
 * MapEventListener into selection changes, tracking calls and new flyout content. MapDataCallback
 * turns finished data loads into camera moves. The lifecycle callbacks attach and detach data
 * hooks and fan lifecycle events out to registered flyout listeners.
 */
package de.talnolor.maps.screen

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import core.app.base.Config
import core.app.base.ScreenHost
import core.app.base.ScreenNavigator
import core.app.base.events.EventGroupRepository
import core.app.data.Connection
import core.app.data.ConnectionRequestParams
import core.app.data.Event
import core.app.data.EventLocationResult
import core.app.data.Journey
import core.app.data.RequestParams
import core.app.geo.GeoUtils
import core.app.gps.service.LocationService
import core.app.launch.screens.ScreenLauncher
import core.app.locations.listener.LocationSelectionListener
import core.app.maps.MapComponentFactory
import core.app.maps.MapDataListener
import core.app.maps.MapItem
import core.app.maps.MapLayer
import core.app.maps.MapLifecycleObserver
import core.app.maps.MapPolyline
import core.app.maps.MarkerType
import core.app.maps.component.MapComponent
import core.app.maps.component.MapUpdate
import core.app.maps.data.ConnectionMapData
import core.app.maps.data.EventMapData
import core.app.maps.data.JourneyMapData
import core.app.maps.data.LocationMapData
import core.app.maps.data.MapConfiguration
import core.app.maps.data.MapConfigurations
import core.app.maps.data.MapData
import core.app.maps.data.MapStateHolder
import core.app.maps.data.OfflineMapStorage
import core.app.maps.data.PointMapData
import core.app.maps.data.ZoomState
import core.app.maps.event.CameraEvent
import core.app.maps.event.LocationEvent
import core.app.maps.event.MapClickEvent
import core.app.maps.event.MapLifecycleEvent
import core.app.maps.event.MapStateEvent
import core.app.maps.floor.FloorModel
import core.app.maps.flyout.ConnectionFlyoutContent
import core.app.maps.flyout.FixedFlyoutContent
import core.app.maps.flyout.FlyoutContent
import core.app.maps.flyout.LocationFlyoutContent
import core.app.maps.flyout.MapLocationFlyoutContent
import core.app.maps.flyout.QuickSelectionFlyoutContent
import core.app.maps.hint.HintView
import core.app.maps.listener.MapEventCallback
import core.app.maps.listener.MapLifecycleCallback
import core.app.maps.manager.DefaultMapDataProvider
import core.app.maps.manager.LayerMapDataProvider
import core.app.maps.manager.LifecycleHook
import core.app.maps.manager.LiveMapController
import core.app.maps.manager.MapHintManager
import core.app.maps.manager.MapModeController
import core.app.maps.manager.OnMapModeChangeListener
import core.app.maps.manager.SelectionManager
import core.app.maps.manager.ShortcutManager
import core.app.maps.manager.ZoomMapDataProvider
import core.app.maps.selection.SelectionMarker
import core.app.maps.ui.DebugInfoBinder
import core.app.maps.ui.LifecycleEventDispatcher
import core.app.maps.ui.MapListFragment
import core.app.maps.ui.MapOptionsScreen
import core.app.navigation.NavigationItem
import core.app.navigation.NavigationTarget
import core.app.position.Position
import core.app.position.listener.PositionListener
import core.app.position.lookup.ReverseGeocoder
import core.app.position.lookup.ReverseLookupListener
import core.app.screen.BaseScreen
import core.app.screen.MenuAction
import core.app.ui.PaddingHelper
import core.app.ui.search.LocationSearchScreen
import core.app.util.AppUtils
import core.app.util.ConnectivityObserver
import core.app.util.GraphicUtils
import core.app.util.ListenerSet
import core.app.util.LiveDataMappers
import core.app.util.LocationIconFactory
import core.app.util.ViewUtils
import core.shared.base.util.MapDataUtils
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.EventGroup
import de.talnolor.data.EventGroupConfiguration
import talnolor.GeoPoint
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.data.TalnolorDataTypes.MapHintType
import de.talnolor.data.Location
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.manager.IndoorMapLevelManager
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.BasicMapFooterView
import de.talnolor.maps.view.BasicMapHeaderView
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.maps.view.LiveMapButton
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.tracking.Webbug
import java.util.LinkedList
import java.util.Locale
import java.util.Vector

/**
 * A screen showing a configurable map. The secondary constructor passes null header, footer and
 * content, and a visible content flag of true. When no content is given, a DefaultMapContent is
 * created.
 */
open class BasicMapScreen(
    screenId: String?,
    host: ScreenHost,
    hostScreen: BaseScreen,
    content: BasicMapContent?,
    headerView: BasicMapHeaderView?,
    footerView: BasicMapFooterView?,
    contentVisible: Boolean
) : BaseScreen(host) {

    /**
     * Stays null until onCreateView finds the flyout view, and also for the "preview"
     * configuration. While it is null, flyout content is parked in pendingFlyout.
     */
    var flyout: Flyout? = null

    /**
     * The root view of the screen
     */
    var rootView: ViewGroup? = null

    /**
     * Null when the inflated layout has no fast selector view.
     */
    var shortcutView: MobilityMapShortcutView? = null
    /**
     * Container where the offline message and the loading hints are added or removed; it is only
     * set once onCreateView has run.
     */
    var loadingIndicator: ViewGroup? = null
    /**
     * Listener and x/y position handed to every flyout content, both when it is shown and when
     * setFlyoutPosition changes them.
     */
    var flyoutTarget: LocationSelectionListener? = null
    var flyoutX = 0
    var flyoutY = 0
    /**
     * Overlay view used by the preview layout; configureHeader makes it clickable and gives it the
     * header description.
     */
    var previewClickReceiver: View? = null
    var headerClickListener: View.OnClickListener? = null
    var headerDescription: String? = null
    var listFragment: MapListFragment? = null
    /**
     * Last requested map padding, kept so that setMapPaddingTop and onCreateView can apply it
     * again with only one value changed.
     */
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0
    /**
     * Measured height of the quick-selection header plus a medium spacing. applyPadding never lets
     * the bottom padding drop below it, so the collapsed flyout does not cover map content.
     */
    var flyoutHeaderHeight = 0

    @Deprecated("")
    var locationQuery: EventLocationResult? = null

    var infoWindowOffset = 0
    /**
     * Flyout content requested before the flyout view existed; onCreateView shows it in place of
     * the default flyout.
     */
    var pendingFlyout: FlyoutContent? = null

    /**
     * Flyout shown when no specific content is set.
     */
    var defaultFlyout: FlyoutContent? = null

    /**
     * Data providers attached in onStart and detached in onStop; they are filled once, in the init
     * block.
     */
    var lifecycleObservers = ArrayList<LifecycleHook>()
    var paddingEnabled = true
    /**
     * When true, onResume turns the map component's own info window off, so taps open
     * LocationFlyoutContent rather than MapLocationFlyoutContent.
     */
    var useMapFlyout = Config.instance.getBoolean("USE_MAP_FLYOUT", false)
    var headerClickSet = false
    /**
     * Set when padding or the flyout header height changed while no view existed; onCreateView
     * then applies the padding and resets the flag.
     */
    var needsPaddingUpdate = false

    // Shows or removes the offline message above the loading indicators
    var connectionStateListener: (Boolean) -> Unit = { isOnline ->
        AppUtils.runOnUiThread {
            // The message view is found again by its tag, so repeated offline notices add at most
            // one message view and going online removes exactly that view.
            val message = loadingIndicator!!.findViewWithTag<View>("offline_message")
            if (isOnline) {
                if (message != null) {
                    loadingIndicator!!.removeView(message)
                }
                ViewUtils.hideHint(loadingIndicator, MapHintType.BACKGROUND_TASK)
                ViewUtils.hideHint(loadingIndicator, MapHintType.LOADING_INDICATOR)
            } else if (message == null) {
                val offlineView = HintView.createMessageView(requireContext(), loadingIndicator)
                offlineView.tag = "offline_message"
                offlineView.setText(R.string.haf_map_notification_offline)
                ViewUtils.hideHint(loadingIndicator, MapHintType.BACKGROUND_TASK)
                ViewUtils.hideHint(loadingIndicator, MapHintType.LOADING_INDICATOR)
                loadingIndicator!!.announceForAccessibility(offlineView.text)
                loadingIndicator!!.addView(offlineView)
            }
        }
    }

    /**
     * When false, the connectivity listener is never registered in onResume or removed in onPause,
     * so no offline message is shown.
     */
    var offlineIndicatorEnabled = MainConfig.instance.getBoolean("MAP_OFFLINE_INDICATOR", true)
    /**
     * Receives each camera zoom from onCameraChanged through postValue and is handed to
     * ZoomMapDataProvider.
     */
    var zoomLiveData = MutableLiveData<Float>()
    var contentVisible = true
    var mapContent: BasicMapContent? = null
    var headerView: BasicMapHeaderView? = null
    var footerView: BasicMapFooterView? = null

    /**
     * The screen controlling this screen
     */
    lateinit var hostScreen: BaseScreen

    /**
     * Action to open the map options.
     */
    var settingsAction: MenuAction? = null

    /**
     * Outside listeners for map events; MapEventListener forwards most callbacks to them after
     * doing its own handling.
     */
    lateinit var mapListeners: ListenerSet<MapEventCallback>
    /**
     * Receives START, STOP, PAUSE, RESUME, DETACH and ONDESTROY lifecycle events from the matching
     * fragment callbacks.
     */
    lateinit var flyoutListenersSet: ListenerSet<MapLifecycleCallback>
    lateinit var currentConfiguration: MapConfiguration
    lateinit var mapState: MapStateHolder
    /**
     * Starting state for shown flyout content: when true, setFlyoutContent opens content expanded,
     * otherwise collapsed. It comes from the configuration.
     */
    var flyoutExpanded = false

    /**
     * Action to mark the current position. This is available only if so configured.
     */
    var markPositionAction: MenuAction? = null

    /**
     * Created in the init block after the menu actions. The mark-position lambda reads it lazily,
     * so that action only works once construction has finished.
     */
    lateinit var mapComponent: MapComponent
    lateinit var listModeSwitcher: ListModeSwitcher
    var mapModeController: MapModeController? = null
    lateinit var lifecycleObserver: MapLifecycleObserver
    lateinit var liveMapController: LiveMapController
    var selectionManager: SelectionManager? = null
    lateinit var shortcutManager: ShortcutManager
    var floorChooser: FloorChooserView? = null
    var floorLevels: FloorModel? = null
    var indoorLevelManager: IndoorMapLevelManager? = null
    lateinit var hintManager: MapHintManager

    /**
     * True when the map state holds a mode flagged as a list mode. It decides whether the list or
     * the map fragment is shown and removed.
     */
    val isListMode: Boolean
        get() {
            val mode = mapState.mapMode
            return mode != null && mode.systemModeList!!
        }

    /**
     * @param screenId an id for the screen, this is used to determine screen configuration
     * @param host     the screen host
     * @param hostScreen calling screen
     */
    constructor(screenId: String?, host: ScreenHost, hostScreen: BaseScreen) : this(
        screenId, host, hostScreen, null, null, null, true
    )

    /**
     * The order here matters: the configuration must be loaded before mapState and the menu
     * actions, and mapComponent must exist before the mode, live map, selection and shortcut
     * controllers that take it.
     */
    init {
        mapContent = content
        this.headerView = headerView
        this.footerView = footerView
        this.hostScreen = hostScreen
        this.contentVisible = contentVisible

        // A null screen id falls back to "default". The id "preview" additionally skips the floor
        // chooser here and the flyout in onCreateView.
        val id = screenId ?: "default"
        // The up action first closes or collapses specific flyout content and only returns to
        // hostScreen when nothing specific is open.
        upNavigationAction = Runnable { toggleFlyout() }
        initMenu()
        settingsAction = addMenuAction(
            R.string.haf_action_settings,
            de.talnolor.android.R.drawable.haf_action_settings,
            0
        ) { showMapOptions() }
        OfflineMapStorage.getInstance().restoreOfflinePaths()

        mapListeners = ListenerSet()
        flyoutListenersSet = ListenerSet()
        if (mapContent == null) {
            mapContent = DefaultMapContent(context)
        }

        // All later decisions, such as menu actions, flyout expansion, quick selection and
        // long-click selection, read this configuration.
        currentConfiguration = MapConfigurations.forKey(requireContext(), id)
        mapState = MapStateHolder(currentConfiguration)
        flyoutExpanded = currentConfiguration.isFlyoutExpanded()

        if (currentConfiguration.isLocationSearchEnabled()) {
            addMenuAction(
                R.string.haf_action_location_search,
                de.talnolor.android.R.drawable.haf_action_search,
                5
            ) { showLocationSearch() }
        }

        if (currentConfiguration.isMarkPositionEnabled()) {
            markPositionAction = addMenuAction(
                R.string.haf_action_mark_position,
                de.talnolor.android.R.drawable.haf_action_location,
                10
            ) { LocationLookupThread(mapComponent.getCenter(), true).start() }
        }

        // Map callbacks are routed through MapEventListener, which handles selection and flyouts
        // before forwarding the events to mapListeners.
        mapComponent = MapComponentFactory.getInstance().createMapComponent(context, currentConfiguration)
        mapComponent.setMapCallback(MapEventListener())

        listModeSwitcher = ListModeSwitcher()
        mapModeController = MapModeController(context, this, mapComponent, listModeSwitcher)
        lifecycleObserver = MapLifecycleObserver(context, this)
        val liveMapButton = mapContent?.findViewById<LiveMapButton>(R.id.button_map_live_map)
        liveMapController = LiveMapController(this, hostActivity, mapComponent, liveMapButton)
        selectionManager = SelectionManager(context, mapComponent)
        shortcutManager = ShortcutManager(
            context, currentConfiguration, this, mapState,
            liveMapController.liveMapSettings
        )

        // Floor selection exists only outside the preview configuration, so floorChooser,
        // floorLevels and indoorLevelManager stay null for "preview".
        if (id != "preview") {
            floorChooser = mapContent!!.findViewById(R.id.view_map_floor_chooser)
            val levels = FloorModel()
            floorLevels = levels
            floorChooser!!.setup(levels, this)
            indoorLevelManager = IndoorMapLevelManager(this, shortcutManager, this)
        }
        // Each provider gets its own MapDataCallback with no request parameters, so data it loads
        // zooms to itself once it is loaded.
        lifecycleObservers.add(DefaultMapDataProvider(currentConfiguration, MapDataCallback()))
        lifecycleObservers.add(LayerMapDataProvider(currentConfiguration, MapDataCallback()))
        lifecycleObservers.add(
            ZoomMapDataProvider(currentConfiguration, mapState, MapDataCallback(), zoomLiveData)
        )

        hintManager = MapHintManager(context)
    }

    /**
     * Configures the header with the default description.
     */
    open fun setHeaderClickListener(listener: View.OnClickListener?) {
        // Uses the default map description as the accessibility text for the preview click
        // receiver.
        configureHeader(listener, context!!.resources.getString(R.string.haf_descr_home_module_map))
    }

    /**
     * Configures the default header.
     *
     * @param listener the click listener which should be used on the preview
     */
    open fun configureHeader(listener: View.OnClickListener?, description: String?) {
        // The flag and values are kept so that onCreateView can apply this setup again to a
        // freshly inflated view. Before inflation, previewClickReceiver and rootView are still
        // null and the view calls are skipped.
        headerClickSet = true
        headerClickListener = listener
        previewClickReceiver?.setOnClickListener(listener)
        previewClickReceiver?.isClickable = true
        headerDescription = description
        previewClickReceiver?.contentDescription = description

        // Preview mode hides every interactive part, including fast selector and flyout, so only
        // the click receiver reacts.
        headerView?.visibility = View.GONE
        footerView?.visibility = View.GONE
        mapContent?.visibility = View.GONE
        val root = rootView
        if (root != null) {
            root.findViewById<View>(R.id.view_map_fastselector)?.visibility = View.GONE
            root.findViewById<View>(R.id.map_flyout)?.visibility = View.GONE

            // Hides the map container and its children from accessibility services, so only the
            // click receiver's description is read.
            val mapContainer = root.findViewById<View>(R.id.frag_map_container)
            if (mapContainer != null) {
                ViewCompat.setImportantForAccessibility(
                    mapContainer,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                )
            }
        }
    }

    /**
     * Returns the currently centered point of the map
     */
    open fun getCenter(): GeoPoint? {
        return mapComponent.getCenter()
    }

    /**
     * Returns the zoom level of the map
     */
    open fun getZoomLevel(): Float {
        return mapComponent.getZoomLevel()
    }

    /**
     * Returns the currently selected location.
     */
    val selectedLocation: Location?
        get() = selectionManager?.selectedLocation

    /**
     * Toggles the flyout state if a specific content is shown, otherwise returns to the host screen.
     */
    fun toggleFlyout() {
        // Only specific content that is open counts: the default flyout, empty content or a closed
        // state lead back to the host screen.
        val flyout = flyout
        if (flyout != null && flyout.content != null && flyout.content != defaultFlyout && flyout.state != Flyout.State.CLOSED) {
            // Acts by ordinal: the state at ordinal 1 closes the flyout, the one at ordinal 3
            // collapses it, and any other open state is left unchanged.
            val ordinal = flyout.state.ordinal
            if (ordinal != 1) {
                if (ordinal == 3) {
                    flyout.collapse()
                }
            } else {
                flyout.close()
            }
        } else {
            // Returns to the screen that opened this one.
            navigator.showScreen(hostScreen, null, 9)
        }
    }

    /**
     * Shows a location on the map, that is it centers the location and selects it.
     */
    open fun selectLocation(location: Location, showFlyout: Boolean) {
        showLocation(location, showFlyout, false)
    }

    /**
     * Shows a data set.
     *
     * @param mapData map data to zoom to
     */
    open fun zoomToMapData(mapData: MapData) {
        zoomToMapDataWithIcon(mapData, false, null)
    }

    /**
     * Notifies the user about something
     *
     * @param messageRes the string id of the message
     */
    open fun showNotification(messageRes: Int) {
        hintManager.showHint(MapHintType.NOTIFICATION, messageRes)
    }

    open fun setSelectedPoint(geoPoint: GeoPoint?) {
        selectionManager?.setSelectedPoint(geoPoint)
    }

    override fun getNavigationTarget(): NavigationTarget? {
        // Gives a navigation target only when both the configuration key and the navigator's
        // active module are "mobilitymap"; otherwise there is none.
        if ("mobilitymap" == currentConfiguration.key && "mobilitymap" == navigator.activeModule) {
            return NavigationTarget(NavigationItem.MOBILITY_MAP)
        }
        return null
    }

    /**
     * Switches from list mode to the first map mode which is not a list mode.
     */
    open fun switchToMapMode() {
        // Does nothing unless the current mode is a list mode. Otherwise it picks the first
        // non-list mode in configuration order; if there is none, the mode stays unchanged.
        if (!mapModeController!!.mapMode.systemModeList!!) {
            return
        }
        for (mode in currentConfiguration.mapModes) {
            if (!mode.systemModeList!!) {
                mapModeController!!.setMapMode(mode)
                break
            }
        }
    }

    /**
     * Shows a specific location on the map.
     *
     * @param location   the location to be shown
     * @param showFlyout if <value>true</value> the location flyout is displayed
     */
    open fun showLocation(location: Location, showFlyout: Boolean, centered: Boolean) {
        // Selection and flyout are posted to the main looper, so callers on other threads can use
        // this method. The post is queued before the map update that zoomToBounds posts, so the
        // selection is applied first.
        Handler(Looper.getMainLooper()).post {
            selectionManager!!.setSelectedLocation(location)
            selectionManager!!.setSelectedPoint(null)
            if (showFlyout) {
                setFlyoutContent(LocationFlyoutContent(hostActivity, location, this, null), true)
            }
        }
        // A single point at zoom 14.5. If the point lies outside the map's maximum bounding box,
        // zoomToBounds shows the outside notice and the camera does not move.
        val mapUpdate = MapUpdate()
        mapUpdate.points = arrayOf(location.point)
        mapUpdate.setZoomLevel(14.5f)
        mapUpdate.centered = centered
        zoomToBounds(mapUpdate)
    }

    /**
     * Adds a location to the map with a location icon.
     *
     * @param location the location of the marker
     * @return the created map data
     */
    open fun addLocationMapData(location: Location): MapData {
        // The data is loaded before being added to the map component; its callback zooms to it
        // once loading is done.
        val mapData: MapData = LocationMapData(
            context,
            location,
            MarkerType.NORMAL,
            MapDataCallback()
        )
        mapData.load()
        mapComponent.addMapData(mapData)
        return mapData
    }

    open fun addJourneyData(journey: Journey, skipLiveMap: Boolean): MapData {
        val mapData: MapData = JourneyMapData(context, journey, MapDataCallback(), skipLiveMap)
        mapData.load()
        mapComponent.addMapData(mapData)
        // With skipLiveMap false, the live map controller is told to follow this journey.
        if (!skipLiveMap) {
            liveMapController.setDisplayedData(null, journey, mapData)
        }
        return mapData
    }

    /**
     * Shows a data set.
     *
     * @param mapData  map data to zoom to
     * @param centered if <value>true</value> the map is centered on the data
     */
    open fun zoomToMapDataWithIcon(mapData: MapData, centered: Boolean, icon: Int?) {
        // Collects polyline vertices and item positions into one list. Other shape types add no
        // points, so data made only of them leaves the list empty and zoomToBounds then does
        // nothing.
        val geoPoints = LinkedList<GeoPoint>()
        for (shape in mapData.shapes) {
            if (shape is MapPolyline) {
                geoPoints.addAll(shape.geometry.points)
            }
        }
        for (mapItem in mapData.items) {
            geoPoints.add(mapItem.location.point)
        }
        val mapUpdate = MapUpdate()
        mapUpdate.setZoomLevel(14.5f)
        mapUpdate.centered = centered
        mapUpdate.points = geoPoints.toTypedArray()
        // Passes the index of the item to highlight, or null for none.
        mapUpdate.selectedIndex = icon
        zoomToBounds(mapUpdate)
    }

    /**
     * Performs a transformation to the map area.
     *
     * @param mapUpdate the update to perform
     */
    open fun applyMapUpdate(mapUpdate: MapUpdate) {
        // The map state keeps a whole-number zoom; for example 14.5 is stored as 14. The float is
        // still sent to the map and list views.
        mapState.zoomLevel = mapUpdate.zoom.toInt()
        mapComponent.zoom(mapUpdate)
        listFragment?.zoom(mapUpdate)
    }

    open fun launchScreen() {
        ScreenLauncher(hostActivity).show(navigator, null, false)
    }

    open fun showMapOptions() {
        Webbug.trackEvent("mobilitymap-options-pressed")
        // Falls back to zoom 0 when the options are opened before the map component was created.
        val zoomLevel = if (::mapComponent.isInitialized) mapComponent.getZoomLevel() else 0.0f
        val zoomState = ZoomState(zoomLevel)
        val optionsScreen = MapOptionsScreen(
            navigator.getCurrentScreen(true), currentConfiguration, mapState,
            liveMapController.liveMapSettings, zoomState
        )
        navigator.showScreen(optionsScreen, null, 7)
    }

    /**
     * Adds location data to the map.
     */
    open fun addLocationData(connection: Connection): MapData {
        return addMapDataForLocation(connection, null)
    }

    /**
     * Zooms to a certain area.
     *
     * @param mapUpdate the area to zoom to
     */
    open fun zoomToBounds(mapUpdate: MapUpdate) {
        val points = mapUpdate.points
        // Null or empty point arrays are ignored. A single point outside the maximum bounding box
        // only gives the outside notice. Two or more points, or one point inside, are posted to
        // the main looper and applied there.
        if (points != null && points.size > 0) {
            if (points.size <= 1 && !GeoUtils.isInside(points[0], mapComponent.getMaxBoundingBox())) {
                if (mapUpdate.points.size == 1) {
                    showNotification(R.string.haf_map_notification_position_outside)
                }
            } else {
                Handler(Looper.getMainLooper()).post { applyMapUpdate(mapUpdate) }
            }
        }
    }

    /**
     * Adds location data to the map.
     */
    open fun addMapDataForLocation(connection: Connection, requestParams: RequestParams?): MapData {
        val mapData: MapData = ConnectionMapData(
            context,
            connection,
            createMapCallback(requestParams)
        )
        mapData.load()
        mapComponent.addMapData(mapData)
        // The indoor level manager follows the most recently added connection data; removeMapData
        // clears this reference when that data goes away.
        indoorLevelManager?.currentMapData = mapData
        liveMapController.setDisplayedData(connection, null, mapData)
        return mapData
    }

    /**
     * Sets the locations of an event search to display them.
     *
     * @param locationQuery the result of an event search
     *
     * @return the map data which was added to the map and also sets the variable `locationQuery`
     */
    @Deprecated("")
    open fun addEventMarkers(locationQuery: EventLocationResult?): MapData? {
        // The query is stored even when it is null; dataClicked and the lookup thread pass it on
        // to LocationFlyoutContent.
        this.locationQuery = locationQuery
        if (locationQuery == null) {
            return null
        }

        val context = context
        val mapDataListener = MapDataCallback()
        val items = Vector<MapItem>()
        // Maps each location to its event. When several events share a location, the last one
        // wins.
        val eventMap = HashMap<Location, Event>()
        for (event in locationQuery.events) {
            eventMap[event.location] = event
        }
        // Only the group configuration already present in the LiveData value is read during this
        // call; if it has not loaded yet, events without an icon name get no group icon.
        val eventGroupsLiveData = EventGroupRepository.getInstance().getEventGroupConfiguration(context)
        Transformations.map(eventGroupsLiveData, LiveDataMappers.DEFAULT)
        for (mapItem in locationQuery.locations) {
            val event = eventMap[mapItem]
            val iconDrawable: Drawable?
            if (event != null) {
                var iconName = event.iconName
                // Icon choice order: the event's own icon name, then its group's icon name, then a
                // bitmap generated by LocationIconFactory for the location.
                if (TextUtils.isEmpty(iconName)) {
                    // no icon name, check if the event group has an icon
                    val groupId = event.groupId
                    var group: EventGroup? = null
                    if (groupId != null && eventGroupsLiveData.value != null) {
                        for (candidate in (eventGroupsLiveData.value as EventGroupConfiguration).eventGroups) {
                            if (candidate.id == groupId) {
                                group = candidate
                                break
                            }
                        }
                    }
                    if (group != null) {
                        iconName = group.iconName
                    }
                }
                // Drawables are looked up by name with a "haf_" prefix; for example, an icon name
                // "bus" looks up "haf_bus".
                iconDrawable = if (!TextUtils.isEmpty(iconName)) {
                    GraphicUtils.getDrawableByName(context, "haf_$iconName")
                } else {
                    null
                }
            } else {
                iconDrawable = null
            }

            val image = if (iconDrawable != null) {
                GraphicUtils.toBitmap(iconDrawable)
            } else {
                LocationIconFactory(context, mapItem).createBitmap()
            }
            val item = MapItem(mapItem, image, MarkerType.NORMAL)
            // Marker animation length for each event marker.
            item.animationDuration = 4000
            items.add(item)
        }

        // Built from the prepared marker items and loaded before it is added to the map.
        val mapData: MapData = EventMapData(context, items, mapDataListener)
        mapData.load()
        mapComponent.addMapData(mapData)
        return mapData
    }

    /**
     * Zooms to the initial area, including all data.
     */
    open fun zoomToWholeArea() {
        val mapUpdate = MapUpdate()
        mapUpdate.showAll = true
        applyInitialBounds(mapUpdate)
        zoomToBounds(mapUpdate)
    }

    /**
     * Zooms to the initial area, if one is known.
     */
    open fun zoomToInitialArea() {
        val mapUpdate = MapUpdate()
        applyInitialBounds(mapUpdate)
        if (mapUpdate.points != null) {
            zoomToBounds(mapUpdate)
        }
    }

    /**
     * Applies the initial bounds given by the map component or, if missing, by the configuration.
     *
     * @param mapUpdate the update to apply the bounds to.
     */
    fun applyInitialBounds(mapUpdate: MapUpdate) {
        // The map component's own initial bounding box takes precedence; its corners become the
        // update points.
        if (mapComponent.getInitialBoundingBox() != null) {
            mapUpdate.points = mapComponent.getInitialBoundingBox().corners
            return
        }
        // Configured bounds are used only when all four keys exist, so the fallback defaults in
        // the getInt calls are never used. Missing keys leave the points unset.
        val config = Config.instance
        // check configured values
        if (config.properties.map.containsKey("LOCATION_LAT1") && config.properties.map.containsKey("LOCATION_LAT2")
            && config.properties.map.containsKey("LOCATION_LON1") && config.properties.map.containsKey("LOCATION_LON2")
        ) {
            val lat1 = config.properties.getInt("LOCATION_LAT1", Int.MAX_VALUE)
            val lat2 = config.properties.getInt("LOCATION_LAT2", Int.MIN_VALUE)
            val lon1 = config.properties.getInt("LOCATION_LON1", Int.MAX_VALUE)
            val lon2 = config.properties.getInt("LOCATION_LON2", Int.MIN_VALUE)
            // The two configured corners span the area to show.
            mapUpdate.points = arrayOf(GeoPoint(lat1, lon1), GeoPoint(lat2, lon2))
        }
    }

    /**
     * Displays the default flyout.
     */
    open fun showFlyout(content: FlyoutContent?) {
        // Always passes null, so setFlyoutContent shows the default flyout, or closes the flyout
        // when there is no default.
        setFlyoutContent(null, true)
    }

    /**
     * Configures the flyout given the content which is to display.
     *
     * @param content the new content to display, the default flyout if null
     */
    open fun setFlyoutContent(content: FlyoutContent?, animate: Boolean) {
        var newContent = content
        // Null content falls back to the default flyout. If that is null as well, an existing
        // flyout is closed.
        if (newContent == null) {
            newContent = defaultFlyout
        }
        // Each new content gets the current position listener and coordinates before it is shown.
        newContent?.setPositionListener(flyoutTarget, flyoutX, flyoutY)
        val flyout = flyout
        if (flyout != null) {
            if (newContent != null) {
                if (newContent.type == FlyoutType.MAP_PLANNER) {
                    Webbug.trackEvent("mapplanner-flyout-displayed")
                } else {
                    // The tracking name is lowercased and underscores become hyphens; for example
                    // "NEARBY_LIST" is sent as "nearby-list".
                    Webbug.trackEvent(
                        "mapflyout-displayed",
                        Webbug.ParamPair(
                            "type", newContent.trackingName
                                .lowercase(Locale.getDefault()).replace("_", "-")
                        )
                    )
                }
                // Opens expanded or collapsed depending on flyoutExpanded.
                flyout.show(
                    newContent,
                    if (flyoutExpanded) Flyout.State.EXPANDED else Flyout.State.COLLAPSED,
                    animate
                )
            } else {
                flyout.close()
            }
        } else {
            // Without a flyout view, the content is kept until onCreateView. Content set in the
            // meantime replaces it.
            pendingFlyout = newContent
        }
    }

    /**
     * Returns a map data callback.
     *
     * @param requestParams the request, used only if it is a connection request
     * @return a callback for the given map data
     */
    open fun createMapCallback(requestParams: RequestParams?): MapDataCallback {
        // Request parameters are kept only if they belong to a connection request. They let
        // onDataLoaded zoom to the request's area and highlight the matching item.
        return MapDataCallback(if (requestParams is ConnectionRequestParams) requestParams else null)
    }

    /**
     * Clears the selection, if the given location is selected.
     *
     * @param location the location whose selection is to be cleared
     */
    open fun clearSelection(location: Location?) {
        val manager = selectionManager
        // Clears the selection only when this exact location is selected. A different selection or
        // no selection leaves everything as it is, including the flyout.
        if (manager != null && manager.hasSelection() && manager.selectedLocation.equals(location)) {
            manager.setSelectedLocation(null)
            manager.setSelectedPoint(null)
            closeFlyout()
        }
    }

    open fun removeMapData(mapData: MapData) {
        mapComponent.removeMapData(mapData)
        // Reference equality: the indoor manager forgets the data only if it is the same instance.
        if (indoorLevelManager?.currentMapData === mapData) indoorLevelManager?.currentMapData = null
        // Once no map lines remain, the live map controller is told to display nothing.
        if (mapComponent.getNumMapLines() == 0) {
            liveMapController.setDisplayedData(null, null, null)
        }
        // Removing point data also clears the selected point.
        if (mapData is PointMapData) {
            selectionManager?.setSelectedPoint(null)
        }
    }

    /**
     * Closes the map flyout if it is opened.
     */
    @MainThread
    open fun closeFlyout() {
        flyout?.close()
    }

    open fun addMapData(mapData: MapData?): MapData? {
        if (mapData != null) {
            mapComponent.addMapData(mapData)
        }
        return mapData
    }

    /**
     * Adds a layer to the map.
     *
     * @param mapLayer the layer to add
     */
    @Synchronized
    open fun addLayer(mapLayer: MapLayer) {
        mapComponent.addLayer(mapLayer)
        val content = mapContent
        if (content != null) {
            mapLayer.attach(content.layerContainer)
        }
    }

    /**
     * Updates the given layer.
     *
     * @param mapLayer the layer to update
     */
    @Synchronized
    open fun updateLayer(mapLayer: MapLayer) {
        mapComponent.updateLayer(mapLayer)
    }

    /**
     * Removes a given layer.
     *
     * @param mapLayer the layer to remove
     */
    @Synchronized
    open fun removeLayer(mapLayer: MapLayer) {
        mapComponent.removeLayer(mapLayer)
        val content = mapContent
        if (content != null) {
            mapLayer.detach(content.layerContainer)
        }
    }

    open fun removeMapListener(listener: MapEventCallback) {
        mapListeners.listeners.remove(listener)
    }

    /**
     * Replaces a stub with the given view.
     *
     * @param replace     the stub to replace
     * @param replacement the view to put in place of the stub
     * @param tag         the tag to assign to the replacement
     */
    fun replaceStub(replace: ViewStub, replacement: View?, tag: String?) {
        // A null replacement leaves the stub in place.
        if (replacement != null) {
            if (replacement.parent != null) {
                (replacement.parent as ViewGroup).removeView(replacement)
            }
            // The replacement takes the stub's index and layout params, so it sits where the stub
            // was in the layout. It is first taken from any previous parent, because Android does
            // not let a view with a parent be added elsewhere.
            val parent = replace.parent as ViewGroup
            val index = parent.indexOfChild(replace)
            parent.removeView(replace)
            parent.addView(replacement, index, replace.layoutParams)
            replacement.tag = tag
        }
    }

    /**
     * Sets the icon used to indicate the current position on the map
     *
     * @param iconRes resource id of the drawable
     * @param tintRes resource id of the tint color
     */
    open fun setMyLocationIcon(@DrawableRes iconRes: Int, @ColorRes tintRes: Int) {
        // A resource id of 0 means "none": a null bitmap for the icon, and a tint of 0.
        mapComponent.setAlternateMyLocationIcon(
            if (iconRes != 0) GraphicUtils.toBitmap(requireContext().getDrawable(iconRes)) else null,
            if (tintRes != 0) requireContext().getColor(tintRes) else 0
        )
    }

    /**
     * Raises the map view over anything else on screen.
     */
    open fun bringToFront() {
        // Both guards let these methods be called before the init block has created the component
        // or controller.
        if (::mapComponent.isInitialized) {
            mapComponent.bringToFront()
        }
    }

    open fun setMapActive(active: Boolean) {
        if (::liveMapController.isInitialized) {
            liveMapController.setMapActive(active)
        }
    }

    open fun applyPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // When padding is turned off, nothing is stored and nothing is applied.
        if (!paddingEnabled) {
            return
        }
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        // The bottom padding is at least the flyout header height; for example a request of 20 px
        // with a 120 px header gives 120 px.
        paddingBottom = Math.max(bottom, flyoutHeaderHeight)
        val bottomPadding = paddingBottom
        // Without a view, only the values are stored and onCreateView applies them later.
        if (rootView == null) {
            needsPaddingUpdate = true
        } else {
            // The same padding goes to the map component, for its camera and controls, and to the
            // root view through PaddingHelper.
            mapComponent.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            val helper = PaddingHelper(rootView)
            helper.left = paddingLeft
            helper.top = paddingTop
            helper.right = paddingRight
            helper.bottom = paddingBottom
            helper.applyTo(helper.view, 0)
            helper.view.requestLayout()
        }
    }

    /**
     * Returns whether the live map button is shown
     */
    open fun isLivemapButtonShown(): Boolean {
        return liveMapController.isLivemapButtonShown
    }

    open fun showConnectionFlyout(requestParams: RequestParams, mapData: MapData?, focused: Boolean) {
        // Other request types show no flyout.
        if (requestParams is ConnectionRequestParams) {
            setFlyoutContent(
                ConnectionFlyoutContent(requireContext(), requestParams, this, mapData, focused),
                true
            )
        }
    }

    /**
     * Shows the location search screen.
     */
    fun showLocationSearch() {
        val builder = LocationSearchScreen.Builder(
            requireContext(),
            navigator.getCurrentScreen(true),
            LocationPickListener(navigator)
        )
        // request code checked by LocationPickListener
        builder.params.requestCode = 290882
        val searchScreen = builder.build()
        navigator.showScreen(searchScreen, null, 7)
    }

    /**
     * Sets the listener and position passed to the flyout contents.
     */
    open fun setFlyoutPosition(listener: LocationSelectionListener?, x: Int, y: Int) {
        // Stored so content shown later gets the same values; content already on screen is updated
        // right away.
        flyoutTarget = listener
        flyoutX = x
        flyoutY = y
        val flyout = flyout
        if (flyout != null && flyout.content != null) {
            flyout.content!!.setPositionListener(flyoutTarget, flyoutX, flyoutY)
        }
    }

    open fun setSelectedLocation(location: Location?) {
        val manager = selectionManager
        if (manager != null) {
            manager.setSelectedLocation(location)
            // Setting a location clears the selected point; setting null leaves the point
            // unchanged.
            if (location != null) {
                manager.setSelectedPoint(null)
            }
        }
    }

    @Keep
    open fun setMapPaddingTop(paddingTopPx: Int) {
        // Changes only the top padding and passes the other stored values again, which also
        // re-applies the flyout header minimum at the bottom.
        applyPadding(paddingLeft, paddingTopPx, paddingRight, paddingBottom)
    }

    override fun trackScreenView() {
        super.trackScreenView()
        // Only the keys "mobilitymap", "trafficnews" and "livemap" add a screen event of their
        // own; any other key gets only the base tracking.
        val key = currentConfiguration.key
        if ("mobilitymap" == key) {
            Webbug.trackScreen(activity, "mobilitymap-main")
        } else if ("trafficnews" == key) {
            Webbug.trackScreen(activity, "trafficnews-main")
        } else if ("livemap" == key) {
            Webbug.trackScreen(activity, "livemap-main")
        }
    }

    fun trackMapMode(mapMode: MapMode) {
        if (mapModeController != null && screenVisible) {
            // Built-in map, satellite and list modes are tracked with fixed names. A custom mode
            // is tracked by its lowercased id, and only when it differs from the mode stored as
            // active in mapState.
            if (mapMode.systemModeMap == true) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-map"))
            } else if (mapMode.systemModeSatellite == true) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-satellite"))
            } else if (mapMode.systemModeList == true) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "list"))
            } else {
                val activeMode = mapState.activeMode
                if (activeMode == null || activeMode.id != mapMode.id) {
                    Webbug.trackEvent(
                        "mobilitymap-displayed",
                        Webbug.ParamPair("type", mapMode.id.lowercase(Locale.getDefault()))
                    )
                }
            }
        }
    }

    open fun updateVisibility() {
        // Nothing happens when the settings action was not created.
        val action = settingsAction ?: return
        action.setVisible(currentConfiguration.isSettingsEnabled())
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Tracks the current mode with the same rules as trackMapMode when the screen becomes
            // visible.
            val mapMode = mapModeController!!.mapMode

            if (mapModeController != null && screenVisible) {
                if (mapMode.systemModeMap == true) {
                    Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-map"))
                } else if (mapMode.systemModeSatellite == true) {
                    Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "native-satellite"))
                } else if (mapMode.systemModeList == true) {
                    Webbug.trackEvent("mobilitymap-displayed", Webbug.ParamPair("type", "list"))
                } else {
                    val activeMode = mapState.activeMode
                    if (activeMode == null || activeMode.id != mapMode.id) {
                        Webbug.trackEvent(
                            "mobilitymap-displayed",
                            Webbug.ParamPair("type", mapMode.id.lowercase(Locale.getDefault()))
                        )
                    }
                }
            }

            // After this, every later mode change reaches trackMapMode.
            mapModeController!!.onMapModeChanged = OnMapModeChangeListener { mode -> trackMapMode(mode) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        lastConfiguration = newConfig
        val flyout = flyout
        // On large screens, the flyout width and its maximum constrained width are set again from
        // the dimension resource, which may resolve differently after the configuration change.
        if (flyout != null && AppUtils.isLargeScreen) {
            val params = flyout.layoutParams as ConstraintLayout.LayoutParams
            val width = requireContext().applicationContext.resources
                .getDimensionPixelSize(R.dimen.haf_width_mapflyout)
            params.width = width
            params.matchConstraintMaxWidth = width
            flyout.requestLayout()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateVisibility()
    }

    override fun onDetach() {
        super.onDetach()
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.DETACH))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removing before adding keeps the lifecycle observer registered once, even when
        // onCreateView runs again for the same screen.
        lifecycleComponents.remove(lifecycleObserver)
        lifecycleComponents.add(lifecycleObserver)
        val existingRoot = rootView
        // A view is inflated only on the first call. Later calls reuse rootView after detaching it
        // from its old parent, so it can be attached to the new container.
        if (existingRoot == null) {
            // The "preview" configuration uses its own layout.
            val layout = if ("preview" == currentConfiguration.key) {
                de.talnolor.android.R.layout.haf_screen_map_preview
            } else {
                de.talnolor.android.R.layout.haf_screen_map
            }
            val root = inflater.inflate(layout, container, false) as ViewGroup
            rootView = root

            // load stubs
            replaceStub(
                root.findViewById(R.id.stub_map_header), headerView,
                requireContext().getString(R.string.haf_layouttag_map_header)
            )
            // Each optional view is bound to this screen right after it has replaced its stub;
            // null views leave their stubs in place.
            headerView?.bind(this)
            replaceStub(
                root.findViewById(R.id.stub_map_footer), footerView,
                requireContext().getString(R.string.haf_layouttag_map_footer)
            )
            footerView?.bind(this)
            replaceStub(
                root.findViewById(R.id.stub_map_content), mapContent,
                requireContext().getString(R.string.haf_layouttag_map_content)
            )
            // The content gets a fixed id after it has been placed, and it is set up with the mode
            // controller and configuration.
            val content = mapContent
            if (content != null) {
                content.setup(this, mapModeController, currentConfiguration)
                content.id = R.id.map_content
            }

            // The quick-selection default flyout and the flyout view itself are only set up
            // outside the preview configuration.
            if ("preview" != currentConfiguration.key) {
                if (currentConfiguration.hasQuickSelection()) {
                    val quickSelection = QuickSelectionFlyoutContent(
                        requireContext(),
                        currentConfiguration.flyoutConfig.quickSelectionGroup,
                        mapState
                    ) { location ->
                        Webbug.trackEvent("mapflyout-nearby-location-selected")
                        selectLocation(location, true)
                    }
                    // The quick selection reacts to shortcut and map events through listeners
                    // registered here.
                    shortcutManager.listeners.add(quickSelection.shortcutListener)
                    mapListeners.add(quickSelection.mapListener)
                    defaultFlyout = quickSelection
                    val header = quickSelection.header
                    // The header is measured with unspecified size limits, so its natural height
                    // can be read before it has been laid out.
                    header.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Setting needsPaddingUpdate makes the bottom padding respect this height
                    // further down in this method.
                    flyoutHeaderHeight = header.measuredHeight +
                            resources.getDimension(de.talnolor.style.R.dimen.haf_medium).toInt()
                    needsPaddingUpdate = true
                }

                // Two listeners are attached: one moves the selected location into view, the other
                // clears the selection when the flyout closes.
                val newFlyout = root.findViewById<Flyout>(de.talnolor.android.R.id.view_map_flyout2)
                flyout = newFlyout
                newFlyout.addListener(FlyoutStateListener())
                flyout!!.addListener(FlyoutCloseListener())
            }

            // Content requested before the view existed takes precedence over the default flyout.
            val pending = pendingFlyout
            if (pending != null) {
                setFlyoutContent(pending, true)
            } else {
                setFlyoutContent(defaultFlyout, true)
            }
            loadingIndicator = root.findViewById(R.id.view_map_loading_indicator)
            val shortcuts = root.findViewById<MobilityMapShortcutView>(R.id.view_map_fastselector)
            shortcutView = shortcuts
            if (shortcuts != null) {
                shortcuts.setManager(shortcutManager)
                shortcuts.setLiveMapSettings(liveMapController.liveMapSettings)
            }
            previewClickReceiver = root.findViewById(R.id.view_map_preview_mode_click_receiver)
            // Applies a header setup that was requested before inflation, now that the views
            // exist.
            if (headerClickSet) {
                configureHeader(headerClickListener, headerDescription)
            }
            val infoViewStub = root.findViewById<ViewStub>(de.talnolor.android.R.id.haf_debug_map_info)
            // The debug info view is inflated only when the debug preference is set. It is then
            // fed map events through mapListeners.
            if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("debug_map_info", false)) {
                val infoView = infoViewStub.inflate()
                val infoText = infoView.findViewById<TextView>(de.talnolor.android.R.id.haf_debug_map_event_text)
                mapListeners.add(DebugInfoBinder(infoText, currentConfiguration.name))
            }
        } else if (existingRoot.parent != null) {
            (existingRoot.parent as ViewGroup).removeView(existingRoot)
        }
        // Runs on every call, for a fresh or a reused view, so the flyout and the fragment always
        // follow the current state.
        flyout?.registerHost(this)
        // Puts the fragment that matches the current mode into the map container.
        if (isListMode) {
            listModeSwitcher.showList()
        } else {
            listModeSwitcher.showMap()
        }
        // Flushes padding stored while no view existed, or changed by the header measurement
        // above.
        if (needsPaddingUpdate) {
            applyPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        needsPaddingUpdate = false
        // The mode controller is active only while a content view exists; onDestroyView turns it
        // off again.
        if (mapContent != null) {
            mapModeController!!.setActive(true)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.ONDESTROY))
        )
        lifecycleComponents.remove(lifecycleObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes whichever fragment the current mode put in the container.
        mapModeController!!.setActive(false)
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove((if (isListMode) listFragment else mapComponent.getMapFragment())!!)
        // Allows state loss because this can run after the state has been saved; the pending
        // transactions are then executed right away, so the fragment is gone before the view is
        // detached.
        transaction.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
        // Detaches the kept root view, so a later onCreateView can attach it to a new container.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each hook is tied to the view lifecycle; data it reports as added or removed goes
        // through addMapData and removeMapData.
        for (hook in lifecycleObservers) {
            hook.attach(
                requireContext(),
                viewLifecycleOwner,
                { addedData ->
                    for (mapData in addedData) {
                        addMapData(mapData)
                    }
                },
                { removedData ->
                    for (mapData in removedData) {
                        removeMapData(mapData)
                    }
                }
            )
        }
        // Flyout listeners hear START after the hooks are attached and before the content's own
        // start callback.
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.START))
        )
        mapContent?.onScreenStart()
    }

    override fun onStop() {
        super.onStop()
        // Hooks are detached before the STOP event and the content's own stop callback.
        for (hook in lifecycleObservers) {
            hook.detach()
        }
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.STOP))
        )
        mapContent?.onScreenStop()
    }

    override fun onPause() {
        super.onPause()
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.PAUSE))
        )
        // Unregisters the same listener instance that onResume registered.
        if (offlineIndicatorEnabled) {
            ConnectivityObserver.removeListener(connectionStateListener)
        }
        hintManager.pause()
    }

    override fun onResume() {
        super.onResume()
        flyoutListenersSet.dispatch(
            LifecycleEventDispatcher(this, MapLifecycleEvent(MapLifecycleEvent.Type.RESUME))
        )
        // Hints are shown again inside the loading indicator container.
        hintManager.resume(loadingIndicator)
        if (offlineIndicatorEnabled) {
            ConnectivityObserver.addListener(requireContext(), connectionStateListener)
        }
        // The map's info window is enabled only when the separate map flyout is not configured.
        mapComponent.setInfoWindowEnabled(!useMapFlyout)
        // A status code of 0 counts as map available. Otherwise the shortcuts and content fade out
        // and the map's error view is restyled.
        val mapAvailable = mapComponent.getStatusCode() == 0
        val shortcuts = shortcutView
        ViewUtils.setVisibilityWithAlphaTransition(
            shortcuts,
            mapAvailable && shortcuts != null && shortcuts.hasShortcuts
        )
        ViewUtils.setVisibilityWithAlphaTransition(mapContent, mapAvailable)
        if (!mapAvailable) {
            // find the innermost container showing the map error
            var mapContainer: View? = rootView!!.findViewById(R.id.frag_map_container)
            // Walks down through first children of nested FrameLayouts until it reaches a view
            // that is not a FrameLayout.
            while (mapContainer is FrameLayout) {
                mapContainer = mapContainer.getChildAt(0)
            }
            // A LinearLayout found there gets a top margin, padding, a content background and
            // top-centered gravity; any other view is left untouched.
            if (mapContainer is LinearLayout) {
                val margin = requireContext().resources
                    .getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium)
                val innerPadding = requireContext().resources
                    .getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium)
                (mapContainer.layoutParams as FrameLayout.LayoutParams).setMargins(0, margin, 0, 0)
                mapContainer.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                mapContainer.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), de.talnolor.style.R.color.haf_background_content)
                )
                mapContainer.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
                mapContainer.requestLayout()
            }
        }
    }

    /**
     * Clears the map component when this object is finalized, if it was ever created.
     */
    fun finalize() {
        if (::mapComponent.isInitialized) {
            mapComponent.clear()
        }
    }

    /**
     * Receives map component events and turns them into selection changes, tracking calls and
     * flyout content. Most events are forwarded to mapListeners.
     */
    inner class MapEventListener : MapEventCallback {
        override fun onLocationHighlighted(event: LocationEvent) {
            mapListeners.dispatch { listener -> listener.onLocationHighlighted(event) }
        }

        /**
         * Taps on the location that the selection manager marks as ignored are dropped, compared
         * by reference.
         */
        override fun dataClicked(event: LocationEvent) {
            val manager = selectionManager
            if (manager != null) {
                val ignoredLocation = manager.ignoredLocation
                if (ignoredLocation != null && ignoredLocation === event.location) {
                    return
                }
            }
            // Location types 1 to 4 get the names shown; any other type counts as "unknown".
            val type: String = when (event.location.type) {
                1 -> "station"
                2 -> "address"
                3 -> "poi"
                4 -> "coordinate"
                else -> "unknown"
            }
            val iconName = event.location.iconName
            val productMask = event.location.productMask
            // Type 9 locations with a provider are tracked by provider name only. All other cases
            // send both a legacy event and a new event, with POIs using their icon name and
            // stations their product mask.
            if (event.location.type == 9 && event.location.mcpProvider != null) {
                Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", event.location.mcpProvider))
            } else {
                when (type) {
                    "poi" -> {
                        Webbug.trackEvent(
                            "map-location-selected-legacy",
                            Webbug.ParamPair("type", type),
                            Webbug.ParamPair("category", iconName)
                        )
                        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "poi-$iconName"))
                    }
                    "station" -> {
                        Webbug.trackEvent(
                            "map-location-selected-legacy",
                            Webbug.ParamPair("type", type),
                            Webbug.ParamPair("product-mask", productMask.toString())
                        )
                        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "station-$productMask"))
                    }
                    else -> {
                        Webbug.trackEvent("map-location-selected-legacy", Webbug.ParamPair("type", type))
                        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", type))
                    }
                }
            }
            // Selects the tapped location, clears any selected point, and only then notifies
            // outside listeners.
            selectionManager!!.setSelectedLocation(event.location)
            selectionManager!!.setSelectedPoint(null)
            mapListeners.dispatch { listener -> listener.dataClicked(event) }
            // With the map's info window enabled, MapLocationFlyoutContent is shown with the info
            // window offset; otherwise LocationFlyoutContent is shown with the event query.
            if (mapComponent.isInfoWindowEnabled()) {
                setFlyoutContent(
                    MapLocationFlyoutContent(hostActivity, event.location, this@BasicMapScreen, infoWindowOffset),
                    true
                )
            } else {
                setFlyoutContent(
                    LocationFlyoutContent(hostActivity, event.location, this@BasicMapScreen, locationQuery),
                    true
                )
            }
        }

        /**
         * The flyout check runs for each listener. Every listener is skipped while open flyout
         * content does not allow map clicks.
         */
        override fun onMapClicked(event: MapClickEvent) {
            mapListeners.dispatch { listener ->
                val flyout = flyout
                // A listener gets the click if there is no flyout, the flyout is closed, it has no
                // content, or its content allows map clicks.
                if (flyout == null || flyout.state == Flyout.State.CLOSED || flyout.content == null
                    || flyout.content!!.allowsMapClicks()
                ) {
                    listener.onMapClicked(event)
                }
            }
        }

        /**
         * Sets the current selection again, so it is applied to the changed markers.
         */
        override fun onMarkersChanged() {
            val manager = selectionManager!!
            manager.setSelectedLocation(manager.selectedLocation)
        }

        /**
         * Looks up the tapped point and reuses the existing selection marker.
         */
        override fun onSelectionMarkerClicked(marker: SelectionMarker, event: MapClickEvent) {
            LocationLookupThread(event.point, true, true).start()
        }

        override fun onMapStateChanged(event: MapStateEvent) {
            mapListeners.dispatch { listener -> listener.onMapStateChanged(event) }
        }

        /**
         * Does nothing unless long-click selection is configured. Otherwise a long click clears an
         * existing selection and shows the default flyout, or starts a lookup when nothing is
         * selected.
         */
        override fun onMapLongClicked(event: MapClickEvent) {
            if (!currentConfiguration.isLongClickSelectionEnabled()) {
                return
            }
            Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "coordinate"))
            // The lookup only runs when nothing is selected, so two long clicks in a row select
            // and then deselect.
            if (selectionManager!!.hasSelection()) {
                setSelectedLocation(null)
                setFlyoutContent(null, true)
            } else {
                LocationLookupThread(event.point).start()
            }
            mapListeners.dispatch { listener -> listener.onMapLongClicked(event) }
        }

        /**
         * First pulls the camera back toward the maximum bounding box if needed, then publishes
         * the zoom and forwards the event.
         */
        override fun onCameraChanged(event: CameraEvent) {
            zoomToPoints(this@BasicMapScreen, event.points, event.zoom)
            // postValue can be called from any thread; the LiveData value is updated on the main
            // thread.
            zoomLiveData.postValue(event.zoom)
            mapListeners.dispatch { listener -> listener.onCameraChanged(event) }
        }

        override fun onMapLoaded() {
            mapListeners.dispatch { listener -> listener.onMapLoaded() }
        }
    }

    /**
     * Clears the selection on closing the flyout and shows the default flyout again.
     */
    inner class FlyoutCloseListener : Flyout.Listener() {
        /**
         * When there is no default flyout, the flyout simply stays closed after the selection is
         * cleared.
         */
        override fun onClosed() {
            setSelectedLocation(null)
            if (defaultFlyout != null) {
                showFlyout(null)
            }
        }
    }

    /**
     * Looks up the location at a point and selects it, showing the matching flyout.
     */
    inner class LocationLookupThread(
        var point: GeoPoint?,
        var keepMarker: Boolean,
        var reuseMarker: Boolean
    ) : Thread() {
        /**
         * Result of the reverse lookup; set on the worker thread and read in the posted block.
         */
        var location: Location? = null

        constructor(point: GeoPoint?) : this(point, false, false)

        constructor(point: GeoPoint?, keepMarker: Boolean) : this(point, keepMarker, false)

        /**
         * The reverse lookup runs on this worker thread; all selection and flyout changes are
         * posted to the main looper.
         */
        override fun run() {
            super.run()
            // Looks up the location at the point, passing 4 as the second argument.
            location = ReverseGeocoder(context).lookup(point, 4)
            Handler(Looper.getMainLooper()).post {
                // reuseMarker keeps the current marker and takes precedence. keepMarker toggles a
                // fixed marker: the first call creates and fixes it from the lookup result, the
                // next call clears it. Otherwise the result simply replaces the selection.
                val marker: SelectionMarker?
                if (reuseMarker) {
                    marker = selectionManager!!.selectionMarker
                } else if (keepMarker) {
                    val manager = selectionManager!!
                    if (manager.selectionMarker == null) {
                        val newMarker = manager.setSelectedLocation(location)
                        manager.selectionMarker = newMarker
                        newMarker.setFixed(true)
                    } else {
                        manager.selectionMarker = manager.setSelectedLocation(null)
                    }
                    marker = manager.selectionMarker
                } else {
                    marker = selectionManager!!.setSelectedLocation(location)
                }
                // A located point always replaces any selected point.
                setSelectedPoint(null)
                // No marker means nothing is selected, so the default flyout is shown instead of
                // location content.
                if (marker != null) {
                    if (mapComponent.isInfoWindowEnabled()) {
                        setFlyoutContent(
                            MapLocationFlyoutContent(hostActivity, location, this@BasicMapScreen, infoWindowOffset),
                            true
                        )
                    } else {
                        setFlyoutContent(
                            LocationFlyoutContent(hostActivity, location, this@BasicMapScreen, locationQuery),
                            true
                        )
                    }
                } else {
                    setFlyoutContent(null, true)
                }
            }
        }
    }

    /**
     * Moves the selected location into view when the flyout collapses over it.
     */
    inner class FlyoutStateListener : Flyout.Listener() {
        /**
         * Set when content changes, and spent on the first state change that is not dragging, so
         * each content recenters at most once.
         */
        var recenter: Boolean = false

        /**
         * Fixed flyout contents never trigger recentering.
         */
        override fun onContentChanged(flyout: Flyout, content: FlyoutContent?) {
            recenter = content !is FixedFlyoutContent
        }

        /**
         * Recenters only when the flyout settles in the collapsed state. Any other non-dragging
         * state ends the chance for this content without moving the map.
         */
        override fun onStateChanged(flyout: Flyout, state: Flyout.State, offset: Int) {
            if (!recenter) {
                return
            }

            // marker handling makes no sense while dragging
            if (state == Flyout.State.DRAGGING) {
                return
            }

            // The flag is reset before the state check, so settling expanded also ends recentering
            // for this content.
            recenter = false
            // Needs a selected location and the map container.
            if (state == Flyout.State.COLLAPSED) {
                val container = rootView!!.findViewById<View>(R.id.frag_map_container)
                val location = selectionManager!!.selectedLocation
                var point: Point? = null
                if (location != null) {
                    point = mapComponent.toPixels(location.point, null)
                }
                if (container != null && point != null) {
                    val visibleRegion = Rect()
                    container.getGlobalVisibleRect(visibleRegion)
                    val margin = resources
                        .getDimensionPixelSize(R.dimen.haf_flyout_move_location_to_center_margin)
                    val halfMarkerHeight = selectionManager!!.markerHeight / 2
                    // Moves the map if the marker's lower half falls below the flyout top minus a
                    // margin. For example, top 100, y 900 and a 20 px half marker give 1020;
                    // bottom 1200, offset 150 and margin 40 give 1010; since 1020 > 1010, the map
                    // pans to the location, animated, at the current zoom.
                    if (visibleRegion.top + point.y + halfMarkerHeight > visibleRegion.bottom - offset - margin) {
                        val mapUpdate = MapUpdate()
                        mapUpdate.points = arrayOf(location!!.point)
                        mapUpdate.setZoomLevel(getZoomLevel())
                        mapUpdate.setAnimated(true)
                        zoomToBounds(mapUpdate)
                    }
                }
            }
        }
    }

    /**
     * Receives load events for map data, shows progress hints, moves the camera when data has
     * loaded, and passes every event on to the optional delegate.
     */
    inner class MapDataCallback(var requestParams: RequestParams?) : MapDataListener {
        /**
         * Optional second listener that receives each event after this callback has done its own
         * handling.
         */
        var delegate: MapDataListener? = null

        constructor() : this(null)

        override fun showProgress(hintType: Int, completeCallback: Runnable) {
            hintManager.showProgress(hintType, completeCallback)
            delegate?.showProgress(hintType, completeCallback)
        }

        /**
         * For connection data loaded with connection request parameters, the camera zooms to the
         * request's map data and highlights the matching index. Any other data zooms to itself.
         * Both zooms are centered.
         */
        override fun onDataLoaded(mapData: MapData) {
            val params = requestParams
            if (mapData is ConnectionMapData && params is ConnectionRequestParams) {
                zoomToMapDataWithIcon(
                    MapDataUtils.createRequestMapData(context, params, null),
                    true,
                    mapData.getHighlightIndex(params)
                )
            } else {
                zoomToMapDataWithIcon(mapData, true, null)
            }
            delegate?.onDataLoaded(mapData)
        }

        override fun onDataChanged(mapData: MapData) {
            // Posted to the main looper. The data is removed and added again so the map redraws
            // it, but only while the fragment is added and the map still holds that data; the
            // delegate is notified either way.
            Handler(Looper.getMainLooper()).post {
                if (isAdded && mapComponent.hasMapData(mapData)) {
                    mapComponent.removeMapData(mapData)
                    mapComponent.addMapData(mapData)
                }
                delegate?.onDataChanged(mapData)
            }
        }
    }

    /**
     * Moves the map to a picked or located position and returns to the map.
     */
    inner class LocationFixListener(
        var location: Location,
        val navigator: ScreenNavigator
    ) : PositionListener, ReverseLookupListener {

        /**
         * Replaces the stored location with the lookup result, then moves to its point.
         */
        override fun onLookupFinished(location: Location) {
            this.location = location
            showPoint(location.point)
        }

        /**
         * A found position writes its coordinates into the location, with longitude as x and
         * latitude as y, then starts an async reverse lookup that reports back to
         * onLookupFinished. A null position goes straight to showPoint with null.
         */
        override fun onPositionFound(position: Position?) {
            if (position != null) {
                val point = GeoPoint(position.latitude, position.longitude)
                location.setX(position.longitude)
                location.setY(position.latitude)
                ReverseGeocoder(requireContext()).lookupAsync(point, location.type, this)
            } else {
                showPoint(null)
            }
        }

        /**
         * Runs on the UI thread. A point inside the maximum bounding box resets the mode and
         * selects the location after a delay. Otherwise a notice is shown. In every case,
         * navigation shows a screen afterward.
         */
        fun showPoint(point: GeoPoint?) {
            postToMain(this@BasicMapScreen, Runnable {
                // The current mode is set again, which, through the controller, switches back from
                // list mode.
                if (GeoUtils.isInside(point, mapComponent.getMaxBoundingBox())) {
                    val controller = mapModeController
                    if (controller != null) {
                        controller.setMapMode(controller.mapMode)
                    }
                    // The selection waits 350 ms after the mode reset has been requested.
                    mapContent!!.postDelayed({ selectLocation(location, true) }, 350L)
                } else if (point == null) {
                    showNotification(R.string.haf_gps_not_found)
                } else {
                    showNotification(R.string.haf_map_notification_position_outside)
                }
                // On large screens with a current screen, that screen is shown again; otherwise
                // this map screen is shown.
                if (navigator.getCurrentScreen(true) != null && AppUtils.isLargeScreen) {
                    navigator.showScreen(navigator.getCurrentScreen(true), null, 9)
                } else {
                    navigator.showScreen(this@BasicMapScreen, null, 9)
                }
            })
        }
    }

    /**
     * Receives the location picked in the location search.
     */
    inner class LocationPickListener(val navigator: ScreenNavigator) : LocationSelectionListener {
        override fun onLocationSelected(location: Location?, requestCode: Int) {
            // Only results for the request code set in showLocationSearch are handled, and null
            // locations are ignored.
            if (requestCode == 290882 && location != null) {
                val point = location.point
                val fixListener = LocationFixListener(location, navigator)
                // Type 98 stands for the current position, so a position request is run first and
                // its result arrives in LocationFixListener.
                if (location.type == 98) {
                    // current position, determine it first
                    LocationService.getInstance(requireContext()).newRequest(fixListener).run()
                } else {
                    fixListener.showPoint(point)
                }
            }
        }
    }

    /**
     * Switches between the list fragment and the map fragment.
     */
    inner class ListModeSwitcher {
        /**
         * Flyout state and content saved when the list is shown; showMap restores them.
         */
        var flyoutState: Flyout.State? = null
        var flyoutContent: FlyoutContent? = null

        /**
         * Creates the list fragment on demand, passes it the list filter and a bottom padding
         * matching the content's bottom offset, saves the flyout state, closes the flyout and
         * shows the list.
         */
        fun showList() {
            if (listFragment == null) {
                listFragment = MapListFragment(context, this@BasicMapScreen, mapModeController)
            }
            val fragment = listFragment!!
            fragment.filter = mapState.listFilter
            // The bottom padding is stored on the fragment and also applied to the list view if it
            // already exists.
            val padding = mapContent!!.bottomOffset
            fragment.bottomPadding = padding
            fragment.listView?.setPadding(0, 0, 0, padding)
            val flyout = flyout
            if (flyout != null) {
                flyoutState = flyout.state
                flyoutContent = flyout.content
            }
            // The flyout is closed only after its state and content were saved above.
            closeFlyout()
            showFragment(this@BasicMapScreen, listFragment!!)
            mapContent?.setDisplayMode("LIST")
            markPositionAction?.setVisible(!isListMode)
        }

        /**
         * Drops the list fragment, so showList creates a new one next time. It then restores the
         * saved flyout if it was not closed and shows the map fragment.
         */
        fun showMap() {
            listFragment = null
            val flyout = flyout
            if (flyout != null) {
                val content = flyoutContent
                if (content != null) {
                    val state = flyoutState
                    // Content saved while closed, or with no state saved, is not shown again.
                    if (state != null && state != Flyout.State.CLOSED) {
                        flyout.show(content, state, true)
                    }
                }
            }
            // The saved values are cleared, so a later showMap does not restore them a second
            // time.
            flyoutState = null
            flyoutContent = null
            showFragment(this@BasicMapScreen, mapComponent.getMapFragment())
            mapContent?.setDisplayMode("MAP")
            markPositionAction?.setVisible(!isListMode)
        }
    }

    /**
     * Static helpers used by the screen and its inner classes.
     */
    companion object {
        /**
         * Replaces the fragment in the map container.
         */
        @JvmStatic
        fun showFragment(screen: BasicMapScreen, fragment: Fragment) {
            // Skipped when the screen is not added. Otherwise the container's fragment is replaced
            // and the transaction is executed at once.
            if (screen.isAdded) {
                val fm = screen.childFragmentManager
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.frag_map_container, fragment)
                transaction.commit()
                fm.executePendingTransactions()
            }
        }

        /**
         * Keeps the visible area within the maximum bounding box of the map.
         */
        @JvmStatic
        fun zoomToPoints(screen: BasicMapScreen, points: Array<GeoPoint>?, zoomLevel: Float) {
            // Only the first two points are used as the visible corners, and calls with fewer than
            // two points, or with no maximum bounding box, do nothing.
            if (points != null && points.size > 1) {
                val boundingBox = screen.mapComponent.getMaxBoundingBox()
                if (boundingBox != null) {
                    val minLatitude = boundingBox.minLatitude
                    val maxLatitude = boundingBox.maxLatitude
                    val minLongitude = boundingBox.minLongitude
                    val maxLongitude = boundingBox.maxLongitude
                    // Corner values are compared directly with the bounding box values, so both
                    // are taken to be in the same units.
                    val longitudeSpan = maxLongitude - minLongitude
                    // Orders the two corners into minimum and maximum latitude and longitude,
                    // whatever order they arrive in.
                    val pointsMinLat = Math.min(points[0].latitudeE6, points[1].latitudeE6)
                    val pointsMaxLat = Math.max(points[0].latitudeE6, points[1].latitudeE6)
                    val pointsMinLon = Math.min(points[0].longitudeE6, points[1].longitudeE6)
                    val pointsMaxLon = Math.max(points[0].longitudeE6, points[1].longitudeE6)
                    val latDiff = pointsMaxLat - pointsMinLat
                    val lonDiff = pointsMaxLon - pointsMinLon
                    var zoomed = true
                    // "Too large" means half the visible span exceeds the allowed span in both
                    // latitude and longitude. For example, a 100 by 200 box and a 300 by 500 view
                    // give 150 > 100 and 250 > 200.
                    if (latDiff / 2 > maxLatitude - minLatitude && lonDiff / 2 > longitudeSpan) {
                        // visible area is larger than the allowed area
                        if ("OSM" == Config.instance.properties.getString("MAP_STYLE", "GOOGLE")) {
                            // With the "OSM" map style, the camera centers on the box and zooms in
                            // one level.
                            val mapUpdate = MapUpdate()
                            mapUpdate.points = arrayOf(
                                GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2)
                            )
                            mapUpdate.setZoomLevel(zoomLevel + 1.0f)
                            screen.zoomToBounds(mapUpdate)
                        } else {
                            // With any other style, the camera fits the box's two corners.
                            val mapUpdate = MapUpdate()
                            mapUpdate.points = arrayOf(
                                GeoPoint(minLatitude, minLongitude),
                                GeoPoint(maxLatitude, maxLongitude)
                            )
                            screen.zoomToBounds(mapUpdate)
                        }
                    } else if (pointsMaxLat < minLatitude || pointsMinLat > maxLatitude
                        || pointsMaxLon < minLongitude || pointsMinLon > maxLongitude
                    ) {
                        // visible area is outside of the allowed area, move the center back inside
                        val centerLat = pointsMinLat + latDiff / 2
                        // The view center is pulled to one tenth of the view span inside the
                        // violated edge. For example, box latitude 100 to 200, view 0 to 50:
                        // center 25 becomes 50 / 10 + 100 = 105.
                        val centerLon = lonDiff / 2 + pointsMinLon
                        // Each axis is clamped on its own; an axis whose center already lies
                        // within the box keeps it.
                        var targetLat = if (centerLat < minLatitude) latDiff / 10 + minLatitude else centerLat
                        if (centerLat > maxLatitude) {
                            targetLat = maxLatitude - latDiff / 10
                        }
                        var targetLon = if (centerLon < minLongitude) lonDiff / 10 + minLongitude else centerLon
                        if (centerLon > maxLongitude) {
                            targetLon = maxLongitude - lonDiff / 10
                        }
                        // The camera moves only if a center changed. The move keeps the zoom,
                        // skips animation and goes straight to the map component.
                        if (centerLat != targetLat || centerLon != targetLon) {
                            val mapUpdate = MapUpdate()
                            mapUpdate.points = arrayOf(GeoPoint(targetLat, targetLon))
                            mapUpdate.zoom = zoomLevel
                            mapUpdate.setAnimated(false)
                            screen.mapComponent.zoom(mapUpdate)
                        } else {
                            zoomed = false
                        }
                    } else {
                        zoomed = false
                    }
                    // The reset notice is shown for both the too-large case and the moved-center
                    // case.
                    if (zoomed) {
                        screen.showNotification(R.string.haf_map_reset_to_area)
                    }
                }
            }
        }

        /**
         * Runs the given runnable on the UI thread.
         */
        @JvmStatic
        fun postToMain(screen: BasicMapScreen, runnable: Runnable) {
            // The screen argument is not used; AppUtils handles the thread switch.
            AppUtils.runOnUiThread(runnable)
        }
    }
}

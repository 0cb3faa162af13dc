/*
 * Holds the state of one map screen and the streams its views observe. It loads the named map
 * configuration off the main thread, restores the mobility and live map settings from storage, and
 * writes them back whenever they are set. Map data for connections, journeys and locations is
 * built from request origins and kept as an ordered set, from which the shown connection and
 * journey are derived. Location selection, map item selection and the flyout are linked so that
 * setting one clears the others, and zoom and camera times decide which position counts as
 * current. Camera changes drive the mobility map's layer list and its requests for the region in
 * view, while the companion object picks whether an instance lives in a parent fragment, the
 * activity or the map screen itself.
 */
package de.talnolor.map.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.hci.model.HCIJourneyTrainPosMode
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.MapType
import de.talnolor.maps.TileUrlProvider
import de.talnolor.data.MapGeometry
import talnolor.FlyoutContent
import talnolor.FlyoutRequest
import talnolor.FloorChooserViewModel
import talnolor.LocationReverseLookup
import talnolor.LocationType
import talnolor.NavigationStack
import talnolor.ResponseCallback
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.utils.getGeoRect
import de.talnolor.proguard.Keep
import de.talnolor.utils.Dimension
import de.talnolor.utils.DimensionRect
import de.talnolor.utils.ExtendedGestureDetector
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import talnolor.ActiveMapContent
import androidx.collection.ArraySet
import androidx.activity.ComponentActivity
import talnolor.ConSection
import talnolor.Connection
import talnolor.ConnectionFocus
import talnolor.ConnectionSelection
import talnolor.CoroutineDispatchers
import talnolor.CustomLayer
import kotlinx.coroutines.Deferred
import talnolor.MobilityFeature as Feature
import talnolor.FeatureGroup
import talnolor.Flyout
import talnolor.FlyoutData
import talnolor.FlyoutState2 as FlyoutState
import talnolor.GeoPoint
import kotlinx.coroutines.Job
import talnolor.Journey
import talnolor.LayerInfo
import talnolor.LayerRegistry
import androidx.lifecycle.LiveData
import talnolor.LiveMapSettings
import talnolor.LoadedMap
import talnolor.Location
import talnolor.LocationEventList
import talnolor.LocationSelection
import talnolor.MainDispatchers
import talnolor.MapButton
import talnolor.MapDataEntry
import talnolor.MapDataRequest
import talnolor.MapDataStyling
import talnolor.MapDecoration
import talnolor.MapItemState
import talnolor.MapLayerState
import talnolor.MapModeSelection
import talnolor.MapScreenFragment
import androidx.lifecycle.MediatorLiveData
import talnolor.MobilityMapRequester
import talnolor.MobilityMapState
import talnolor.GisConSection
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.Observer
import talnolor.ProductMask
import talnolor.SelectedMapItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.debounce
import androidx.lifecycle.distinctUntilChanged
import talnolor.getMapSettings
import kotlinx.coroutines.launch
import androidx.lifecycle.liveData
import talnolor.loadMapConfiguration
import androidx.lifecycle.map
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import talnolor.updateFeatureState
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.viewModels
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

/**
 * Reads its configuration name, initial zoom and flyout flags from the arguments bundle once, at
 * construction. The configuration itself arrives later through mapConfiguration, so any member
 * that reads mapConfiguration.value sees null until loading has finished.
 */
@Keep
class MapViewModel(application: Application, arguments: Bundle) : BundledAndroidViewModel(application, arguments) {

    // Persists the mobility map settings before publishing a new state
    private val _mobilityMapState = object : MutableLiveData<MobilityMapState>() {
        // Writes happen only once a configuration is loaded and it keeps its settings. Each
        // feature is stored by its product id, else its category id, together with its switch, so
        // a feature with neither is dropped. For example, features bus (on) and taxi (off) in two
        // groups, the first on and the second off, give featurelist "bus#true,taxi#false" and
        // group_state "true,false". A null value is published but stores nothing.
        override fun setValue(value: MobilityMapState?) {
            val configuration = mapConfiguration.value
            if (configuration != null && configuration.saveSettingsPersistent) {
                if (value != null) {
                    val settings = getMapSettings(mapConfiguration.value, "mobilitymapsettings")
                    val features = value.featureGroups.flatMap { it.features }.mapNotNull { feature ->
                        val id = feature.product?.id ?: feature.category?.id
                        if (id != null) "$id#${feature.enabled}" else null
                    }
                    settings.put("featurelist", features.joinToString(","))
                    settings.put("group_state", value.featureGroups.map { it.enabled }.joinToString(","))
                    settings.put("currentmode", value.mode.id)
                    settings.put("walk_circles_enabled", value.walkCirclesEnabled.toString())
                }
            }
            super.setValue(value)
        }
    }
    /**
     * Emits only when the feature group list changes, so switching only the mode or the walk
     * circles does not rebuild the layers.
     */
    private val featureGroups = _mobilityMapState.map { it?.featureGroups }.distinctUntilChanged()
    private val featureGroupsObserver = Observer<List<FeatureGroup>?> { updateLayers() }

    /**
     * observeForever keeps the observer active without a lifecycle, so each feature group change
     * refreshes the layers; onCleared is where it is detached.
     */
    init {
        featureGroups.observeForever(featureGroupsObserver)
    }

    /**
     * When an argument is missing, the defaults are the "default" configuration, initial zoom on,
     * detailed flyout on and a button mask of 0.
     */
    val configName: String = arguments.getString(ARG_CONFIG_NAME, "default")
    val zoomOnCurrentPosition = arguments.getBoolean(ARG_HAS_INIT_ZOOM, true)
    val detailedFlyout = arguments.getBoolean(ARG_DETAILED_FLYOUT, true)
    val simpleFlyoutButtonMask = arguments.getInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, 0)

    /**
     * Set when a zoom to the mode's bounding box is asked for before that box is known;
     * pendingZoom() reads the flag and clears it.
     */
    var pendingZoom = false
    var currentMap: LoadedMap? = null
    var initialZoomApplied = false
    var mapInitialized = false
    var defaultFlyout: FlyoutData? = null
    var mapLocationListener: MapLocationListener? = null

    /** The location listener under the name the map planner and the request screens set it by. */
    var mapListener: MapLocationListener?
        get() = mapLocationListener
        set(value) {
            mapLocationListener = value
        }
    /**
     * A separate slot from mapLocationListener, which mapListener reads and writes.
     */
    var flyoutLocationListener: MapLocationListener? = null

    /** The map picks a location for its request screen (a long click or the back press ends it). */
    val locationSelectionActive = MutableLiveData(false)

    fun setLocationSelectionActive(active: Boolean) {
        locationSelectionActive.value = active
    }

    private val _positionIcon = MutableLiveData<PositionIcon>()
    private val _selection = object : MutableLiveData<LocationSelection>() {
        // A value equal to the current one is ignored. Clearing the selection also shows the
        // crosshair again, while a new selection leaves the crosshair as it is.
        override fun setValue(value: LocationSelection?) {
            if (value != this.value) {
                if (value == null) {
                    _crosshairVisible.value = true
                }
                super.setValue(value)
            }
        }
    }
    /**
     * -1 stands for no selected index; setSelectedIndex, ensureDefaultSelection and
     * indexedFeatureSelected all test for it.
     */
    private val _selectedIndex = MutableLiveData(-1)
    /**
     * Read by updateLayers, which adds each custom layer with its own id as the requested id;
     * changing this set alone does not refresh the layers.
     */
    val customLayers = ArraySet<CustomLayer>(0)
    val mobilityMapRequester = MobilityMapRequester()
    val mobilityMapResults = mobilityMapRequester.results
    private val _serviceAreas = MutableStateFlow<List<Any>>(emptyList())
    /**
     * The mutable flow itself is exposed, so values written from outside also reach
     * serviceAreaLive.
     */
    val serviceAreas = _serviceAreas
    @JvmField val serviceAreaLive: LiveData<List<Any>> = serviceAreas.asLiveData()
    /**
     * Maps a layer id to the ids requested from that layer and the layer object itself, as built
     * by updateLayers.
     */
    private val _haitiLayers = MutableStateFlow<Map<String, Pair<HashSet<String>, Any>>>(emptyMap())
    private val _mapDecoration = MutableLiveData<MapDecoration>()
    private val _positionVisible = MutableLiveData(true)
    private val _mapPadding = MutableLiveData(DimensionRect.zero)
    /**
     * An insertion-ordered set of requests with their built map data. mapContent and
     * addedLocations derive from it, and the removal methods match entries against it.
     */
    private val _mapDataObjects = MutableStateFlow<Set<MapDataEntry>>(emptySet())
    val mapDataObjects = _mapDataObjects
    private val _zoomEvents = MutableLiveData<Event<ZoomPositionBuilder>>()
    /**
     * Wall-clock times of the last sent zoom and the last camera change; useCameraPosition
     * compares the two.
     */
    private val lastZoomTime = AtomicLong()
    private val _cameraEvents = MutableLiveData<Event<CameraEvent>>()
    private val lastCameraMoveTime = AtomicLong()
    private val _geoEvents = MutableLiveData<Event<GeoEvent>>()
    private val _mapVisible = MutableLiveData<Boolean>()
    private val _mapReadyEvent = MutableLiveData<Event<Unit>>()
    private val _mapTypeId = MutableLiveData<Int>()
    private val _zoomInEvent = MutableLiveData<Event<Unit>>()
    private val _zoomOutEvent = MutableLiveData<Event<Unit>>()
    private val _centerMapEvent = MutableLiveData<Event<Unit>>()
    private val _resetBearingEvent = MutableLiveData<Event<Unit>>()
    private val _showJourneyEvent = MutableLiveData<Event<Journey>>()
    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    private val _closeEvent = MutableLiveData<Event<Unit>>()
    private val _showViewEvent = MutableLiveData<Event<View>>()
    private val _openSettingsEvent = MutableLiveData<Event<Unit>>()
    /**
     * Read from the app's properties once, at construction; defaults to true.
     */
    private val _expandingMapWithCrosshair =
        MutableLiveData(MainConfig.properties.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true))
    private val _crosshairVisible = MutableLiveData(true)
    private val _bearingUpdateMode = MutableLiveData<BearingUpdateMode>()
    private val _mapButtons = MutableLiveData<List<MapButton>>(ArrayList())
    private val _trackingEnabled = MutableLiveData<Boolean>()
    val nearbyJourneyEvents = MutableLiveData<Event<NearbyJourneyParams>>()

    /** The live map layer's state: FOLLOW while the map follows a vehicle (LiveMapFocus sets it). */
    val layerStateFlow = MutableLiveData(MapLayerState.NORMAL)

    /** Whether the map has loaded the data the vehicle flyout shows; false once the flyout closes. */
    val mapDataLoaded = MutableLiveData(false)

    /** A map feature whose details were asked for: the vehicle flyout's journey. */
    val featureEvents = MutableLiveData<Event<Any>>()
    private val _mapModeSelection = MutableLiveData<MapModeSelection>()
    private val _mapModeChangedEvent = MutableLiveData<Event<Unit>>()
    private val _maxBoundingBox = MutableLiveData<GeoRect>()
    private val _boundingBox = MutableLiveData<GeoRect>()
    private val _visibleRegion = MutableLiveData<GeoRect>()
    private val _zoomedToMapData = MutableLiveData<Boolean>()
    private val _loading = MutableLiveData(false)
    private val _layerInfos = MutableLiveData<Map<String, LayerInfo>>(emptyMap())
    private val _selectedMapItem = MutableLiveData<SelectedMapItem>()
    private val _compassVisible = MutableLiveData(false)
    private val _zoomLevel = MutableLiveData<Float>()
    private val _legendVisible = MutableLiveData(false)

    /**
     * With a replay of one, a collector that subscribes after a hint was posted still receives it.
     */
    private val _hintFlowNotification = MutableSharedFlow<CharSequence>(replay = 1)

    // A hint is shown only once
    val hintFlowNotification = _hintFlowNotification.onEach { _hintFlowNotification.resetReplayCache() }

    // Persists the live map settings before publishing them
    private val _liveMapSettings = object : MutableLiveData<LiveMapSettings>() {
        // Settings are stored under a key that holds the settings' id, so each map keeps its own
        // entry. The train position mode is stored as its enum ordinal, and the products as the
        // bits of the selected ones with non-empty bits: two selected products with bits 1 and 4
        // give "1|4". Products that are not selected are simply left out.
        override fun setValue(value: LiveMapSettings?) {
            val configuration = mapConfiguration.value
            if (configuration != null && configuration.saveSettingsPersistent) {
                val currentConfiguration = mapConfiguration.value
                if (value != null && currentConfiguration != null) {
                    val settings = getMapSettings(currentConfiguration, "livemapsettings_" + value.id)
                    settings.put("livemapenabled", value.enabled.toString())
                    settings.put("zugposmode", value.trainPositionMode.ordinal.toString())
                    settings.put("networklayer", value.networkLayerEnabled.toString())
                    settings.put(
                        "productbits",
                        value.products.filter { it.selected && !TextUtils.isEmpty(it.bits) }
                            .joinToString("|") { "${it.bits}" })
                }
            }
            super.setValue(value)
        }
    }

    /**
     * Loads the configuration on the background dispatcher and emits it. The steps after the emit
     * rely on mapConfiguration.value already being set.
     */
    val mapConfiguration: LiveData<MapConfiguration?> = liveData {
        val configuration = withContext(CoroutineDispatchers.background) {
            loadMapConfiguration(getApplication<Application>().applicationContext, configName)
        }
        // Set before the emit, so the setter still finds no configuration and does not write the
        // restored settings back.
        _liveMapSettings.value = initialLiveMapSettings(configuration)
        emit(configuration)
        // The map starts in its stored state (where it keeps it), else its configuration's: each group's
        // switch by its position, each feature's by its id
        val value = storedSettings(configuration, "mobilitymapsettings")
        // For example, group_state "true,false" turns the first group on and the second off, and
        // groups beyond the stored list keep their configured switch. featurelist
        // "bus#true,taxi#false" sets those two features, features not listed keep their own
        // switch, and an empty entry gives no overrides.
        val groupStates = value("group_state")?.split(",")?.map { it.toBoolean() } ?: emptyList()
        val featureStates = value("featurelist")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.map { it.split("#") }?.associate { it[0] to it[1].toBoolean() } ?: emptyMap()
        val mode = configuration.getDefaultMapMode(value("currentmode"))
        // Groups come only from a mobility map configuration that is enabled; without one the
        // state has no groups. The state is set after the emit, so its setter sees the
        // configuration and stores the restored state again.
        _mobilityMapState.value = MobilityMapState((configuration.mobilityMapConfiguration?.takeIf { it.enabled }?.featureGroups ?: emptyList())
            .mapIndexed { index, group ->
                group.copy(features = group.features.map { it.copy(enabled = featureStates[it.product?.id ?: it.category?.id] ?: it.enabled) },
                    enabled = groupStates.getOrNull(index) ?: group.enabled)
            },
            mode,
            value("walk_circles_enabled")?.toBoolean() ?: (configuration.walkCircles?.enabled == true))
        // Applies the mode's bounding boxes, which fall back to the configuration's boxes now that
        // the configuration has been emitted.
        setMapMode(mode)
    }

    /** A value of the map's stored settings of that name, where the map keeps its settings; else null. */
    private fun storedSettings(configuration: MapConfiguration, name: String): (String) -> String? {
        val stored = getMapSettings(configuration, name)
        // The persistence flag is checked on each lookup, while the settings object is fetched
        // either way.
        return { key -> if (configuration.saveSettingsPersistent) stored.get(key) else null }
    }

    /**
     * The live map settings a map starts with: those stored for it (where it keeps them), else its configuration's.
     * A missing network layer entry counts as on; a map without a live map gets its live map off.
     */
    private fun initialLiveMapSettings(configuration: MapConfiguration): LiveMapSettings {
        val value = storedSettings(configuration, "livemapsettings_$configName")
        // The order is the stored value, then the configuration's network layer switch, then on.
        val networkLayerEnabled = value("networklayer")?.toBoolean() ?: configuration.networkLayer?.enabled ?: true
        val liveMap = configuration.liveMapConfiguration
            ?: return LiveMapSettings(configName, false, HCIJourneyTrainPosMode.CALC, networkLayerEnabled)
        // When product bits are stored, every product not listed is off
        val productBits = value("productbits")?.split("|")
        return LiveMapSettings(configName,
            value("livemapenabled")?.toBoolean() ?: liveMap.enabled,
            value("zugposmode")?.toIntOrNull()?.let { HCIJourneyTrainPosMode.values().getOrNull(it) }
                ?: HCIJourneyTrainPosMode.values().firstOrNull { it.name == liveMap.zugposModes.firstOrNull() } ?: HCIJourneyTrainPosMode.CALC,
            networkLayerEnabled,
            liveMap.products.map { product ->
                val bits = product.prodBitsDecimal.bits.toString()
                // Bits are compared as whole strings, so a stored "1|4" turns on the products with
                // bits 1 and 4, turns off all others (a product with bits 14 among them), and with
                // nothing stored each product keeps its configured switch.
                LiveMapSettings.ProductSetting(bits, productBits?.contains(bits) ?: product.enabled)
            })
    }
    val layerRegistry = LayerRegistry()
    val availableMapModes = mapConfiguration.map { it?.mapModes }
    val mobilityMapConfiguration = mapConfiguration.map { it?.mobilityMapConfiguration }
    val externalProductFilterEnabled = mapConfiguration.map { it?.isExternalProductFilterEnabled == true }
    /**
     * Reads getMapModes, that is the current configuration value, each time the configuration
     * emits.
     */
    val hasMultipleMapModes = mapConfiguration.map { getMapModes().size > 1 }
    val configBoundingBox = mapConfiguration.map { it?.boundingBox }
    val configBoundingBoxMax = mapConfiguration.map { it?.boundingBoxMax }
    val saveSettingsPersistent = mapConfiguration.map { it?.saveSettingsPersistent == true }
    val hasMobilityMap = mapConfiguration.map { it?.mobilityMapConfiguration != null }

    /**
     * Null while the position is hidden, whatever icon is set.
     */
    val positionIcon = multiMapLiveData(_positionIcon, _positionVisible) { icon, visible ->
        if (visible == true) icon else null
    }
    val selectedIndex: LiveData<Int> = _selectedIndex
    val haitiLayers = _haitiLayers
    /** The selected location; the location info screen clears it before it selects its location again. */
    val selection: MutableLiveData<LocationSelection> = _selection
    val mapDecoration: LiveData<MapDecoration> = _mapDecoration
    val mapPadding: LiveData<DimensionRect> = _mapPadding
    val positionVisible: LiveData<Boolean> = _positionVisible
    val zoomEvents: LiveData<Event<ZoomPositionBuilder>> = _zoomEvents
    val cameraEvents: LiveData<Event<CameraEvent>> = _cameraEvents
    /** The map's geo events; the live map's journey and the kids map's location observers post theirs into it. */
    val geoEvents: MutableLiveData<Event<GeoEvent>> = _geoEvents
    val mapVisible: LiveData<Boolean> = _mapVisible
    val mapReadyEvent: LiveData<Event<Unit>> = _mapReadyEvent
    val mapTypeId: LiveData<Int> = _mapTypeId
    val zoomInEvent: LiveData<Event<Unit>> = _zoomInEvent
    val zoomOutEvent: LiveData<Event<Unit>> = _zoomOutEvent
    val centerMapEvent: LiveData<Event<Unit>> = _centerMapEvent
    val resetBearingEvent: LiveData<Event<Unit>> = _resetBearingEvent
    val showJourneyEvent: LiveData<Event<Journey>> = _showJourneyEvent
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent
    /**
     * Tells the screens that show this map as a preview (the location info, a connection's walk
     * preview, the home screen's map) to refresh their live data; nothing of this version sends it.
     */
    val refreshLive: LiveData<Event<Boolean>> = MutableLiveData()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent
    val showViewEvent: LiveData<Event<View>> = _showViewEvent
    val openSettingsEvent: LiveData<Event<Unit>> = _openSettingsEvent

    /** Opens the map's settings (the map screen's material switcher shows them). */
    fun openSettings() = _openSettingsEvent.sendEvent()
    val expandingMapWithCrosshair: MutableLiveData<Boolean> = _expandingMapWithCrosshair

    /** The request screens' expanding map (MapPicker): whether the request screen lets the map expand. */
    val expandingMode = MutableLiveData(false)

    /**
     * Whether the request screen's map is expanded, under the name its callers observe it by; the
     * board request screen's back press is enabled while it is, and collapses it.
     */
    val mapGeometry = MutableLiveData(false)

    fun setExpanded(expanded: Boolean) {
        mapGeometry.value = expanded
    }

    /** Whether the map is enabled; the trip planner's map follows its expanding map setting. */
    val enabledFlag = MutableLiveData(true)

    /** Whether the map's feature groups show: the trip planner shows them while its map tab is selected. */
    val featureGroupState = MutableLiveData(false)
    val crosshairVisible: LiveData<Boolean> = _crosshairVisible
    val bearingUpdateMode: LiveData<BearingUpdateMode> = _bearingUpdateMode
    val hasMapButtons = _mapButtons.map { it.isNotEmpty() }
    val trackingEnabled: LiveData<Boolean> = _trackingEnabled
    val mapModeChangedEvent: LiveData<Event<Unit>> = _mapModeChangedEvent
    val mapModeSelection: LiveData<MapModeSelection> = _mapModeSelection
    val maxBoundingBox: LiveData<GeoRect> = _maxBoundingBox
    val boundingBox: LiveData<GeoRect> = _boundingBox
    val visibleRegion: LiveData<GeoRect> = _visibleRegion
    val mobilityMapState: MutableLiveData<MobilityMapState> = _mobilityMapState
    /**
     * True only when an index is chosen and the indexed feature is switched on.
     */
    val indexedFeatureSelected = multiMapLiveData(selectedIndex, mobilityMapState) { index, state ->
        index != -1 && state?.indexedFeature?.enabled == true
    }
    val liveMapSettings: MutableLiveData<LiveMapSettings> = _liveMapSettings
    val loading: LiveData<Boolean> = _loading
    val layerInfos: LiveData<Map<String, LayerInfo>> = _layerInfos
    val selectedMapItem: LiveData<SelectedMapItem> = _selectedMapItem
    val compassVisible: LiveData<Boolean> = _compassVisible
    val zoomLevel: LiveData<Float> = _zoomLevel
    val legendVisible: LiveData<Boolean> = _legendVisible

    // The last added connection and the last added primary journey on the map
    val mapContent = _mapDataObjects.map { entries ->
        val connectionEntry = entries.lastOrNull { it.request.origin is Connection }
        val journeyEntry = entries.lastOrNull { it.request.origin is Journey && !it.request.styling.isSecondary }
        ActiveMapContent(
            connectionEntry?.request?.origin as? Connection,
            connectionEntry?.let { WeakReference(it.data) },
            journeyEntry?.request?.origin as? Journey,
            journeyEntry?.let { WeakReference(it.data) },
            liveMapSettings.value
        )
    }.asLiveData()

    /**
     * Stays null until a configuration is loaded. Content produced before then is passed on as
     * soon as the configuration arrives, and a configuration that turns null clears it.
     */
    val activeMapContent = MediatorLiveData<ActiveMapContent?>().also { mediator ->
        mediator.addSource(mapConfiguration) { configuration ->
            if (configuration == null) {
                mediator.value = null
            } else {
                mediator.value = mapContent.value
            }
        }
        mediator.addSource(mapContent) { content ->
            if (mapConfiguration.value != null) {
                mediator.value = content
            }
        }
    }

    /**
     * Also recomputed on each camera event, so observers get the item state again after every
     * camera move.
     */
    val mapItemState = multiMapLiveData(cameraEvents, selectedMapItem, _zoomedToMapData) { _, item, zoomed ->
        MapItemState(item, zoomed)
    }

    // A missing flyout falls back to the default flyout
    private val _flyout = object : MutableLiveData<FlyoutData>() {
        // A null request shows defaultFlyout. A value with the same flyout as the current one is
        // dropped, so changing only the animation, initial state or height of a shown flyout emits
        // nothing.
        override fun setValue(value: FlyoutData?) {
            val newValue = value ?: defaultFlyout
            if (newValue?.flyout != this.value?.flyout) {
                super.setValue(newValue)
            }
        }
    }
    val flyout: LiveData<FlyoutData> = _flyout

    private val _connectionSelection = MutableLiveData<ConnectionSelection>()
    val connectionSelection: LiveData<ConnectionSelection> = _connectionSelection
    private val _flyoutShownEvent = MutableLiveData<Event<Unit>>()
    val flyoutShownEvent: LiveData<Event<Unit>> = _flyoutShownEvent
    private val _flyoutHiddenEvent = MutableLiveData<Event<Unit>>()
    val flyoutHiddenEvent: LiveData<Event<Unit>> = _flyoutHiddenEvent
    private val _dismissFlyoutEvent = MutableLiveData<Event<Unit>>()
    val dismissFlyoutEvent: LiveData<Event<Unit>> = _dismissFlyoutEvent
    private val _highlightPoint = MutableLiveData<GeoPoint>()
    val highlightPoint: LiveData<GeoPoint> = _highlightPoint

    /**
     * Whether the camera was moved to a single point that is still highlighted (a footwalk
     * section's start); a route's bounds then do not take the camera back.
     */
    val hasRecentPoint: Boolean
        get() = _highlightPoint.value != null
    private val _overlayVisible = MutableLiveData(false)
    val overlayVisible: LiveData<Boolean> = _overlayVisible
    private val _controlsEnabled = MutableLiveData(true)
    val controlsEnabled: LiveData<Boolean> = _controlsEnabled
    private val _expandMapEvent = MutableLiveData<Event<Boolean>>()
    val expandMapEvent: LiveData<Event<Boolean>> = _expandMapEvent
    private val _gestureDetector = MutableLiveData<ExtendedGestureDetector>()
    val gestureDetector: LiveData<ExtendedGestureDetector> = _gestureDetector

    /**
     * Evaluated on each read, so getCurrentZoomBuilder sees whether the camera moved after the
     * last zoom.
     */
    private val useCameraPosition: Boolean
        get() = lastCameraMoveTime.get() > lastZoomTime.get()

    /**
     * Visible only when the external product filter is enabled, controls are enabled and no
     * overlay shows. Each source recomputes from all three current values, so the order in which
     * they arrive does not change the result.
     */
    val filterButtonVisible = MediatorLiveData<Boolean>().also { mediator ->
        val update = {
            mediator.value = mapConfiguration.value?.isExternalProductFilterEnabled == true &&
                    controlsEnabled.value == true && overlayVisible.value != true
        }
        mediator.addSource(mapConfiguration.map { it?.isExternalProductFilterEnabled }) { update() }
        mediator.addSource(controlsEnabled) { update() }
        mediator.addSource(overlayVisible) { update() }
    }

    /**
     * Visible only when a mobility map configuration exists and controls are enabled, recomputed
     * from both current values on either change.
     */
    val layerButtonVisible = MediatorLiveData<Boolean>().also { mediator ->
        val update = {
            mediator.value = mapConfiguration.value?.mobilityMapConfiguration != null && controlsEnabled.value == true
        }
        mediator.addSource(mapConfiguration.map { it?.mobilityMapConfiguration }) { update() }
        mediator.addSource(controlsEnabled) { update() }
    }

    /**
     * Changes only through setProductMask, and only once the configuration and the mobility state
     * are loaded.
     */
    var productMask: ProductMask = ProductMask.DEFAULT
        private set

    private val _locationEnabled = MutableLiveData(false)
    /**
     * Debounced by 50 ms, so toggles closer together than that reach observers as their last value
     * only.
     */
    val locationEnabled = _locationEnabled.asFlow().debounce(50L).asLiveData()

    /**
     * Chooses the builder by the origin's runtime type. Any other origin yields null, so it is
     * never added to the map.
     */
    private suspend fun createMapData(request: MapDataRequest): MapData? {
        return when (val origin = request.origin) {
            is SmartLocation -> MapData.fromSmartLocation(getApplication(), origin, LocationParamsType.NORMAL)
            is LocationEventList -> MapData.fromEvents(getApplication(), origin)
            is Connection -> MapData.fromConnection(getApplication(), origin, true, true)
            is Journey -> MapData.fromJourney(getApplication(), origin, request.styling.isSecondary)
            is Location -> MapData.fromLocation(getApplication(), origin, request.styling.locationType, false)
            else -> null
        }
    }

    /**
     * Runs on the main dispatcher. When the origin has no builder, it returns null and leaves the
     * set untouched; otherwise the new entry is appended, which makes it the latest for
     * mapContent.
     */
    fun addToMapAsync(mapDataOrigin: Any, styling: MapDataStyling = MapDataStyling()): Deferred<MapData?> {
        return viewModelScope.async(viewModelScope.coroutineContext + MainDispatchers.main()) {
            val request = MapDataRequest(mapDataOrigin, styling)
            val mapData = createMapData(request)
            if (mapData != null) {
                _mapDataObjects.value = _mapDataObjects.value + MapDataEntry(request, mapData)
            }
            mapData
        }
    }

    /**
     * An entry is removed only when its request equals one built from the same origin and styling,
     * so the styling passed here must match the one used when adding.
     */
    fun removeFromMap(mapDataOrigin: Any?, styling: MapDataStyling = MapDataStyling()): Deferred<Unit> {
        return viewModelScope.async {
            // No entry has a null origin, so a null origin removes nothing.
            val request = mapDataOrigin?.let { MapDataRequest(it, styling) }
            _mapDataObjects.value = _mapDataObjects.value.filterNot { it.request == request }.toSet()
        }
    }

    /**
     * Unlike removeFromMap, old entries are matched by origin alone, whatever their styling. The
     * new entry is added only if its data could be built, yet onNewMapData is called in both
     * cases, with null on failure.
     */
    fun updateMap(
        oldData: Any?,
        newData: Any,
        styling: MapDataStyling = MapDataStyling(),
        onNewMapData: (MapData?) -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            val request = MapDataRequest(newData, styling)
            val mapData = createMapData(request)
            val remaining = _mapDataObjects.value.filterNot { it.request.origin == oldData }.toSet()
            _mapDataObjects.value = if (mapData != null) remaining + MapDataEntry(request, mapData) else remaining
            onNewMapData(mapData)
        }
    }

    /**
     * A non-null location clears the selected map item first. selectMapItem does the reverse, so a
     * location and a map item are not selected together, and a null location clears the selection.
     */
    fun select(
        location: Location?,
        retainViewport: Boolean = false,
        overrideAnimationTime: Boolean = false,
        isStateFlyout: Boolean = true,
        params: LocationParams? = null,
        zoomLevel: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL
    ) {
        if (location != null) {
            selectMapItem(null)
        }
        _selection.update(location?.let {
            LocationSelection(it, params, retainViewport, isStateFlyout, zoomLevel, overrideAnimationTime)
        })
    }

    fun showFlyout(
        flyout: Flyout?,
        animated: Boolean = true,
        initialState: FlyoutState = FlyoutState.COLLAPSED,
        height: Float? = null
    ) {
        // A null flyout goes through the flyout setter and therefore falls back to defaultFlyout.
        _flyout.update(flyout?.let { FlyoutData(it, animated, initialState, height) })
    }

    /**
     * Gathers the points of every line shape and every location that has a point. More than one
     * point leaves the zoom level unset, so the bounds decide it, while zero or one point gets the
     * default level. An animated zoom marks the map as zoomed to its data, which mapItemState
     * reports.
     */
    fun zoom(mapData: MapData, animated: Boolean = true, padding: Int? = null) {
        val points = ArrayList<GeoPoint>()
        if (animated) {
            _zoomedToMapData.update(true)
        }
        for (line in mapData.mapShapes.filterIsInstance<MapLine>()) {
            points.addAll(line.lineAsList)
        }
        for (params in mapData.locations) {
            val point = params.location.point
            if (point != null) {
                points.add(point)
            }
        }
        // a single point is shown with the default zoom level
        val builder = ZoomPositionBuilder()
            .setZoomValue(if (points.size > 1) null else ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
            .setIsAnimated(animated)
        // With no points the bounds are empty, so zoomTo acts only if the builder zooms to the
        // current position.
        zoomTo(builder.setBoundsValue(*points.toTypedArray()).setPadding(padding))
    }

    fun zoom(conSection: ConSection, animated: Boolean = true, padding: Int? = null) {
        val builder = ZoomPositionBuilder().setIsAnimated(animated)
        // GeoUtils supplies the section's points; no zoom level is set, so the bounds decide it.
        val points = GeoUtils.getPointsForZoomInMap(conSection)
        zoomTo(builder.setBoundsValue(*points).setPadding(padding))
    }

    fun zoom(location: Location, zoomLevel: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL, animated: Boolean = false) {
        // Not animated by default, unlike the other zoom overloads.
        zoomTo(ZoomPositionBuilder().setBoundsValue(location.point).setZoomValue(zoomLevel).setIsAnimated(animated))
    }

    fun applyPendingZoomAll() {
        // Uses the current mode's bounding box with zero padding. When no box is known yet, the
        // request is kept in pendingZoom, and pendingZoom() hands it out later.
        val builder = ZoomPositionBuilder().also { applyPadding(it) }.takeIf { it.bounds.isNotEmpty() }
        if (builder != null) {
            zoomTo(builder)
        } else {
            pendingZoom = true
        }
    }

    fun ensureDefaultSelection() {
        val feature = _mobilityMapState.value?.indexedFeature
        // Picks index 0 only when the indexed feature is enabled and no index is selected yet, so
        // an existing choice is kept.
        if (feature != null && feature.enabled && selectedIndex.value == -1) {
            setSelectedIndex(0)
        }
    }

    fun dismissFlyout() {
        // Besides the event, the location, the map item and the flyout are cleared through
        // resetSelection.
        _dismissFlyoutEvent.sendEvent()
        resetSelection()
    }

    fun setFeatureEnabled(feature: Feature?, enabled: Boolean) {
        val state = _mobilityMapState.value
        // The new groups come from updateFeatureState applied to the current groups. The change is
        // stored by the state's setter and reaches updateLayers through the featureGroups
        // observer.
        _mobilityMapState.update(
            state?.copy(
                featureGroups = updateFeatureState(
                    _mobilityMapState.value?.featureGroups ?: emptyList(), feature, enabled
                )
            )
        )
    }

    fun getMapModes(): List<MapMode> = mapConfiguration.value?.mapModes ?: emptyList()

    fun getCurrentZoomBuilder(): ZoomPositionBuilder? {
        // Uses the last camera event, marked as a bounding box recreation, when the camera moved
        // after the last zoom, and otherwise the last zoom's builder. Either is null before its
        // first event.
        return if (useCameraPosition) {
            _cameraEvents.value?.peek()?.toZoomPositionBuilder()?.setIsBoundingBoxRecreation(true)
        } else {
            _zoomEvents.value?.peek()
        }
    }

    fun resetSelection() {
        select(null)
        selectMapItem(null)
        // A null flyout becomes defaultFlyout through the flyout setter.
        _flyout.update(null)
    }

    fun postMessage(resId: Int) {
        // Resolves the string resource inside a coroutine in viewModelScope and emits it as a
        // hint.
        viewModelScope.launch {
            _hintFlowNotification.emit(getApplication<Application>().getString(resId))
        }
    }

    fun selectLocation(location: Location?, retainViewport: Boolean) {
        select(location, retainViewport)
    }

    fun setHighlightPoint(point: GeoPoint?) {
        _highlightPoint.update(point)
    }

    fun selectMapItem(item: SelectedMapItem?) {
        // A non-null item clears the location selection. Every call resets the zoomed-to-data flag
        // that mapItemState reports.
        if (item != null) {
            select(null)
        }
        _zoomedToMapData.update(false)
        _selectedMapItem.update(item)
    }

    /**
     * Sets the bounding box of the current map mode as bounds without padding.
     */
    fun applyPadding(builder: ZoomPositionBuilder) {
        // Without a bounding box the builder is left unchanged; applyPendingZoomAll and
        // pendingZoom detect that case through its empty bounds.
        boundingBox.value?.let {
            builder.setBoundsValue(*it.toArray()).setPadding(0)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the forever observer added in init and cancels the mobility map requests still
        // running.
        featureGroups.removeObserver(featureGroupsObserver)
        mobilityMapRequester.cancel()
    }

    fun setOverlayVisible(visible: Boolean) {
        _overlayVisible.update(visible)
    }

    fun setMapMode(mode: MapMode) {
        val state = _mobilityMapState.value
        _mobilityMapState.update(state?.copy(mode = mode))
        // For modes other than the system map and satellite, a selection is posted only when the
        // mode id differs from the loaded map's, with the flag true. For system modes it is posted
        // only when the mode differs from the current selection, with the flag false.
        if (!mode.systemModeMap && !mode.systemModeSatellite) {
            if (mode.id != currentMap?.mode?.id) {
                _mapModeSelection.update(MapModeSelection(mode, true))
            }
        } else {
            if (mode != _mapModeSelection.value?.mode) {
                _mapModeSelection.update(MapModeSelection(mode, false))
            }
        }
        // The bounding boxes are set on every call: the mode's own boxes first, else the
        // configuration's.
        _boundingBox.update(getGeoRect(mode.boundingBox ?: mapConfiguration.value?.boundingBox))
        _maxBoundingBox.update(getGeoRect(mode.boundingBoxMax ?: mapConfiguration.value?.boundingBoxMax))
    }

    fun setMapPadding(left: Dimension, top: Dimension, right: Dimension, bottom: Dimension) {
        _mapPadding.update(DimensionRect(left, top, right, bottom))
    }

    fun setPaddingBottom(paddingBottom: Dimension) {
        // Sides of the current padding that are missing count as zero; only the bottom is
        // replaced.
        val left = _mapPadding.value?.left ?: Dimension.zero
        val top = _mapPadding.value?.top ?: Dimension.zero
        val right = _mapPadding.value?.right ?: Dimension.zero
        setMapPadding(left, top, right, paddingBottom)
    }

    @Keep
    fun setMapPaddingTop(paddingTop: Dimension) {
        // Sides of the current padding that are missing count as zero; only the top is replaced.
        val left = _mapPadding.value?.left ?: Dimension.zero
        val right = _mapPadding.value?.right ?: Dimension.zero
        val bottom = _mapPadding.value?.bottom ?: Dimension.zero
        setMapPadding(left, paddingTop, right, bottom)
    }

    fun setProductMask(productMask: ProductMask) {
        // Does nothing for the same mask, before the configuration and the mobility state are
        // loaded, or when a mobility map exists but is disabled. In every other case it throws if
        // the external product filter is off.
        if (this.productMask == productMask) {
            return
        }
        val configuration = mapConfiguration.value
        val state = mobilityMapState.value
        if (configuration != null && state != null) {
            val mobilityMapConfiguration = configuration.mobilityMapConfiguration
            if (mobilityMapConfiguration == null || mobilityMapConfiguration.enabled) {
                if (!configuration.isExternalProductFilterEnabled) {
                    throw UnsupportedOperationException("no valid configuration for externalProductFilterEnabled")
                }
                this.productMask = productMask
                _visibleProducts.update(productMask)
                // A feature with a product mask is switched on when the new mask is empty or
                // matches its own, so an empty mask turns all of them on. Features without a mask
                // keep their switch.
                val featureGroups = state.featureGroups.map { group ->
                    group.copy(features = group.features.map { feature ->
                        val featureMask = feature.product?.productMask
                        if (featureMask != null) {
                            feature.copy(enabled = productMask.isEmpty || productMask.matches(featureMask))
                        } else {
                            feature
                        }
                    })
                }
                val currentState = _mobilityMapState.value
                _mobilityMapState.update(currentState?.copy(featureGroups = featureGroups))
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        // Any index from 0 up enables the indexed feature, and -1 disables it. The feature change
        // is applied before the index is published.
        setFeatureEnabled(_mobilityMapState.value?.indexedFeature, index >= 0)
        _selectedIndex.update(index)
    }

    fun showConnection(
        connection: Connection,
        focusedSection: ConnectionFocus,
        followCamera: Boolean,
        shouldZoom: Boolean,
        animated: Boolean
    ) {
        _connectionSelection.update(ConnectionSelection(connection, focusedSection, followCamera, shouldZoom, animated))
        // Highlighting the departure point also makes hasRecentPoint true.
        _highlightPoint.update(connection.departure.location.point)
    }

    /**
     * The other version's form: shows [connection] with [focusedSection] focused; the map follows
     * it with [useFollowMode] and zooms to it with [recenterOnOpen]. [removeOnClose] belongs to a
     * directions flyout this screen does not build.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showConnection(connection: Connection, focusedSection: GisConSection, removeOnClose: Boolean,
                       useFollowMode: Boolean, recenterOnOpen: Boolean) {
        val index = connection.sections.indexOf(focusedSection)
        // A section that is not in the connection gives index -1, which is passed on as no focus;
        // the connection is always shown animated.
        showConnection(connection, ConnectionFocus(index.takeIf { it >= 0 }), useFollowMode, recenterOnOpen, true)
    }

    /** Whether the map shows a connection, as the map planner and its location sink read it. */
    val sectionData: LiveData<Boolean> = activeMapContent.map { it?.connection != null }.distinctUntilChanged()

    /** The connection the map shows: the last one put on it. */
    val connection: Connection?
        get() = activeMapContent.value?.connection

    /** The shown connection with its focused section. */
    val section: ConnectionSelection?
        get() = connectionSelection.value

    /** Puts [connection] on the map in place of the shown one; [zoomToBounds] zooms the map to it. */
    fun showConnectionOnMap(connection: Connection, zoomToBounds: Boolean) {
        // Replaces the connection the map currently shows, and when none is shown nothing is
        // removed. The zoom waits for the new map data and is skipped when that data could not be
        // built.
        updateMap(this.connection, connection) { mapData ->
            if (zoomToBounds && mapData != null) {
                zoom(mapData)
            }
        }
    }

    fun setLocationEnabled(enabled: Boolean) {
        _locationEnabled.update(enabled)
    }

    /**
     * Does nothing until the mobility state, the mobility configuration and the zoom level are all
     * known. A feature counts when its group is switched on or always enabled, it has a product
     * and a layer, the group counts it as active, and the layer's maxZoomlevel is strictly above
     * the zoom. At zoom 14, a layer with maximum 15 shows, one with 14 does not, and one without a
     * maximum always shows.
     */
    fun updateLayers() {
        val state = mobilityMapState.value
        val mobilityMapConfiguration = mapConfiguration.value?.mobilityMapConfiguration
        val zoomLevel = zoomLevel.value
        if (state != null && mobilityMapConfiguration != null && zoomLevel != null) {
            // layer id -> (requested ids, layer)
            val layers = HashMap<String, Pair<HashSet<String>, Any>>()
            if (mobilityMapConfiguration.enabled) {
                val visibleFeatures = state.featureGroups
                    .filter { it.alwaysEnabled || it.enabled }
                    .flatMap { group -> group.features.map { feature -> Pair(feature, group) } }
                    .filter { (feature, group) ->
                        val layer = feature.layer
                        feature.product != null && layer != null &&
                                (layer.maxZoomlevel ?: Int.MAX_VALUE) > zoomLevel && group.isActive(feature)
                    }
                // Features that share a layer are merged into one entry that collects their
                // products' layer ids.
                for ((feature, _) in visibleFeatures) {
                    val layer = feature.layer
                    if (layer != null) {
                        val entry = layers[layer.id] ?: Pair<HashSet<String>, Any>(HashSet(), layer)
                        val layerId = feature.product?.layerId
                        if (layerId != null) {
                            entry.first.add(layerId)
                        }
                        layers[layer.id] = entry
                    }
                }
            }
            // Custom layers are added even when the mobility map is disabled, each one requesting
            // its own id.
            for (customLayer in customLayers) {
                val entry = layers.getOrPut(customLayer.id) { Pair(HashSet(), customLayer) }
                entry.first.add(customLayer.id)
            }
            viewModelScope.launch {
                // The whole map is replaced, so layers that are no longer visible drop out of
                // haitiLayers.
                _haitiLayers.emit(layers)
            }
            // The data request needs the visible region. Until the first camera change supplies
            // one, only the layers are updated.
            visibleRegion.value?.let { listOf(it.lowerLeft, it.upperRight) }?.let { bounds ->
                mobilityMapRequester.request(getApplication<Application>(), state, zoomLevel.toInt(), bounds)
            }
        }
    }

    fun zoomTo(builder: ZoomPositionBuilder) {
        // With empty bounds, the zoom is sent only when the builder zooms to the current position,
        // after it gets the mode's bounding box. A single point outside the maximum bounding box
        // posts a hint instead of zooming. Each zoom that is sent records its time for
        // useCameraPosition.
        val bounds = builder.bounds
        if (bounds.isEmpty()) {
            if (builder.zoomCurrentPosition()) {
                applyPadding(builder)
                _zoomEvents.sendEvent(builder)
                lastZoomTime.set(System.currentTimeMillis())
            }
        } else if (bounds.size <= 1 && !GeoUtils.isPointInRect(bounds[0], maxBoundingBox.value)) {
            postMessage(R.string.haf_map_notification_position_outside)
        } else {
            _zoomEvents.sendEvent(builder)
            lastZoomTime.set(System.currentTimeMillis())
        }
    }

    // The map screen's state and event streams (MapScreenFragment observes and sets these)
    private val _visibleFlyout = MutableLiveData<FlyoutRequest?>()
    val visibleFlyout: LiveData<FlyoutRequest?> = _visibleFlyout
    val flyoutRequest: LiveData<FlyoutRequest?> = _visibleFlyout
    /**
     * clearSelection shows this flyout again in place of no flyout.
     */
    var persistentFlyout: FlyoutRequest? = null

    /**
     * The flyout request under the other version's names: the last flyout asked for, and its live
     * value, which the screen follows (so a recreated screen shows it again).
     */
    var lastFlyoutState: FlyoutRequest?
        get() = _visibleFlyout.value
        set(value) = _visibleFlyout.update(value)
    val flyoutStateLive: MutableLiveData<FlyoutRequest?>
        get() = _visibleFlyout
    val flyoutBounds = MutableLiveData(DimensionRect.zero)
    val followLocation = MutableLiveData(false)
    val previewMode = MutableLiveData(false)
    val previewContentDescription = MutableLiveData<Int>()
    val showMyLocation = MutableLiveData(true)
    /**
     * True only when the screen wants the position shown and the configuration enables the current
     * position.
     */
    val myLocationEnabled = multiMapLiveData(showMyLocation, mapConfiguration) { show, configuration ->
        show == true && configuration?.isCurrentPositionEnabled == true
    }
    private val _currentLocation = MutableLiveData<GeoPoint?>()
    val currentLocation: LiveData<GeoPoint?> = _currentLocation
    private val _myLocationMatches = MutableLiveData<List<Location>>(emptyList())
    val myLocationMatches: LiveData<List<Location>> = _myLocationMatches
    /** The locations of the map data on the map and those of the mobility map's layers in view, shown as its markers. */
    val addedLocations: LiveData<List<Location>> =
        multiMapLiveData(_mapDataObjects.map { entries -> entries.flatMap { entry -> entry.data.locations.map { it.location } } }.asLiveData(),
            mobilityMapResults) { added, mobility -> added.orEmpty() + mobility.orEmpty() }
    val liveMapAvailable = mapConfiguration.map { it?.liveMapConfiguration?.enabled == true }
    /** The live map layer shows where the map has a live map and its settings leave it on. */
    val liveMapEnabled = multiMapLiveData(liveMapAvailable, liveMapSettings) { available, settings ->
        available == true && settings?.enabled != false
    }
    /** The live map's station filter switch, which the location flyouts' filter button toggles. */
    val liveStationFilter = MutableLiveData<Boolean>()
    val hints = hintFlowNotification.asLiveData()
    /**
     * Only the satellite system mode maps to SATELLITE; every other mode, system or not, uses
     * NORMAL.
     */
    val mapType = mapModeSelection.map { if (it.mode.systemModeSatellite) MapType.SATELLITE else MapType.NORMAL }
    private val _visibleProducts = MutableLiveData<ProductMask>()
    val visibleProducts: LiveData<ProductMask> = _visibleProducts
    val tileOverlays: LiveData<List<TileUrlProvider>> = MutableLiveData(emptyList())
    /** The traffic layer shows where the map's quick selection holds the traffic settings item (TRAFFIC) switched on. */
    val trafficEnabled: LiveData<Boolean> = mapConfiguration.map { configuration ->
        configuration?.mobilityMapConfiguration?.quickSelectionGroups.orEmpty()
            .any { group -> group.quickSelectionItem.any { it.settingsRef?.id == "TRAFFIC" && group.isItemEnabled(it) } }
    }
    val hiddenLayers: LiveData<Set<String>> = MutableLiveData(emptySet())
    val geometries = MutableStateFlow<List<MapGeometry>>(emptyList())
    val highlightedGeometries = MutableStateFlow<List<MapGeometry>>(emptyList())
    val geometryHighlight: LiveData<MapGeometry?> = MutableLiveData()
    /**
     * Both names share _zoomLevel, so a write through lineFocus also changes zoomLevel and
     * zoomFactorSource.
     */
    val lineFocus: MutableLiveData<Float> = _zoomLevel
    val zoomFactorSource: LiveData<Float> = _zoomLevel
    /** The live map's filter: the connection and journey the map shows; the live journeys are loaded again when it changes. */
    val connectionSource: LiveData<ActiveMapContent?> = activeMapContent
    val floor = FloorChooserViewModel()
    /** The walk circles' view of the map: loaded once the map is. */
    val circleSettings = MobilityMapSettingsData()
    var mapRequestListener: ResponseCallback? = null
    val debugName: String = configName
    val debugEvents = MutableLiveData<Event<String>>()
    val toastEvents = MutableLiveData<Event<CharSequence>>()
    val openLocationEvents = MutableLiveData<Event<Location>>()
    val trackingEvents = MutableLiveData<Event<String>>()
    val closeEvents: LiveData<Event<Unit>> = _closeEvent
    val connectionRequestEvents = MutableLiveData<Event<Unit>>()
    val permissionEvents = MutableLiveData<Event<Array<String>>>()
    val navigationEvents = MutableLiveData<Event<NavigationStack>>()
    val snapEvents = MutableLiveData<Event<GeoPoint>>()
    val messageEvents = MutableLiveData<Event<CharSequence>>()
    val shareEvents = MutableLiveData<Event<Intent>>()
    val dialogEvents = MutableLiveData<Event<DialogFragment>>()
    val backEvents = MutableLiveData<Event<Unit>>()
    val closeFlyoutEvents = MutableLiveData<Event<Unit>>()

    /** Selects the location; with [openFlyout] its flyout opens. */
    fun select(location: Location?, retainViewport: Boolean, openFlyout: Boolean, locationParams: LocationParams? = null) {
        // The event that opens the flyout is sent only for a non-null location.
        select(location, retainViewport, isStateFlyout = openFlyout, params = locationParams)
        if (location != null && openFlyout) {
            openLocationEvents.sendEvent(location)
        }
    }

    /** Asks the map screen to show the flyout of [content]. */
    fun showFlyout(content: FlyoutContent, adjustMap: Boolean = true, initialState: FlyoutState = FlyoutState.COLLAPSED,
                   zoomLevel: Float? = null) {
        _visibleFlyout.update(FlyoutRequest(content, adjustMap, initialState, zoomLevel))
    }

    /** Clears the selected location and map item and closes the flyout. */
    fun clearSelection() {
        // Falls back to persistentFlyout rather than to no flyout.
        resetSelection()
        _visibleFlyout.update(persistentFlyout)
    }

    fun onMapClicked(event: MapClickEvent) {
        // Any click on the map clears the selection, whatever was clicked.
        clearSelection()
    }

    fun onMapLoaded() {
        // The flags and the circle settings are set before the ready event, so its observers
        // already see the map as loaded.
        mapInitialized = true
        circleSettings.value = MobilityMapSettingsData.State(true)
        _mapReadyEvent.sendEvent()
    }

    fun onCameraChanged(event: CameraEvent) {
        // The move time is recorded before the event is sent, so getCurrentZoomBuilder already
        // prefers the camera's position.
        lastCameraMoveTime.set(System.currentTimeMillis())
        _cameraEvents.sendEvent(event)
        event.zoom?.let { _zoomLevel.update(it) }
        // Bounds that cannot form a GeoRect are ignored, and the last visible region is kept.
        event.bounds?.runCatching { GeoRect(toList()) }?.getOrNull()?.let { _visibleRegion.update(it) }
        // The mobility map's layers follow the camera
        if (_mobilityMapState.value != null) updateLayers()
    }

    /** The zoom to the mode's bounding box asked for before the map existed, if any. */
    fun pendingZoom(): ZoomPositionBuilder? {
        // Returns a zoom at most once per request. Without a bounding box the flag is still
        // cleared and null is returned.
        if (!pendingZoom) return null
        pendingZoom = false
        return ZoomPositionBuilder().also { applyPadding(it) }.takeIf { it.bounds.isNotEmpty() }
    }

    fun zoomTo(location: Location, zoomLevel: Float) = zoom(location, zoomLevel)

    /** Looks up the location at [point] and offers it as the match of the pressed position. */
    suspend fun loadLocationAt(point: GeoPoint, snap: Boolean) {
        // Snapping looks for a station, otherwise an address. A lookup with no result leaves the
        // match list empty.
        val type = if (snap) LocationType.STATION else LocationType.ADDRESS
        val location = LocationReverseLookup.lookup(getApplication(), point, type, null)
        _myLocationMatches.update(listOfNotNull(location))
    }

    /** A location the location search opened from the map hands back is selected with its flyout. */
    fun applyScreenResult(result: Bundle) {
        // Only a location under that key is handled; any other result is ignored.
        result.getLocation("LocationSearch.ResultLocation")?.let { select(it, false, openFlyout = true) }
    }

    companion object {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"
        const val ARG_HAS_INIT_ZOOM = "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK = "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"

        /**
         * Only the two global configurations may share an activity-wide instance, keyed by their
         * name so that each has its own. Any other name, or none at all, throws.
         */
        fun getOrCreate(activity: ComponentActivity, mapArguments: Bundle): MapViewModel {
            val configName = mapArguments.getString(ARG_CONFIG_NAME)
            val key = configName.takeIf { it == "mobilitymap" || it == "livemap" }
                ?: throw IllegalArgumentException("The map config $configName is not suited for global use")
            val factory = BundledAndroidViewModelFactory(activity.application, mapArguments)
            return ViewModelProvider(activity, factory)[key, MapViewModel::class.java]
        }

        fun forScreen(mapScreen: MapScreenFragment, arguments: Bundle): MapViewModel = forMapScreen(mapScreen)

        fun forChildFragment(child: Fragment): MapViewModel {
            // The map screen must be the direct parent of the child.
            val parent = child.requireParentFragment()
            require(parent is MapScreenFragment) { "$child must be a child of MapScreen" }
            return forMapScreen(parent)
        }

        fun forParentFragment(mapOwner: Fragment, mapArguments: Bundle): MapViewModel {
            // Needs the parent flag in the arguments. The optional scope key lets several maps
            // under the same owner keep separate instances.
            require(mapArguments.getBoolean("de.talnolor.arguments.PARENT_VM")) {
                "MapScreen argument useParentViewModel=true must be set"
            }
            val factory = BundledAndroidViewModelFactory(mapOwner.requireActivity().application, mapArguments)
            val provider = ViewModelProvider(mapOwner, factory)
            val scope = mapArguments.getString(ARG_VIEWMODEL_SCOPE)
            return if (scope == null) {
                provider[MapViewModel::class.java]
            } else {
                provider[scope, MapViewModel::class.java]
            }
        }

        /**
         * Returns the view model of the map screen, scoped to its parent fragment, to the activity
         * for global map configurations or to the map screen itself.
         */
        fun forMapScreen(mapScreen: MapScreenFragment): MapViewModel {
            // The parent flag is checked first, so a global configuration under that flag still
            // gets a parent-scoped instance.
            if (mapScreen.requireArguments().getBoolean("de.talnolor.arguments.PARENT_VM")) {
                return forParentFragment(mapScreen.requireParentFragment(), mapScreen.requireArguments())
            }
            val configName = mapScreen.requireArguments().getString(ARG_CONFIG_NAME)
            return if (configName == "mobilitymap" || configName == "livemap") {
                getOrCreate(mapScreen.requireActivity(), mapScreen.requireArguments())
            } else {
                // Binds the instance to the map screen's own store, creating it with the screen's
                // arguments on first access.
                mapScreen.viewModels<MapViewModel>(factoryProducer = {
                    BundledAndroidViewModelFactory(mapScreen.requireActivity().application, mapScreen.requireArguments())
                }).value
            }
        }
    }

    /** The mobility map's settings state the walk circles follow: whether the map has loaded. */
    class MobilityMapSettingsData : MutableLiveData<MobilityMapSettingsData.State>() {
        data class State(val isLoaded: Boolean)
    }

    /**
     * mapListener and mapLocationListener hold one instance of this, and flyoutLocationListener
     * holds another.
     */
    interface MapLocationListener {
        fun onLocationIndexed(index: Int, location: Location)

        fun onLocationSelected(location: Location)

        fun onLocationDeselected(location: Location)
    }
}

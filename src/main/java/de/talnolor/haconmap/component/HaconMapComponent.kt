/*
 * Hosts a tile-based MapView inside a Fragment and implements MapComponent on top of it. Markers,
 * shapes and tile layers are kept in "delayed" maps while no view exists and in "added" maps once
 * they are on the map. setUpMap, run from MapReadyCallback on the first global layout after a
 * resume, moves delayed items onto the map and replays the last camera event that could not run.
 * It then marks the map loaded and runs the runnables queued through runWhenMapIsLoaded. Location
 * markers are shared per location ID and reference-counted through hit counts, while clear and
 * onDestroy remove every kind of overlay and reset the bookkeeping.
 */
package de.talnolor.haconmap.component

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import de.talnolor.haconmap.R
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.MapType
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.MapComponentViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.marker.MapShapeWrapper
import de.talnolor.maps.pojo.MapMode
import de.talnolor.positioning.BearingProvider
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.MemoryLeakFragmentCounter
import talnolor.BadgeState
import talnolor.CameraEvent
import talnolor.CameraEventFromZoomBuilder
import talnolor.CameraJob
import talnolor.CircleShape
import talnolor.GeoJsonOverlay
import talnolor.GeoPoint
import talnolor.GeoPointUtils
import talnolor.Location
import talnolor.LocationMarker
import talnolor.LocationMarkerItem
import talnolor.LocationOverlay
import talnolor.MapHelper
import talnolor.MapMarkerBase
import talnolor.MapObjectWrapper
import talnolor.MapShapeLayerAdapter
import talnolor.MapShapeStyle
import talnolor.MatchingJourney
import talnolor.NearbyJourneyMarker
import talnolor.OnCameraChangeListener
import talnolor.OnMapClickListener
import talnolor.OnMapLongClickListener
import talnolor.OnMarkerClickListener
import talnolor.ShapeStyleWrapper
import talnolor.TileModuleLayer
import talnolor.TileOverlayConfig
import talnolor.TileOverlayRenderer
import talnolor.TileProjection
import talnolor.TileSource
import talnolor.ZIndexTranslator
import talnolor.ZoomBuilderEvent
import talnolor.ZoomBuilderEventWrapper
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

/**
 * Added to a parent fragment as a child. configure must set its arguments before onCreate, and
 * setMapMode must be called before the first layout, because setUpMap dereferences mapMode with
 * !!.
 */
class HaconMapComponent : Fragment(), MapComponent {
    /**
     * Set to true by the handler built in setUpMap, after any pending camera move.
     * runWhenMapIsLoaded reads it to choose between posting a runnable and queuing it. onDestroy
     * resets it.
     */
    private var mapLoaded = false
    /**
     * Handed to CameraEventFromZoomBuilder on every zoom call. adjustBounds recenters the map when
     * the map center leaves this box.
     */
    private var maxBoundingBox: GeoRect? = null
    /**
     * adjustBounds zooms to this box in preference to maxBoundingBox.
     */
    private var initialBoundingBox: GeoRect? = null
    /**
     * Stored even without a view, so that setUpMap can apply it again once the map exists.
     */
    private var mapMode: MapMode? = null
    /**
     * Taken from the parent fragment's ViewModelProvider, so the parent and this component share
     * one instance.
     */
    private lateinit var viewModel: MapComponentViewModel
    private var mapHelper: MapHelper? = null
    private var mapView: MapView? = null
    /**
     * Created once by setUpMap and never reset to null. onStart and onStop toggle its tracking
     * only while myLocationEnabled is true.
     */
    private var myLocationOverlay: LocationOverlay? = null
    /**
     * Read only when tracking is started or stopped. Changing it does not touch a running overlay.
     */
    private var myLocationEnabled = true
    /**
     * Translates MapLine z-indices. removeShapeFromDelayedMap removes a shape's value from its
     * zIndices when the shape goes away.
     */
    private val zIndexTranslator = ZIndexTranslator(1000f)
    /**
     * Kept separate from zIndexTranslator, so geometry overlays get z-indices from their own
     * translator.
     */
    private val geometriesZIndexTranslator = ZIndexTranslator(500f)
    private var tiltGestureEnabled = false
    private var rotationGestureEnabled = false
    private var mapReadyCallback: MapReadyCallback? = null
    /**
     * The most recent camera event that could not run. setUpMap replays it, and a job that
     * completes clears it.
     */
    private var cameraEvent: CameraEvent? = null
    /**
     * The four padding values are cached so that setUpMap can reapply them as view margins once
     * the map view is laid out.
     */
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    /**
     * Volatile because onDestroy clears it inside a block run on mapHandler, while moveCamera
     * reads it to decide whether to defer an event.
     */
    @Volatile
    private var isMapInitialized = false // true between #setUpMap and #onDestroy
    /**
     * While true, camera events that arrive while the user touches the map are dropped, not
     * deferred.
     */
    private var blockingCameraInteraction = true

    /**
     * Keyed by buildLocationID. A key is looked up in both this map and the delayed map, so a
     * location gets one marker whether or not the view exists yet.
     */
    private val addedMarkerMapLocations: MutableMap<String, MapMarkerBase> = HashMap()
    private val delayedMarkerMapLocations: MutableMap<String, MapMarkerBase> = HashMap()

    /**
     * Keyed by the journey's origin name followed by its destination name. Two journeys with equal
     * endpoint names therefore share one marker.
     */
    private val addedMarkerMapJourneys: MutableMap<String, MapMarkerBase> = HashMap()
    private val delayedMarkerMapJourneys: MutableMap<String, MapMarkerBase> = HashMap()

    /**
     * Delayed wrappers are built and moved into addedMapObjects by setUpMap.
     */
    private val addedMapObjects: MutableMap<MapShape, MapObjectWrapper> = HashMap()
    private val delayedMapObjects: MutableMap<MapShape, MapObjectWrapper> = HashMap()

    /**
     * Holds copies of each MapData's location list, so removeMapData releases exactly the params
     * it added, even if the MapData's list changes later.
     */
    private val addedMapDataLocations: MutableMap<MapData, List<LocationParams>> = HashMap()
    /**
     * Filled only when the MapData had at least one shape. hasMapData therefore checks both maps.
     */
    private val addedMapDataLines: MutableMap<MapData, List<MapShape>> = HashMap()

    /**
     * Providers added before the view existed. setUpMap turns each one into a TileOverlayRenderer
     * and moves it to addedTileOverlayMap.
     */
    private val delayedTileOverlayMap: MutableList<TileUrlProvider> = LinkedList()
    private val addedTileOverlayMap: MutableMap<TileUrlProvider, TileOverlayRenderer> = HashMap()

    private val addedGeometryOverlays: MutableMap<MapGeometry, GeoJsonOverlay> = HashMap()

    /**
     * Guarded by synchronizing on the list itself, in runWhenMapIsLoaded and in setUpMap's load
     * handler.
     */
    private val mapLoadedRunnables: MutableList<Runnable> = ArrayList()
    private var currentCameraJob: CameraJob? = null
    // Runs when the camera job in flight has finished; a move that cancels that job runs it instead.
    private var currentCameraFinished: Runnable? = null
    /**
     * Main-looper handler. Loaded-map runnables and onDestroy's teardown run on it.
     */
    private val mapHandler = Handler(Looper.getMainLooper())

    init {
        // Each instance is registered with MemoryLeakFragmentCounter at construction.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to requireParentFragment throws when this fragment has no parent
        // fragment, and shares the view model with that parent.
        val viewModelProvider = ViewModelProvider(requireParentFragment())
        viewModel = viewModelProvider.get(MapComponentViewModel::class.java)
        // requireArguments throws if configure has not set the arguments yet.
        tiltGestureEnabled = requireArguments().getBoolean(ARG_TILT_ENABLED)
        rotationGestureEnabled = requireArguments().getBoolean(ARG_ROTATION_ENABLED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The MapView survives view destruction (onDestroyView only detaches it), so listeners are
        // wired only the first time and later calls return the same view.
        if (mapView == null) {
            mapView = MapView(requireContext())
            mapHelper = mapView!!.mapHelper
            mapView!!.setOnCameraChangeListener(CameraChangeListener())
            val mapClickListener = MapClickListener()
            mapView!!.setOnMapClickListener(mapClickListener)
            mapView!!.setOnMapLongClickListener(mapClickListener)
            mapView!!.setOnMarkerClickListener(MarkerClickListener())
            mapView!!.setOnGeometryClickListener { geometry -> onGeometryClick(geometry) }
        }
        return mapView
    }

    override fun onResume() {
        super.onResume()
        if (mapView != null) {
            // A fresh callback is registered on every resume, so setUpMap runs again after the
            // first layout following each resume.
            mapReadyCallback = MapReadyCallback(mapView!!, this)
            mapView!!.viewTreeObserver.addOnGlobalLayoutListener(mapReadyCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the callback in case no layout happened between resume and pause. This assumes
        // onCreateView has created mapView.
        mapView!!.viewTreeObserver.removeOnGlobalLayoutListener(mapReadyCallback)
    }

    override fun onStart() {
        super.onStart()
        // Tracking starts only if setUpMap has already created the overlay. Before that, setUpMap
        // itself starts tracking.
        if (myLocationOverlay != null && myLocationEnabled) {
            myLocationOverlay!!.startTracking()
        }
    }

    override fun onStop() {
        super.onStop()
        if (myLocationOverlay != null && myLocationEnabled) {
            myLocationOverlay!!.stopTracking()
        }
    }

    fun onGeometryClick(geometry: GeoJsonOverlay) {
        // Forwards the geometry behind the clicked overlay to the shared view model.
        viewModel.onMapGeometryClicked(geometry.geometry)
    }

    override fun addMapData(mapData: MapData) {
        // Each location goes through addMarker, so a location already shown gets its hit count
        // raised instead of a second marker. The marker is then flagged as map data so that plain
        // removeMarker calls keep it.
        val addedLocations: MutableList<LocationParams> = LinkedList(mapData.locations)
        for (locationParams in addedLocations) {
            addMarker(locationParams).setInMapData(true)
        }
        // The copied list, not mapData.locations, is what removeMapData later walks.
        addedMapDataLocations[mapData] = addedLocations
        val addedShapes: MutableList<MapShape> = LinkedList(mapData.mapShapes)
        for (mapShape in addedShapes) {
            addShape(mapShape)
        }
        // For example, a MapData with three locations and no shapes is recorded only in
        // addedMapDataLocations.
        if (addedShapes.size > 0) {
            addedMapDataLines[mapData] = addedShapes
        }
    }

    override fun getMapFragment(): Fragment {
        return this
    }

    override fun getCenter(): GeoPoint? {
        return if (mapView != null) mapView!!.mapCenter else null
    }

    /**
     * Projects the four view corners and takes the min and max of their coordinates, so a rotated
     * map still gives a box that encloses all corners. For example, corner latitudes 52.1, 52.3,
     * 52.2 and 52.0 give 52.0 and 52.3. Returns [south-west, north-east], or null if any corner
     * cannot be projected or the projection throws.
     */
    private fun getBounds(): Array<GeoPoint>? {
        mapView ?: return null
        try {
            val projection = mapView!!.projection
            val p1 = projection.fromPixels(0f, 0f)
            val p2 = projection.fromPixels(mapView!!.width.toFloat(), 0f)
            val p3 = projection.fromPixels(mapView!!.width.toFloat(), mapView!!.height.toFloat())
            val p4 = projection.fromPixels(0f, mapView!!.height.toFloat())
            if (p1 == null || p2 == null || p3 == null || p4 == null) return null
            val minLatitude = min(min(min(p1.latitude, p2.latitude), p3.latitude), p4.latitude)
            val maxLatitude = max(max(max(p1.latitude, p2.latitude), p3.latitude), p4.latitude)
            val minLongitude = min(min(min(p1.longitude, p2.longitude), p3.longitude), p4.longitude)
            val maxLongitude = max(max(max(p1.longitude, p2.longitude), p3.longitude), p4.longitude)
            val geoPoint1 = GeoPoint(minLatitude, minLongitude)
            val geoPoint2 = GeoPoint(maxLatitude, maxLongitude)
            return arrayOf(geoPoint1, geoPoint2)
        } catch (ignore: Exception) {
        }
        return null
    }

    override fun getMapMode(): MapMode? {
        return mapMode
    }

    override fun getMaxBoundingBox(): GeoRect? {
        return maxBoundingBox
    }

    override fun getProjection(): TileProjection {
        // Requires the view to exist.
        return mapView!!.projection
    }

    override fun getZoomLevel(): Float {
        // Returns 0 while no view exists.
        return if (mapView != null) mapView!!.zoomLevel.toFloat() else 0.0f
    }

    override fun hasJourneyMarker(mapMarker: MapMarker): Boolean {
        // Compares by marker value across both journey maps.
        return addedMarkerMapJourneys.containsValue(mapMarker) || delayedMarkerMapJourneys.containsValue(mapMarker)
    }

    override fun hasMapData(mapData: MapData): Boolean {
        return addedMapDataLocations.containsKey(mapData) || addedMapDataLines.containsKey(mapData)
    }

    override fun isBlockingCameraInteraction(): Boolean {
        return blockingCameraInteraction
    }

    override fun isMapLoaded(): Boolean {
        return mapLoaded
    }

    override fun isTiltEnabled(): Boolean {
        return tiltGestureEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return rotationGestureEnabled
    }

    override fun onDestroy() {
        // clear runs first, while mapView is still set, so overlays are taken off the view before
        // it is released.
        clear()

        // The rest of the teardown runs on mapHandler via AppUtils.postOnHandlerAndWait.
        // removeCallbacksAndMessages drops runnables posted by runWhenMapIsLoaded that have not
        // run yet.
        AppUtils.postOnHandlerAndWait(mapHandler) {
            mapLoadedRunnables.clear()
            mapHandler.removeCallbacksAndMessages(null)
            mapLoaded = false
            mapView?.setOnCameraChangeListener(null)
            mapView = null
            super@HaconMapComponent.onDestroy()
            isMapInitialized = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val mapView = mapView
        // Detaches the retained MapView from its parent so that onCreateView can hand the same
        // instance to a new container. This assumes onCreateView ran.
        if (mapView!!.parent != null) {
            val parent = mapView.parent as ViewGroup
            parent.removeView(mapView)
        }
    }

    override fun removeMapData(mapData: MapData) {
        val addedMapDataLocations = addedMapDataLocations[mapData]
        if (addedMapDataLocations != null) {
            for (locationParams in addedMapDataLocations) {
                // Passing true clears the marker's map-data flag. Passing the params removes them
                // from the marker's additional list, and the hit count drops by one.
                removeMarker(locationParams.location, true, locationParams)
            }
            this.addedMapDataLocations.remove(mapData)
        }
        val addedMapShapes = addedMapDataLines[mapData]
        if (addedMapShapes != null) {
            for (mapShape in addedMapShapes) {
                removeShape(mapShape)
            }
            addedMapDataLines.remove(mapData)
        }
    }

    override fun removeMarker(journey: MatchingJourney) {
        // Builds the same ID as addMarker(NearbyJourneyParams). The delayed entry is dropped
        // silently, and a redraw is requested only when a marker was actually on the map.
        val journeyId = journey.journey.origin.name + journey.journey.destination.name
        removeMarkerFromMarkerMap(journeyId, delayedMarkerMapJourneys)
        if (removeMarkerFromMarkerMap(journeyId, addedMarkerMapJourneys)) {
            invalidate()
        }
    }

    override fun removeMapGeometry(mapGeometry: MapGeometry) {
        // mapView is dereferenced only when an overlay was registered, which addMapGeometry allows
        // only with a view.
        addedGeometryOverlays.remove(mapGeometry)?.let { mapView!!.overlayManager.remove(it) }
    }

    override fun removeShape(mapShape: MapShape) {
        removeShapeFromDelayedMap(mapShape, delayedMapObjects)
        // The same helper serves both the delayed and the added map. Only removal from the added
        // map triggers a redraw.
        if (removeShapeFromDelayedMap(mapShape, addedMapObjects)) {
            invalidate()
        }
    }

    override fun resetViewport() {
        // Resets the orientation directly, then animates to the current center and zoom with
        // bearing 0 and tilt 0. If mapView has no center, only the orientation changes.
        val mapHelper = mapHelper!!
        mapHelper.orientation = 0f
        mapHelper.orientationChanged = true

        val center = mapView!!.mapCenter
        if (center != null) {
            moveCamera(
                ZoomBuilderEvent(
                    ZoomPositionBuilder().setBoundsValue(center).setZoomValue(mapView!!.zoomLevel.toFloat())
                        .setBearingValue(0f).setTiltValue(0f).setIsAnimated(true)
                )
            )
        }
    }

    override fun setBearingUpdateMode(mode: BearingUpdateMode) {
        // Requires setUpMap to have created the location overlay.
        val myLocationOverlay = myLocationOverlay!!
        val bearingProvider: BearingProvider = myLocationOverlay.bearingProvider
        val bearingListener = myLocationOverlay.bearingListener
        // Dispatches on the enum ordinal. Each branch acts only while the overlay is tracking, and
        // ordinals other than 0 and 1 do nothing.
        when (mode.ordinal) {
            // Ordinal 0 deregisters the listener, then registers it again with 50L, but only if
            // the MAP_MYLOCATION_CUSTOM_ROTATION config flag is true, which is its default.
            0 -> if (myLocationOverlay.tracking) {
                bearingProvider.deregisterListener(bearingListener)
                if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
                    bearingProvider.registerListener(bearingListener, null, 50L)
                }
            }
            // Ordinal 1 registers the listener with -1L and does not deregister it first.
            1 -> if (myLocationOverlay.tracking) {
                bearingProvider.registerListener(bearingListener, null, -1L)
            }
            else -> {
            }
        }
    }

    override fun setInitialBoundingBox(geoRect: GeoRect?) {
        initialBoundingBox = geoRect
    }

    override fun setMapMode(mapMode: MapMode) {
        this.mapMode = mapMode
        if (mapView != null) {
            // The base tiles are hidden only for MapType.EMPTY. Any other type turns them back on.
            mapView!!.overlayManager.baseTilesOverlay.enabled = mapMode.mapType != MapType.EMPTY
            mapView!!.postInvalidate()
        }
    }

    override fun setMaxBoundingBox(maxBoundingBox: GeoRect?) {
        this.maxBoundingBox = maxBoundingBox
        // Recentering is deferred until the map has loaded, when the view's center is meaningful.
        runWhenMapIsLoaded { adjustBounds() }
    }

    override fun configure(mapConfiguration: MapConfiguration) {
        // Replaces any previous arguments. It must run before onCreate, which reads these two
        // keys.
        val args = Bundle()
        args.putBoolean(ARG_ROTATION_ENABLED, mapConfiguration.isRotationEnabled)
        args.putBoolean(ARG_TILT_ENABLED, mapConfiguration.isTiltEnabled)
        arguments = args
    }

    override fun setMaxZoomLevel(zoomLevel: Float) {
        runWhenMapIsLoaded {
            if (mapView != null) {
                // Only zooms out: the level is applied once, not kept as a cap. For example, at
                // zoom 16 with a maximum of 14.7, setZoomLevel(14) runs. At zoom 12, nothing
                // happens, and a value of 0 or less is ignored.
                if (zoomLevel > 0 && zoomLevel < mapView!!.zoomLevel) {
                    mapView!!.setZoomLevel(zoomLevel.toInt(), true)
                }
            }
        }
    }

    override fun setMinZoomLevel(zoomLevel: Float) {
        runWhenMapIsLoaded {
            if (mapView != null) {
                // Only zooms in, with the same truncation. For example, at zoom 10 with a minimum
                // of 12.5, setZoomLevel(12) runs.
                if (zoomLevel > mapView!!.zoomLevel) {
                    mapView!!.setZoomLevel(zoomLevel.toInt(), true)
                }
            }
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        myLocationEnabled = enabled
    }

    override fun setIndoorEnabled(enable: Boolean) {
        // not supported by this map
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Stored first, so that setUpMap can apply the values again when no view exists yet.
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom

        val mapView: View = mapView ?: return

        // Padding is applied as margins of the map view, so its layout params must be
        // FrameLayout.LayoutParams.
        val mapViewLayoutParams = mapView.layoutParams as FrameLayout.LayoutParams
        mapViewLayoutParams.setMargins(left, top, right, bottom)
        this.mapView!!.layoutParams = mapViewLayoutParams
    }

    override fun setRotationEnabled(enabled: Boolean) {
        // Stored for setUpMap, and applied to the view at once when it exists.
        rotationGestureEnabled = enabled
        if (mapView != null) {
            mapView!!.setRotationEnabled(enabled)
        }
    }

    override fun setTiltEnabled(enabled: Boolean) {
        // tilt is not supported by this map, so it always stays disabled
        tiltGestureEnabled = false
    }

    override fun zoom(builder: ZoomPositionBuilder) {
        // The move is not tied to any completion runnable. A completion runnable from an earlier,
        // cancelled job is still carried over by moveCamera.
        moveCamera(CameraEventFromZoomBuilder(builder, maxBoundingBox), null)
    }

    override fun addLayer(tileUrlProvider: TileUrlProvider) {
        // Without a view, the provider waits in the delayed list. With a view, it is built right
        // away. Duplicates are ignored in both cases.
        if (mapView == null && !delayedTileOverlayMap.contains(tileUrlProvider)) {
            delayedTileOverlayMap.add(tileUrlProvider)
        } else if (mapView != null && !addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val tilesOverlay = createTilesOverlay(tileUrlProvider)
            mapView!!.overlayManager.add(tilesOverlay)
            addedTileOverlayMap[tileUrlProvider] = tilesOverlay
            // The provider is enabled only once its overlay is on the map. removeLayer disables it
            // again.
            tileUrlProvider.setEnabled(true)
            invalidate()
        }
    }

    override fun addMapGeometry(mapGeometry: MapGeometry) {
        if (mapView == null) {
            // Geometries are never deferred, unlike markers and shapes.
            throw IllegalStateException("Map is not ready")
        }
        val geoJsonOverlay = GeoJsonOverlay(mapGeometry)
        // A geometry without a z-index is treated as 0.
        geoJsonOverlay.zIndex = geometriesZIndexTranslator.translate(mapGeometry.zIndex ?: 0)
        addedGeometryOverlays[mapGeometry] = geoJsonOverlay
        mapView!!.overlayManager.add(geoJsonOverlay)
    }

    override fun addMarker(nearbyJourneyParams: NearbyJourneyParams): MapMarker {
        val journey = nearbyJourneyParams.journey
        // The same ID scheme as removeMarker(MatchingJourney). An existing marker is returned as
        // is, without any hit count.
        val journeyId = journey.journey.origin.name + journey.journey.destination.name

        // If we already have a marker for this journey, return it
        if (addedMarkerMapJourneys.containsKey(journeyId)) {
            return addedMarkerMapJourneys[journeyId]!!
        }
        if (delayedMarkerMapJourneys.containsKey(journeyId)) {
            return delayedMarkerMapJourneys[journeyId]!!
        }
        val maxIconSize = requireContext().resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)
        // The icon is the supplied bitmap scaled to the product icon dimension, or else the scaled
        // resource. If neither is set, requireNotNull throws IllegalArgumentException.
        val icon: Bitmap? = if (nearbyJourneyParams.bitmap != null) GraphicUtils.scale(nearbyJourneyParams.bitmap, maxIconSize) else if (nearbyJourneyParams.resource != 0) GraphicUtils.getScaledBitmapOrNull(requireContext(), nearbyJourneyParams.resource, maxIconSize) else null
        requireNotNull(icon) { "NearbyJourneyParams must define an icon" }
        // The arrow is optional and is used unscaled.
        val arrow: Bitmap? = if (nearbyJourneyParams.bitmapArrow != null) nearbyJourneyParams.bitmapArrow else if (nearbyJourneyParams.resourceArrow != 0) GraphicUtils.getBitmapOrNull(requireContext(), nearbyJourneyParams.resourceArrow) else null
        val marker: MapMarkerBase = NearbyJourneyMarker(nearbyJourneyParams, icon, arrow, this)
        // Centers the marker on its position.
        marker.setAnchor(0.5f, 0.5f)

        // Adjust the added marker
        if (mapView == null) {
            delayedMarkerMapJourneys[journeyId] = marker
        } else {
            marker.addToMap(requireContext(), mapView)
            addedMarkerMapJourneys[journeyId] = marker
            invalidate()
        }
        return marker
    }

    /**
     * Adds a marker for the given [LocationParams] to the map. If a marker for the same location has already been added
     * to this component, that marker will be returned instead.
     *
     * @param locationParams The configuration to be used when creating the marker.
     * @return The added marker
     * @see MapComponent.addMarker
     */
    override fun addMarker(locationParams: LocationParams): MapMarker {
        // Locations with the same id, or with no id and the same name, map to the same marker.
        val markerId = buildLocationID(locationParams.location)

        // If we already have a marker for this location, return it
        val marker = addedMarkerMapLocations[markerId]
        if (marker != null) {
            // As the marker has been added to the map, increase the hit count as we have one more instance now
            marker.addHitCount()


            // Additional LocationParams may provide additional context or information for the location, so we add it to an internal list for this marker to use it later
            addMoreLocationParams(locationParams, marker)
            return marker
        }
        val delayedMarker = delayedMarkerMapLocations[markerId]
        if (delayedMarker != null) {
            // As the marker has been added to the map, increase the hit count as we have one more instance now
            delayedMarker.addHitCount()

            // Additional LocationParams may provide additional context or information for the location, so we add it to an internal list for this marker to use it later
            addMoreLocationParams(locationParams, delayedMarker)
            return delayedMarker
        }

        // If we don't already have a marker for this location, create a new one
        val mapMarker: LocationMarkerItem
        // May be null when the params carry neither a bitmap nor a resource.
        val iconBitmap =
            if (locationParams.bitmap != null) locationParams.bitmap
            else if (locationParams.resource != 0) GraphicUtils.getBitmapOrNull(requireContext(), locationParams.resource)
            else null


        // Create the marker
        mapMarker = LocationMarkerItem(
            iconBitmap,
            this,
            GeoPointUtils.toGeoPoint(locationParams.location),
            locationParams.location.name,
            locationParams.type != LocationParamsType.STOPOVER
        )
        mapMarker.params = locationParams
        mapMarker.setZIndex(locationParams.zIndex)
        mapMarker.setAnchor(locationParams.anchor.x, locationParams.anchor.y)

        // Adjust the added marker
        if (mapView == null) {
            // Without a view, the marker is only recorded. setUpMap adds it to the map later.
            delayedMarkerMapLocations[markerId] = mapMarker
        } else {
            mapMarker.addToMap(requireContext(), mapView)
            addedMarkerMapLocations[markerId] = mapMarker
            invalidate()
        }
        return mapMarker
    }

    @Suppress("UNCHECKED_CAST")
    override fun addShape(mapShape: MapShape) {
        if (!addedMapObjects.containsKey(mapShape) && !delayedMapObjects.containsKey(mapShape)) {
            var shapeWrapper: MapShapeWrapper? = null
            if (mapShape is MapLine) {
                shapeWrapper = makeMapLine(mapShape as MapLine)
            }
            if (mapShape is MapCircle) {
                shapeWrapper = makeMapCircle(mapShape as MapCircle)
            }
            if (shapeWrapper != null) {
                if (mapView == null) {
                    (delayedMapObjects as MutableMap<MapShape, MapShapeWrapper>)[mapShape] = shapeWrapper
                } else {
                    // The wrapper is built against the view only when one exists. Otherwise
                    // setUpMap builds it.
                    shapeWrapper.build(requireContext(), mapView)
                    (addedMapObjects as MutableMap<MapShape, MapShapeWrapper>)[mapShape] = shapeWrapper
                    invalidate()
                }
            }
        }
    }

    override fun clear() {
        // The overlay is taken off the view but kept, so setUpMap can add it again.
        if (myLocationOverlay != null) {
            myLocationOverlay!!.stopTracking()
            if (mapView != null) {
                mapView!!.overlayManager.remove(myLocationOverlay)
            }
        }
        // Remove all markers from the map, including the delayed ones
        for (marker in delayedMarkerMapLocations.values) marker.markInvalid()
        // Collects entries in a copy, so removeMarker can change the marker maps while the loop
        // walks this copy.
        val toRemove: MutableMap<String, MapMarkerBase> = HashMap(delayedMarkerMapLocations)
        for (entry in addedMarkerMapLocations.entries) {
            entry.value.markInvalid()
            if (mapView != null) {
                mapView!!.overlayManager.remove(entry.value.overlay)
            }
            toRemove[entry.key] = entry.value
        }
        for (entry in toRemove.entries) {
            // removeMarker drops one hit and keeps persistent or map-data markers. The map wipe
            // further down removes whatever it leaves.
            removeMarker(entry.value.locationParams.location)
        }
        // The cleared map is reused for journey markers. Delayed journey markers are only marked
        // invalid here and are dropped by the wipe below.
        toRemove.clear()

        // Remove all journey markers from the map, including the delayed ones
        for (marker in delayedMarkerMapJourneys.values) marker.markInvalid()
        for (entry in addedMarkerMapJourneys.entries) {
            entry.value.markInvalid()
            if (mapView != null) {
                mapView!!.overlayManager.remove(entry.value.overlay)
            }
            toRemove[entry.key] = entry.value
        }
        for (entry in toRemove.entries) {
            // removeMarker(MatchingJourney) rebuilds the ID from the journey's names and drops the
            // entry without hit counting.
            removeMarker(entry.value.journeyParams.journey)
        }
        // Remove all mapObjects from the map, also including the delayed ones
        for (mapShapeWrapper in delayedMapObjects.values) {
            mapShapeWrapper.markInvalid()
        }
        // A snapshot of the keys, because removeShape removes entries from addedMapObjects.
        val mapShapes = ArrayList(addedMapObjects.keys)
        for (entry in addedMapObjects.entries) {
            if (mapView != null) {
                mapView!!.overlayManager.remove(entry.value.overlay)
            }
            entry.value.markInvalid()
        }
        for (mapShape in mapShapes) {
            removeShape(mapShape)
        }

        // Remove all tile overlays from the map
        val tileUrlProviders = ArrayList(delayedTileOverlayMap)
        tileUrlProviders.addAll(addedTileOverlayMap.keys)
        for (provider in tileUrlProviders) {
            removeLayer(provider)
        }

        // Reset all internal data structures
        addedMarkerMapLocations.clear()
        delayedMarkerMapLocations.clear()
        addedMarkerMapJourneys.clear()
        delayedMarkerMapJourneys.clear()
        delayedMapObjects.clear()
        addedMapObjects.clear()
        delayedTileOverlayMap.clear()
        addedTileOverlayMap.clear()
        for (geometryOverlay in addedGeometryOverlays.values) {
            mapView?.overlayManager?.remove(geometryOverlay)
        }
        addedGeometryOverlays.clear()
    }

    override fun fromPixels(x: Float, y: Float): GeoPoint? {
        // Requires the view.
        return mapView!!.projection.fromPixels(x, y)
    }

    override fun getAddedLocations(): List<Location> {
        val addedLocations: MutableList<Location> = ArrayList()
        // Reads each MapData's current locations rather than the copies stored at add time.
        // LABELED params are left out.
        for (mapData in addedMapDataLocations.keys) {
            for (params in mapData.locations) {
                // Labels aren't relevant here
                if (params.type == LocationParamsType.LABELED) continue
                addedLocations.add(params.location)
            }
        }
        return addedLocations
    }

    override fun removeLayer(tileUrlProvider: TileUrlProvider) {
        // Removing a delayed provider is enough on its own, because no overlay exists for it yet.
        delayedTileOverlayMap.remove(tileUrlProvider)
        if (addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val tilesOverlay = addedTileOverlayMap[tileUrlProvider]
            if (mapView != null) {
                mapView!!.overlayManager.remove(tilesOverlay)
            }
            addedTileOverlayMap.remove(tileUrlProvider)
            tileUrlProvider.setEnabled(false)

            invalidate()

            // Clear the tile overlay cache on a separate thread
            Thread {
                if (tilesOverlay != null) {
                    tilesOverlay.tileLayer.clearCache()
                    tilesOverlay.enabled = false
                }
            }.start()
        }
    }

    /**
     * Runs on the first global layout after each resume. Order matters: isMapInitialized is set
     * before the camera replay so that moveCamera does not defer it again, and queued items reach
     * the map before loaded-runnables see it.
     */
    private fun setUpMap() {
        if (mapView == null) {
            return
        }
        // moveCamera treats the map as movable only from here on.
        isMapInitialized = true
        if (myLocationOverlay == null) {
            myLocationOverlay = LocationMarker(requireContext(), mapView)
        }
        if (myLocationEnabled) {
            myLocationOverlay!!.startTracking()
        } else {
            myLocationOverlay!!.stopTracking()
        }
        // The location overlay is added to the overlay manager on every run.
        mapView!!.overlayManager.add(myLocationOverlay)


        // Add the delayed location markers to the map
        val locationMarkersToBeRemoved = LinkedList<String>()
        for ((key, marker) in delayedMarkerMapLocations) {
            // Add the marker and remove it from later map
            marker.addToMap(requireContext(), mapView)
            addedMarkerMapLocations[key] = marker
            locationMarkersToBeRemoved.add(key)
        }

        // Remove all locations that are added to the map
        for (locationId in locationMarkersToBeRemoved) {
            delayedMarkerMapLocations.remove(locationId)
        }
        val journeyMarkersToBeRemove = LinkedList<String>()
        for ((key, mapMarker) in delayedMarkerMapJourneys) {
            mapMarker.addToMap(requireContext(), mapView)
            addedMarkerMapJourneys[key] = mapMarker
            journeyMarkersToBeRemove.add(key)
        }
        for (journeyId in journeyMarkersToBeRemove) {
            // Remove the entry
            delayedMarkerMapJourneys.remove(journeyId)
        }


        // Add the cached map shapes to the map
        val mapShapesToBeRemoved = LinkedList<MapShape>()
        val mapShapeWrapperEntryIterator = delayedMapObjects.entries.iterator()
        while (mapShapeWrapperEntryIterator.hasNext()) {
            val entry = mapShapeWrapperEntryIterator.next()
            entry.value.build(requireContext(), mapView)
            addedMapObjects[entry.key] = entry.value
            mapShapesToBeRemoved.add(entry.key)
        }

        // Remove all shapes that have been added to the map
        for (mapObjectWrapper in mapShapesToBeRemoved) {
            delayedMapObjects.remove(mapObjectWrapper)
        }

        // Add the cached tile overlays to the map
        val tilesOverlayToBeRemoved = LinkedList<TileUrlProvider>()
        // Providers that already have an overlay are simply dropped from the delayed list.
        for (provider in delayedTileOverlayMap) {
            if (!addedTileOverlayMap.containsKey(provider)) {
                val tilesOverlay = createTilesOverlay(provider)
                mapView!!.overlayManager.add(tilesOverlay)
                addedTileOverlayMap[provider] = tilesOverlay
                provider.setEnabled(true)
            }
            tilesOverlayToBeRemoved.add(provider)
        }

        // Remove all tile overlays that have been added to the map
        for (providers in tilesOverlayToBeRemoved) {
            delayedTileOverlayMap.remove(providers)
        }

        // Marks the map as loaded and runs the pending runnables, after the pending camera event if there is one
        val onMapLoadedHandler = Runnable {
            // mapLoaded is set before the lock is taken. A runWhenMapIsLoaded call that gets the
            // lock afterwards therefore posts directly instead of adding to a list that is about
            // to be cleared.
            mapLoaded = true
            synchronized(mapLoadedRunnables) {
                for (runnable in mapLoadedRunnables) {
                    // Each queued runnable is posted and awaited in turn, so they run in the order
                    // they were queued.
                    AppUtils.postOnHandlerAndWait(mapHandler, runnable)
                }
                mapLoadedRunnables.clear()
            }
        }
        val cameraEvent = cameraEvent
        if (cameraEvent != null) {
            // With a pending camera event, the map counts as loaded only after that move has run
            // (at once if the camera cannot move now). So runnables such as adjustBounds see the
            // final camera position.
            moveCamera(cameraEvent, onMapLoadedHandler)
        } else {
            onMapLoadedHandler.run()
        }
        // Apply non-live data settings
        setMapMode(mapMode!!)
        setTiltEnabled(tiltGestureEnabled)
        setRotationEnabled(rotationGestureEnabled)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun toPixels(geoPoint: GeoPoint?, point: Point?): Point? {
        // Requires the view.
        return mapView!!.projection.toPixels(geoPoint, point)
    }

    override fun updateLayer(tileUrlProvider: TileUrlProvider) {
        // Only providers already on the map are refreshed. A delayed provider is unaffected.
        if (addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val tilesOverlay = addedTileOverlayMap[tileUrlProvider]
            tilesOverlay?.let {
                // Clears the cached tiles and disables the renderer, then starts it again the same
                // way createTilesOverlay does.
                it.tileLayer.clearCache()
                it.enabled = false
                tilesOverlay.start()
            }
            invalidate()
        }
    }

    /**
     * Creates a new tile overlay for the given [TileUrlProvider].
     */
    private fun createTilesOverlay(urlProvider: TileUrlProvider): TileOverlayRenderer {
        // The zoom range is the intersection of the view's range and the provider's range. For
        // example, a view range of 2..19 and a provider range of 5..21 give 5..19.
        val zoomLevelMin = max(mapView!!.minZoomLevel, urlProvider.minZoomlevel)
        val zoomLevelMax = min(mapView!!.maxZoomLevel, urlProvider.maxZoomlevel)
        val tileOverlayConfig = TileOverlayConfig(requireContext(), urlProvider.getID(), zoomLevelMin, zoomLevelMax, urlProvider.tileWidth)
        tileOverlayConfig.urlProvider = urlProvider

        // Prepare tiles module
        val layer = TileModuleLayer(requireContext(), tileOverlayConfig, mapView)
        // Online-only providers get just the download source. Other providers get the file system
        // and zip file sources added before download.
        if (!urlProvider.isOnlyOnline) {
            layer.addSource(TileSource.Type.FILESYSTEM)
            layer.addSource(TileSource.Type.ZIPFILE)
        }
        layer.addSource(TileSource.Type.DOWNLOAD)


        // Prepare tiles overlay
        val tilesOverlay = TileOverlayRenderer(layer, mapHelper)
        // Started here, so callers only need to add it to the overlay manager.
        tilesOverlay.start()
        return tilesOverlay
    }

    /**
     * Requests a redraw of the map, unless one is already pending.
     */
    fun invalidate() {
        // Detached views are skipped. The invalidatePending flag keeps repeated calls from posting
        // more than one redraw.
        if (mapView != null && mapView!!.isAttachedToWindow && !mapView!!.invalidatePending) {
            mapView!!.invalidatePending = true
            mapView!!.postInvalidate()
        }
    }

    /**
     * Tries to find a MatchingJourney for a given MapMarker in the [.addedMarkerMapJourneys] list.
     *
     * @param mapBaseMarker to find the corresponding MatchingJourney for.
     * @return the found [MatchingJourney] or null.
     */
    private fun findJourneyToOverlay(mapBaseMarker: BadgeState): MatchingJourney? {
        // Linear search...search for identification
        for (mapMarkerBase in addedMarkerMapJourneys.values) {
            val markerInternal = mapMarkerBase.overlay
            // Matches by overlay equality and skips location markers that carry no journey params.
            if (markerInternal != null && markerInternal.equals(mapBaseMarker) && mapMarkerBase.journeyParams != null) {
                return mapMarkerBase.journeyParams.journey
            }
        }
        return null
    }

    /**
     * Tries to find a [LocationParams] for a given MapMarker in the [.addedMarkerMapLocations] list.
     *
     * @param mapBaseMarker to find the corresponding LocationParams for.
     * @return the found [LocationParams] or null.
     */
    private fun findLocationParamsToOverlay(mapBaseMarker: BadgeState): LocationParams? {
        // Linear search...search for identification
        for (mapMarkerBase in addedMarkerMapLocations.values) {
            val markerInternal = mapMarkerBase.overlay
            // The first marker whose overlay equals the given one wins.
            if (markerInternal != null && markerInternal.equals(mapBaseMarker)) {
                return mapMarkerBase.locationParams
            }
        }
        return null
    }

    /**
     * Creates a shape wrapper for the given [MapLine] by mapping its attributes to a [MapShapeStyle].
     */
    private fun makeMapLine(mapLine: MapLine): MapObjectWrapper {
        // Each call registers this line's z-index with zIndexTranslator. removeShapeFromDelayedMap
        // removes the z-index when the shape is removed.
        val zIndex = zIndexTranslator.translate(mapLine.zIndex)
        val lineWidth = requireContext().resources.getDimension(
            if (mapLine.highlight) R.dimen.haf_map_route_highlight_width else R.dimen.haf_map_route_width
        )
        val routeBorderWidth = requireContext().resources.getDimension(R.dimen.haf_map_route_background_width)
        val lineStyle = MapShapeStyle()
        lineStyle.startScale = 7f
        lineStyle.endScale = 9f
        lineStyle.offset = 0f
        lineStyle.roundCaps = true
        lineStyle.enabled = true
        val points = mapLine.lineAsList
        lineStyle.points = points
        lineStyle.colorForeground = mapLine.colorFg
        lineStyle.colorBackground = mapLine.colorBg
        // The ID comes from the point list's hash, so two lines with equal point lists get the
        // same ID.
        lineStyle.id = "" + points.hashCode()
        lineStyle.setWidth(lineWidth)
        lineStyle.setOutlineWidth(routeBorderWidth)
        lineStyle.setZIndex(zIndex)
        lineStyle.setVisible(true)
        lineStyle.enabled = true
        lineStyle.setStyle(mapLine.style)
        return ShapeStyleWrapper(lineStyle)
    }

    /**
     * Creates a shape wrapper for the given [MapCircle].
     */
    private fun makeMapCircle(mapCircle: MapCircle): MapObjectWrapper {
        // Wraps the circle directly. No z-index translation or styling is applied here.
        return MapShapeLayerAdapter(CircleShape(mapCircle))
    }

    private fun moveCamera(cameraEvent: ZoomBuilderEvent) {
        // Wraps the zoom builder event. It has no completion runnable of its own.
        moveCamera(ZoomBuilderEventWrapper(cameraEvent), null)
    }

    private fun moveCamera(cameraEvent: CameraEvent, onFinished: Runnable?) {
        // While the map can't move (no view, not set up yet, not added, or camera locked), only
        // the most recent event is kept. setUpMap replays it later, and an earlier pending event
        // is overwritten. onFinished runs at once, as the move it waits for is not made now.
        if (view == null || mapView == null || !isMapInitialized || !isAdded || mapView!!.cameraLocked.get()) {
            // The camera can't move right now, so the event is kept until the map has been set up
            this.cameraEvent = cameraEvent
            onFinished?.run()
            return
        }
        // While the user touches the map and interaction is blocking, the event is dropped, not
        // stored, so it is never replayed; onFinished still runs.
        if (mapView!!.isTouched && blockingCameraInteraction) {
            onFinished?.run()
            return
        }
        // Only one camera job runs at a time. A new move cancels the one in flight and runs its
        // onFinished when it has finished itself.
        if (currentCameraJob != null) {
            currentCameraJob!!.cancel(null)
        }
        // Carries over the completion runnable of a cancelled job. For example, if job A runs with
        // runnable R and a call with null arrives before A completes, A is cancelled, finished
        // becomes R, and R runs when the new job does.
        val finished = onFinished ?: currentCameraFinished
        currentCameraFinished = finished
        currentCameraJob = cameraEvent.execute(requireContext(), viewLifecycleOwner) { event ->
            event.prepare(mapView)
            if (mapView != null) {
                val builder = event.zoomPositionBuilder
                // A zoom of 13.8 becomes 13. A missing or negative zoom keeps the current level.
                val zoom = if (builder.zoom != null && builder.zoom >= 0f) builder.zoom.toInt() else mapView!!.zoomLevel
                if (builder.bearing != null) {
                    val mapHelper = mapHelper!!
                    // The orientation is the negated bearing, so a bearing of 90 gives an
                    // orientation of -90.
                    mapHelper.orientation = -builder.bearing
                    mapHelper.orientationChanged = true
                }
                if (builder.isAnimated) {
                    // Animated moves set the target zoom first and then animate to the center,
                    // passing the builder's callback.
                    mapView!!.setZoomLevel(zoom, true)
                    mapView!!.animateTo(builder.center, zoom, builder.callback)
                } else {
                    mapView!!.moveTo(zoom, builder.center)
                }
                // Clears the runnable before running it, so a later move does not run it a second
                // time.
                currentCameraFinished = null
                finished?.run()
                // Once a move has actually run, there is nothing left for setUpMap to replay.
                this.cameraEvent = null
            }
        }
    }

    /**
     * Builds an ID of a [Location] for the marker maps.
     *
     * @param loc the location
     * @return Location ID
     */
    private fun buildLocationID(loc: Location): String {
        val id = loc.id
        // Uses the location id, or the name when the id is null, and appends the Location class's
        // canonical name. For example, id "A1" gives "A1" followed by that name.
        return StringBuilder(id ?: loc.name).append(Location::class.java.canonicalName).toString()
    }

    /**
     * Removes the marker of a given location.
     *
     * @param loc        Location whose marker should be removed.
     * @param removeMark Whether the marker no longer belongs to map data.
     * @param newData    LocationParams that also described this marker. Removes the data after that.
     */
    private fun removeMarker(loc: Location, removeMark: Boolean, newData: LocationParams?) {
        val markerId = buildLocationID(loc)
        // The same steps apply to the delayed map and the added map. A marker listed in either
        // gets its hit count lowered there.
        delayedMarkerMapLocations[markerId]?.also {
            if (removeMark) {
                it.partOfMapData = false
            }
            it.removeHitCount()
            removeMoreLocationParams(newData, it)
            // A marker stays while it is persistent, flagged as map data, or has hits left. For
            // example, a location added twice and removed once keeps one hit and stays.
            if (!it.persistent && !it.partOfMapData && it.hitCount <= 0) {
                if (it.overlay != null) {
                    mapView!!.overlayManager.remove(it.overlay)
                }
                delayedMarkerMapLocations.remove(markerId)
            }
        }


        // Remove it from the map directly
        val marker = addedMarkerMapLocations[markerId]
        if (marker != null) {
            if (removeMark) {
                // Mark it for the map
                marker.partOfMapData = false
            }
            marker.removeHitCount()
            removeMoreLocationParams(newData, marker)
            // Only remove it if it is not persistent, not part of map data and not used anymore
            if (!marker.persistent && !marker.partOfMapData && marker.hitCount <= 0) {
                if (marker.overlay != null) {
                    mapView!!.overlayManager.remove(marker.overlay)
                }
                addedMarkerMapLocations.remove(markerId)
            }
            // A redraw is requested whenever an added marker was found, even if it stayed on the
            // map.
            invalidate()
        }
    }

    private fun removeMoreLocationParams(newData: LocationParams?, mapMarker: MapMarkerBase) {
        if (newData != null) {
            try {
                // Only LocationMarkerItem keeps extra params. For any other marker the cast
                // throws, and the exception is swallowed, so nothing happens.
                val locationMarker = mapMarker as LocationMarkerItem
                locationMarker.removeLocationParams(requireContext(), newData)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun addMoreLocationParams(locationParams: LocationParams?, mapMarker: MapMarkerBase) {
        if (locationParams != null) {
            // Only location markers keep additional location params
            try {
                val locationMarker = mapMarker as LocationMarkerItem
                val context = requireContext()
                // The list is created lazily and changed under the marker's lock. The marker is
                // refreshed only while it still has hits.
                synchronized(locationMarker) {
                    if (locationMarker.additionalLocationParams == null) {
                        locationMarker.additionalLocationParams = LinkedList()
                    }
                    locationMarker.additionalLocationParams.add(locationParams)
                    if (locationMarker.hitCount > 0) {
                        locationMarker.refresh(context)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Removes the marker of the given [Location].
     *
     * @param location The location whose marker should be removed.
     */
    override fun removeMarker(location: Location) {
        // Lowers the hit count by one without touching the map-data flag or the extra params.
        // Markers added through addMapData therefore stay until removeMapData runs.
        removeMarker(location, false, null)
    }

    /**
     * Drops the marker regardless of hit count or persistence. It returns whether an entry
     * existed, and callers use that to decide whether to redraw.
     */
    private fun removeMarkerFromMarkerMap(id: String, markers: MutableMap<String, MapMarkerBase>): Boolean {
        val mapBaseMarker = markers[id]

        // Remove from internal data structure if it was added previously
        if (mapBaseMarker != null) {
            if (mapBaseMarker.overlay != null) {
                mapView!!.overlayManager.remove(mapBaseMarker.overlay)
            }
            markers.remove(id)
            return true
        }
        return false
    }

    private fun removeShapeFromDelayedMap(shape: MapShape, map: MutableMap<MapShape, MapObjectWrapper>): Boolean {
        // Serves both the delayed map and the added map. The view lookup is null-safe, because
        // delayed wrappers can be removed before any view exists.
        val mapShapeWrapper =
            map[shape]

        // Remove from internal data structure if it was added previously
        if (mapShapeWrapper != null) {
            if (mapShapeWrapper.overlay != null) {
                mapView?.overlayManager?.remove(mapShapeWrapper.overlay)
            }
            // Frees the wrapper's z-index in zIndexTranslator, including for circles, which never
            // registered one there.
            zIndexTranslator.zIndices.remove(mapShapeWrapper.mapObjectComponent.zIndex)
            map.remove(shape)
            return true
        }
        return false
    }

    override fun setBlockingCameraInteraction(blockingCameraInteraction: Boolean) {
        // Read by moveCamera each time it checks for a touch.
        this.blockingCameraInteraction = blockingCameraInteraction
    }

    override fun runWhenMapIsLoaded(mapLoadedRunnable: Runnable) {
        // The shared lock with setUpMap's load handler ensures that a runnable is either queued
        // before the queue is drained or posted once mapLoaded is true.
        synchronized(mapLoadedRunnables) {
            if (mapLoaded) {
                mapHandler.post(mapLoadedRunnable)
            } else {
                mapLoadedRunnables.add(mapLoadedRunnable)
            }
        }
    }

    private fun adjustBounds() {
        // Recenters only when the current center lies outside maxBoundingBox, zooming with zero
        // padding to the initial box if one is set and to the max box otherwise.
        if (mapView != null && !GeoUtils.isPointInRect(mapView!!.mapCenter, maxBoundingBox)) {
            val boundingBox = (initialBoundingBox ?: maxBoundingBox)!!.toArray()
            zoom(ZoomPositionBuilder().setBoundsValue(*boundingBox).setIsAnimated(true).setPadding(0))
        }
    }

    /**
     * Registered on the map view in onCreateView.
     */
    inner class CameraChangeListener : OnCameraChangeListener

    /**
     * A single instance is registered as both the click listener and the long-click listener in
     * onCreateView.
     */
    inner class MapClickListener : OnMapClickListener, OnMapLongClickListener

    /**
     * Registered on the map view in onCreateView.
     */
    inner class MarkerClickListener : OnMarkerClickListener

    /**
     * A one-shot layout listener. It holds the fragment only through a WeakReference, so the
     * listener left on the view does not keep the fragment reachable.
     */
    class MapReadyCallback(private val mapView: MapView, owner: HaconMapComponent) : ViewTreeObserver.OnGlobalLayoutListener {

        private val owner: WeakReference<HaconMapComponent> = WeakReference(owner)

        override fun onGlobalLayout() {
            // Unregisters itself first, so the setup runs at most once per registration.
            mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val owner = owner.get()
            // Skips the setup if the fragment has been collected or is no longer added. Otherwise
            // it runs setUpMap and then tells the shared view model that the map is ready.
            if (owner != null && owner.isAdded) {
                owner.setUpMap()
                owner.viewModel.dispatchOnMapReady()
            }
        }
    }

    companion object {
        /**
         * Argument keys that configure writes and onCreate reads.
         */
        private const val ARG_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED"
        private const val ARG_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED"
    }
}

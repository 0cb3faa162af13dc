/*
 * Implements MapComponent as a fragment around a wrapped Google map: it keeps markers, shapes,
 * tile layers and GeoJSON geometries in registries and forwards marker clicks, drags, feature
 * clicks and camera changes to a MapComponentViewModel. Until MapReadyCallback delivers a map, new
 * markers and shapes go into the "delayed" maps and camera requests into pendingCameraEvent.
 * setUpMap then configures the map, wires listeners and managers, moves every delayed entry into
 * its "added" counterpart and replays the pending camera move. Camera moves run one at a time as a
 * CameraMoveTask posted to the main looper. Work that needs a loaded map goes through
 * googleMapRunner, whose map is set in startMapRunner and dropped in onDestroyView.
 */
package de.talnolor.googlemap.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import de.talnolor.data.request.CancelableTask
import de.talnolor.googlemap.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapAnimationCallback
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
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MarkerDragEvent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.utils.isLocationInJourneyOrConnection
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.MemoryLeakFragmentCounter
import talnolor.AbstractMarker
import talnolor.AnimatedCameraCallback
import talnolor.BaseFragment
import talnolor.BearingOverlay
import talnolor.CameraAnimationListener
import talnolor.CameraCancelBinder
import talnolor.CameraChangeEvent
import talnolor.CameraListenerBinder
import talnolor.CameraMoveStartedBinder
import talnolor.Checks
import talnolor.CircleShapeBuilder
import talnolor.CircleShapeOptions
import talnolor.ColorLookup
import talnolor.ComponentLifecycle
import talnolor.DrawableResolver
import talnolor.DynamicWrapper
import talnolor.FeatureClickDispatcher
import talnolor.FeatureClickForwarder
import talnolor.FeatureClickRelay
import talnolor.FeatureLineStyle
import talnolor.FeaturePointStyle
import talnolor.FeaturePolygonStyle
import talnolor.GeoClickAdapter
import talnolor.GeoJsonReader
import talnolor.GeoJsonStyles
import talnolor.GeoPoint
import talnolor.GeoPolygonManager
import talnolor.GeometryClickListener
import talnolor.GeometryFeature
import talnolor.GeometryLayer
import talnolor.GeometryRenderer
import talnolor.GoogleMapRunner
import talnolor.GoogleMapWrapper
import talnolor.InstantCameraCallback
import talnolor.IoUtils
import talnolor.JsonParcelable
import talnolor.KeyedRegistry
import talnolor.LineMapObject
import talnolor.LiveMapMarker
import talnolor.Location
import talnolor.LocationConverter
import talnolor.LocationIdFunction
import talnolor.LocationMarker
import talnolor.LocationOverlayBase
import talnolor.MapActionLambda
import talnolor.MapClickAdapter
import de.talnolor.googlemap.component.MapEventListener
import talnolor.MapFeature
import talnolor.MapLoadedRunnable
import talnolor.MapReadyListener
import talnolor.MapResultHandler
import talnolor.MapRunnable
import talnolor.MapRuntimeException
import talnolor.MapShapeComponentAdapter
import talnolor.MapShapeObject
import talnolor.MapTileOverlayHandle
import talnolor.Marker7
import talnolor.MarkerManagerBase
import talnolor.MatchingJourney
import talnolor.NativeLoader
import talnolor.OnGoogleMapReadyCallback
import talnolor.ParentViewModelProvider
import talnolor.PolygonHandle
import talnolor.PolylineHandle
import talnolor.PolylineStyleOptions
import talnolor.ScreenProjection
import talnolor.ShapePatternMapper
import talnolor.ShapeStyleMapper
import talnolor.TileLayerRemoval
import talnolor.TileLayerUpdate
import talnolor.TileLayerWrapper
import talnolor.TileOverlayHandle
import talnolor.TileScreenProjection
import talnolor.TileSize
import talnolor.ViewModelKeys
import talnolor.ZIndexTranslator
import talnolor.ZoomPositionCameraEvent
import talnolor.ZoomPositionMoveEvent
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import org.json.JSONObject

/**
 * Must be nested in a parent fragment and must have arguments before onCreate: onCreate takes the
 * view model from the parent's store and reads both gesture flags through requireArguments, which
 * throws when configure (or some other code) has set no arguments.
 */
open class GoogleMapComponent : BaseFragment(), MapComponent {
    /**
     * Written only by setGoogleMap under the component's monitor and read through the synchronized
     * getGoogleMap, though several methods read the field directly; null until onMapReady and null
     * again after onDestroyView.
     */
    private var map: GoogleMapWrapper? = null
    private lateinit var viewModel: MapComponentViewModel
    /**
     * The only camera move that may be running; moveCamera cancels it before posting the next one,
     * and setMaxBoundingBox and notifyZoomLevelChange treat the camera as free when it is null or
     * its isIdle flag is set.
     */
    private var currentMoveTask: CameraMoveTask? = null
    /**
     * A camera request that could not run yet (no map, fragment not added, or view without size).
     * setUpMap or the layout listener replays it, and a gesture-driven move start drops it.
     */
    private var pendingCameraEvent: ZoomPositionCameraEvent? = null
    /**
     * Created in setUpMap; addMapGeometry does nothing while markerManager is still null.
     */
    private var markerManager: MarkerManagerBase? = null
    private var polygonManager: GeoPolygonManager? = null
    private var polylineManager: KeyedRegistry? = null
    /**
     * Padding is kept so setUpMap can apply it to a map that arrives after setPadding, and so
     * getProjection can shrink its viewport by it.
     */
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0
    /**
     * Preferred target when setMaxBoundingBox finds the camera centre outside the new maximum box.
     */
    private var initialBoundingBox: GeoRect? = null
    private var maxBoundingBox: GeoRect? = null
    /**
     * Lines and GeoJSON geometries use separate translators; removeShapeFromMap releases a line's
     * entry from zIndexTranslator.zIndices.
     */
    private val zIndexTranslator = ZIndexTranslator(DEFAULT_SIZE_LINE_ICONS.toFloat())
    private val geometriesZIndexTranslator = ZIndexTranslator(DEFAULT_SIZE_GEOMETRIES.toFloat())
    private var isTiltGestureEnabled = true
    private var isRotationGestureEnabled = true
    /**
     * Set when a camera move starts with reason code 1 while blocking is on. While it is true,
     * moveCamera ignores every request; notifyCameraChange reports the change as user-driven and
     * then clears it.
     */
    private var isCurrentlyTouched = false
    /**
     * When false, handleCameraMoveStarted ignores move starts, so gestures never cancel
     * programmatic moves.
     */
    private var blockingCameraInteraction = true
    /**
     * onDestroyView swaps in a fresh runner, so actions queued afterwards go to a runner that has
     * no map until startMapRunner runs again.
     */
    private var googleMapRunner = GoogleMapRunner()
    /**
     * Only stored here; it takes effect in setUpMap and onResume, and only while coarse location
     * permission is granted.
     */
    private var isMyLocationEnabled = true
    private var mapMode: MapMode? = null
    /**
     * A location marker sits in delayedMarkerMapLocations while no map exists and moves to
     * addedMarkerMapLocations in setUpMap once it is on the map; both are keyed by
     * buildLocationID.
     */
    private val addedMarkerMapLocations = HashMap<String, AbstractMarker>()
    private val delayedMarkerMapLocations = HashMap<String, AbstractMarker>()
    /**
     * Journey markers use the same delayed/added split, keyed by start ID concatenated with end
     * ID.
     */
    private val addedMarkerMapJourneys = HashMap<String, LiveMapMarker>()
    private val delayedMarkerMapJourneys = HashMap<String, LiveMapMarker>()
    /**
     * Shapes map to their drawn objects; delayed entries are built in setUpMap.
     */
    private val addedMapObjects = HashMap<MapShape, MapShapeObject>()
    private val delayedMapObjects = HashMap<MapShape, MapShapeObject>()
    /**
     * These record which locations and shapes each MapData contributed, so removeMapData takes
     * back exactly those; hasMapData checks both.
     */
    private val addedMapDataLocations = HashMap<MapData, MutableList<LocationParams>>()
    private val addedMapDataLines = HashMap<MapData, MutableList<MapShape>>()
    /**
     * delayedTileOverlayMap is only drained in setUpMap and emptied in clear; addLayer writes
     * addedTileOverlayMap from inside the runner.
     */
    private val delayedTileOverlayMap = HashMap<TileUrlProvider, TileOverlayHandle>()
    private val addedTileOverlayMap = HashMap<TileUrlProvider, MapTileOverlayHandle>()
    /**
     * One GeometryLayer per MapGeometry; handleGeoFeatureClick searches these layers to map a
     * clicked feature back to its geometry.
     */
    private val addedGeometries = HashMap<MapGeometry, GeometryLayer>()
    /**
     * CameraMoveTask is posted here, so a move runs after the current call returns, and a cancel
     * made before then turns it into a no-op.
     */
    private val zoomHandler = Handler(Looper.getMainLooper())
    /**
     * setAlternateMyLocationIcon replaces this helper after disabling the old one and removing it
     * from the lifecycle.
     */
    private var myLocationHelper: LocationOverlayBase = LocationOverlayBase()
    /**
     * Shared instance that zoomIfVisible registers; it unregisters itself after the first layout
     * callback or on detach.
     */
    private val layLis = LayoutListener()
    private var locationService: LocationService? = null
    private var locationPermissionChecker: LocationPermissionChecker? = null

    /**
     * Tracks whether the map has finished loading; tile caches of updated layers are cleared once it has.
     */
    private var mapLoadedClearCacheListener: MapLoadState? = null

    /**
     * Replays a pending camera event after the next layout pass, but only once the view has a size
     * and is visible; it removes itself on the first callback whether or not it moves the camera.
     */
    inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
        override fun onGlobalLayout() {
            // Without a view there is nothing to measure, so the callback stops here.
            val v = this@GoogleMapComponent.view ?: return
            v.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // All three conditions must hold; otherwise pendingCameraEvent is left untouched.
            if (this@GoogleMapComponent.mapHasSize() && v.visibility == View.VISIBLE &&
                this@GoogleMapComponent.pendingCameraEvent != null
            ) {
                // moveCamera cancels any running task and posts a new CameraMoveTask for the
                // pending event.
                this@GoogleMapComponent.moveCamera(this@GoogleMapComponent.pendingCameraEvent as ZoomPositionCameraEvent)
            }
        }

        /**
         * Nothing to do on attach; zoomIfVisible does the registration.
         */
        override fun onViewAttachedToWindow(view: View) {
        }

        /**
         * Both registrations are removed so a detached view's tree observer keeps no reference to
         * this component.
         */
        override fun onViewDetachedFromWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Empty receiver passed to the idle and cancel listener binders in setUpMap.
     */
    inner class CameraEventListenerBase

    /**
     * The component is itself the fragment to host.
     */
    override fun getMapFragment(): Fragment {
        return this
    }

    /**
     * Wrapped and handed to googleMapRunner, whose map is supplied by startMapRunner.
     */
    override fun runWhenMapIsLoaded(runnable: Runnable) {
        googleMapRunner.execute(MapActionLambda(runnable))
    }

    /**
     * Replaces the whole arguments bundle with just the two gesture flags; onCreate reads them, so
     * this must run before the fragment is created, and any earlier arguments are lost.
     */
    override fun configure(configuration: MapConfiguration) {
        val bundle = Bundle()
        bundle.putBoolean(ARGUMENTS_ROTATION_ENABLED, configuration.isRotationEnabled)
        bundle.putBoolean(ARGUMENTS_TILT_ENABLED, configuration.isTiltEnabled)
        arguments = bundle
    }

    /**
     * Forwarded to the current location overlay helper.
     */
    override fun setBearingUpdateMode(mode: BearingUpdateMode?) {
        myLocationHelper.setBearingUpdateMode(mode)
    }

    /**
     * One pending or running camera move. run executes the event through MapResultHandler with an
     * animated or an instant callback; callback wraps the caller's runnable and is what moveCamera
     * chains when a newer request replaces this task.
     */
    inner class CameraMoveTask(
        val googleMap: GoogleMapWrapper,
        val cameraEvent: ZoomPositionCameraEvent,
        delegate: Runnable?
    ) : CancelableTask() {
        /**
         * Read by this class and updated by the callbacks; cancel stops the map animation only
         * while animationFinished is false.
         */
        var isIdle = false
        var animationFinished = false
        /**
         * Built from this task and the caller's runnable; when moveCamera supersedes this task it
         * runs this before the newer caller's runnable.
         */
        val callback: MapRunnable = MapRunnable(this, delegate)

        /**
         * The task is marked canceled first, so a post that has not run yet returns early; then
         * any animation still running on the map is stopped.
         */
        override fun cancel() {
            super.cancel()
            if (!animationFinished) {
                try {
                    googleMap.delegate.stopAnimation()
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
        }

        /**
         * Runs on the main looper through zoomHandler.
         */
        override fun run() {
            // A task canceled between posting and running does nothing.
            if (isCanceled) {
                return
            }
            val component = this@GoogleMapComponent
            val added = component.isAdded
            val event = cameraEvent
            // Not attached: the event is kept so setUpMap or the layout listener can replay it.
            if (!added) {
                component.pendingCameraEvent = event
                return
            }
            val view = component.view
            // The event needs the view's pixel size and the maximum bounding box to compute its
            // camera update, so it runs only after the view has been measured.
            if (component.mapHasSize() && view != null) {
                component.pendingCameraEvent = null
                // Example: an event built with setIsAnimated(true), as in resetViewport, gets
                // AnimatedCameraCallback; any other event gets InstantCameraCallback.
                val moveCallback = if (event.isAnimated()) AnimatedCameraCallback(this) else InstantCameraCallback(this)
                cameraEvent.execute(
                    component.requireContext(), component.maxBoundingBox, view.width, view.height,
                    MapResultHandler(this, moveCallback)
                )
                return
            }
            // Not laid out yet: keep the event and wait for the next global layout.
            component.pendingCameraEvent = event
            component.zoomIfVisible()
        }
    }

    /**
     * Plain holder that pairs a camera move task with its animation callback.
     */
    class CameraMoveFinished(val task: CameraMoveTask, val callback: MapAnimationCallback)

    /**
     * Registers layLis for the next layout pass and for detach; without a view the event simply
     * stays pending.
     */
    private fun zoomIfVisible() {
        if (view != null) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(layLis)
            requireView().addOnAttachStateChangeListener(layLis)
        }
    }

    /**
     * True only when a view exists and both its width and height are positive, i.e. after layout.
     */
    private fun mapHasSize(): Boolean {
        return view != null && requireView().width > 0 && requireView().height > 0
    }

    /**
     * Order matters: the map must be stored before setUpMap reads it through getGoogleMap, and the
     * view model hears about the map only after setup. A map that arrives after the view is gone
     * is ignored.
     */
    inner class MapReadyCallback : OnGoogleMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMapWrapper) {
            if (view == null) {
                return
            }
            setGoogleMap(googleMap)
            setUpMap()
            viewModel.dispatchOnMapReady()
        }
    }

    /**
     * loaded and pendingTileOverlays are read under this object's own monitor in
     * clearTileCacheWhenLoaded; overlays queued before loading are held as WeakReferences.
     */
    class MapLoadState {
        var loaded: Boolean = false
        val pendingTileOverlays: LinkedList<Any?> = LinkedList<Any?>()
    }

    /**
     * onMarkerClick returns false only for a clickable location that belongs to a journey or
     * connection in added map data; every other path returns true.
     */
    inner class GoogleMarkerManager(googleMap: GoogleMapWrapper) : MarkerManagerBase(googleMap) {
        public override fun onMarkerClick(ua: Marker7): Boolean {
            // A click on a marker whose info window is open is consumed without further handling.
            val infoWindowShown = try {
                ua.delegate.isInfoWindowShown()
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
            if (infoWindowShown) {
                return true
            }

            // check for location
            val locationParams = findLocationParamsToMarker(ua)
            if (locationParams != null) {
                // A non-clickable location swallows the click without notifying the view model.
                if (!locationParams.clickable) {
                    return true
                }

                val location = locationParams.location
                // A location that is part of a journey or connection in addedMapDataLocations is
                // not reported as a location click.
                if (isLocationInJourneyOrConnection(
                        addedMapDataLocations, location,
                        LocationIdFunction(this@GoogleMapComponent, 0)
                    )
                ) {
                    return false
                }
                viewModel.onLocationClicked(LocationGeoEvent(location, locationParams))
            }

            // check for journey
            val journeyToMarker = findJourneyToMarker(ua)
            if (journeyToMarker != null) {
                viewModel.onJourneyClicked(JourneyGeoEvent(journeyToMarker))
            }
            // The base manager still sees every click that reaches this point.
            super.onMarkerClick(ua)
            return true
        }

        /**
         * Reports only the drop position; the dragged marker is not looked up in the registries.
         */
        public override fun onMarkerDragEnd(ua: Marker7) {
            viewModel.onMarkerDragged(MarkerDragEvent(GeoPoint(ua.position.latitude, ua.position.longitude)))
        }

    }

    /**
     * Stored even without a map, so setUpMap can apply it later.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        val googleMapWrapper = getGoogleMap()
        if (googleMapWrapper != null) {
            try {
                googleMapWrapper.delegate.setPadding(left, top, right, bottom)
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
        }
    }

    /**
     * Stored first so setUpMap can reapply it; SATELLITE and EMPTY each get their own type code,
     * and every other map type gets code 1.
     */
    override fun setMapMode(mapMode: MapMode) {
        this.mapMode = mapMode
        val googleMapWrapper = getGoogleMap()
        if (googleMapWrapper != null) {
            val delegate = googleMapWrapper.delegate
            when (this.mapMode!!.mapType) {
                MapType.SATELLITE -> {
                    try {
                        delegate.setMapType(4)
                    } catch (e: RemoteException) {
                        throw MapRuntimeException(e)
                    }
                }

                MapType.EMPTY -> {
                    try {
                        delegate.setMapType(0)
                    } catch (e: RemoteException) {
                        throw MapRuntimeException(e)
                    }
                }

                else -> {
                    try {
                        delegate.setMapType(1)
                    } catch (e: RemoteException) {
                        throw MapRuntimeException(e)
                    }
                }
            }
        }
    }

    /**
     * Not stored, so a call made before the map exists has no effect.
     */
    override fun setIndoorEnabled(z: Boolean) {
        val googleMap = getGoogleMap() ?: return
        try {
            googleMap.delegate.setIndoorEnabled(z)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
    }

    /**
     * Runs once per delivered map from MapReadyCallback. It disables the built-in controls,
     * applies the stored gesture, mode, location and padding settings, wires camera, click and
     * load listeners, creates the managers, and moves every delayed marker, shape and tile overlay
     * onto the map before replaying a pending camera move.
     */
    @SuppressLint("MissingPermission")
    private fun setUpMap() {
        // Both the map and the view are needed; viewLifecycleOwner below requires the view.
        val googleMap = getGoogleMap() ?: return
        val delegate = googleMap.delegate
        if (view == null) {
            return
        }
        val uiSettings = googleMap.uiSettings
        try {
            uiSettings.delegate.disableZoomControls()
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            uiSettings.delegate.disableCompass()
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            uiSettings.delegate.disableMapToolbar()
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            uiSettings.delegate.disableMyLocationButton()
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // Gesture flags come from onCreate's arguments or later setters, so a map that arrives
        // late still gets them.
        try {
            uiSettings.delegate.setRotateGesturesEnabled(isRotationGestureEnabled)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            uiSettings.delegate.setTiltGesturesEnabled(isTiltGestureEnabled)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            uiSettings.delegate.disableIndoorLevelPicker()
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // Reapplies a mode that setMapMode could not apply before the map existed.
        if (mapMode != null) {
            setMapMode(mapMode!!)
        }
        // locationPermissionChecker is set in onAttach, which comes before the view exists. The
        // my-location layer is turned on only with coarse permission, and isMyLocationEnabled
        // decides the value.
        if (locationPermissionChecker!!.isCoarseLocationGranted) {
            googleMap.setMyLocationEnabled(isMyLocationEnabled)
        }
        // Same setup as in setAlternateMyLocationIcon: bind map and context, create the bearing
        // listener once, register it with BearingProvider only while bearing is active, then
        // enable the helper and add it to the lifecycle.
        val helper = myLocationHelper
        val context = requireContext()
        helper.googleMap = googleMap
        helper.context = context
        if (helper.bearingListener == null) {
            val listener = helper.BearingListener(context)
            helper.bearingListener = listener
            listener.interval = LocationOverlayBase.BEARING_INTERVAL
            val interval = listener.interval
            if (helper.isBearingActive) {
                BearingProvider.getInstance(listener.context).registerListener(listener, null, interval)
            }
        }
        helper.enable()
        lifecycle.addObserver(helper)
        // The style JSON is read from a raw resource on every setup.
        val mapStyle = JsonParcelable(loadJSONFromResources(R.raw.google_maps_style))
        try {
            delegate.setMapStyle(mapStyle)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }

        // Move-start and move events each go to their own CameraAnimationListener for this
        // component.
        val moveStartedListener = CameraAnimationListener(this)
        try {
            delegate.setOnCameraMoveStartedListener(CameraMoveStartedBinder(moveStartedListener))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // The idle and cancel listeners share one CameraEventListenerBase instance.
        val cameraListener = CameraEventListenerBase()
        try {
            delegate.setOnCameraIdleListener(MapEventListener(cameraListener))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        try {
            delegate.setOnCameraMoveCanceledListener(CameraCancelBinder(cameraListener))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // The managers exist only from here on, which is why addMapGeometry does nothing before
        // setUpMap.
        markerManager = GoogleMarkerManager(googleMap)
        polygonManager = GeoPolygonManager(googleMap)
        polylineManager = KeyedRegistry(googleMap)
        googleMap.setOnPolygonClickListener(GeoClickAdapter(this))
        googleMap.setOnPolylineClickListener(MapClickAdapter(this))
        // A fresh load state for each map; updateLayer starts queuing cache updates only once this
        // is set.
        val loadState = MapLoadState()
        mapLoadedClearCacheListener = loadState
        try {
            delegate.setOnMapLoadedCallback(MapReadyListener(loadState))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        val cameraMoveListener = CameraAnimationListener(this)
        try {
            delegate.setOnCameraMoveListener(CameraListenerBinder(cameraMoveListener))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // Keys are collected and removed after the loop so the map is not modified while it is
        // being iterated.
        var deleteKeys = LinkedList<String?>()
        for (entry in delayedMarkerMapLocations) {
            val mm = entry.value
            mm.addToMap(googleMap)
            addedMarkerMapLocations[entry.key] = mm
            deleteKeys.add(entry.key)
        }
        for (id in deleteKeys) {
            delayedMarkerMapLocations.remove(id)
        }
        // Journey markers are moved over the same way.
        deleteKeys = LinkedList<String?>()
        for (entry in delayedMarkerMapJourneys) {
            val mm = entry.value
            mm.addToMap(googleMap)
            addedMarkerMapJourneys[entry.key] = mm
            deleteKeys.add(entry.key)
        }
        for (id in deleteKeys) {
            delayedMarkerMapJourneys.remove(id)
        }
        // Delayed shapes were stored unbuilt; build creates them on the map now.
        val deleteKeyJLines: LinkedList<MapShape> = LinkedList<MapShape>()
        for ((key, value) in delayedMapObjects) {
            value.build(requireContext(), googleMap)
            addedMapObjects[key] = value
            deleteKeyJLines.add(key)
        }
        for (id in deleteKeyJLines) {
            delayedMapObjects.remove(id)
        }
        // Delayed tile overlays are added and their returned handles recorded.
        val deleteKeys2 = LinkedList<TileUrlProvider>()
        for (entry in delayedTileOverlayMap) {
            addedTileOverlayMap[entry.key] = googleMap.addTileOverlay(entry.value)
            deleteKeys2.add(entry.key)
        }
        for (tup in deleteKeys2) {
            delayedTileOverlayMap.remove(tup)
        }
        // MapLoadedRunnable becomes the finish callback of the pending camera move, or runs at
        // once when nothing is pending.
        val callback = MapLoadedRunnable(this, googleMap)
        val pendingEvent = pendingCameraEvent
        if (pendingEvent != null) {
            moveCamera(pendingEvent, callback)
        } else {
            callback.run()
        }
        // Padding is set before the posted camera task actually runs on the main looper.
        try {
            delegate.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        // Observed with viewLifecycleOwner so the observer ends with the view. A null icon or a
        // zero tint resource passes 0, and an icon ID of 0 selects the default location overlay.
        viewModel.positionIcon.observe(
            viewLifecycleOwner,
            { icon: PositionIcon? ->
                val tintResId = icon?.tintResId ?: 0
                setAlternateMyLocationIcon(
                    icon?.iconResId ?: 0,
                    if (tintResId != 0) ColorLookup.Api.getColor(
                        requireContext(),
                        tintResId
                    ) else 0
                )
            }
        )
    }

    /**
     * Reads the raw resource in 1024-byte chunks and decodes it as UTF-8; an IOException becomes
     * Resources.NotFoundException. Closing the ByteArrayOutputStream in finally does not stop
     * toByteArray afterwards.
     */
    private fun loadJSONFromResources(@RawRes id: Int): String {
        val inputStream = resources.openRawResource(id)
        return try {
            val outputStream = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var len: Int
            try {
                while ((inputStream.read(buf, 0, buf.size).also { len = it }) != -1) {
                    outputStream.write(buf, 0, len)
                }
            } finally {
                IoUtils.closeQuietly(inputStream)
                IoUtils.closeQuietly(outputStream)
            }
            String(outputStream.toByteArray(), Charset.forName("UTF-8"))
        } catch (e: IOException) {
            throw Resources.NotFoundException("Failed to read resource " + id + ": " + e.toString())
        }
    }

    /**
     * Synchronized on the component, the same monitor setGoogleMap locks.
     */
    @Synchronized
    fun getGoogleMap() = map

    /**
     * The overlay options are built at once, but the overlay itself is added inside
     * googleMapRunner; the containsKey check there keeps a provider added twice from getting two
     * overlays. The provider is enabled even if it was already present.
     */
    override fun addLayer(provider: TileUrlProvider) {
        val tileProvider = TileProviderAdapter(
            provider.tileWidth,
            provider.tileHeight,
            provider
        )
        val tileOverlayOptions = TileOverlayHandle()
        tileOverlayOptions.tileProvider = TileLayerWrapper(tileProvider)
        tileOverlayOptions.zIndex = provider.zIndex

        // Example: alpha 0.25 gives transparency 0.75. Alpha 1.5 gives -0.5, which fails the range
        // check, so 0 is used.
        tileOverlayOptions.transparency = try {
            // invert transparency
            val transparency = 1.0f - provider.alpha
            Checks.checkArgument("Transparency must be in the range [0..1]", transparency >= 0.0f && transparency <= 1.0f)
            transparency
        } catch (e: IllegalArgumentException) {
            0.0f
        }
        googleMapRunner.execute { googleMap ->
            if (!addedTileOverlayMap.containsKey(provider)) {
                addedTileOverlayMap[provider] = googleMap.addTileOverlay(tileOverlayOptions)
            }
            provider.setEnabled(true)
        }
    }

    /**
     * Works with or without a map: it drops a delayed entry, queues removal of an added overlay on
     * the runner, forgets the handle at once and disables the provider.
     */
    override fun removeLayer(provider: TileUrlProvider) {
        delayedTileOverlayMap.remove(provider)
        if (addedTileOverlayMap.containsKey(provider)) {
            val handle = addedTileOverlayMap[provider]
            if (handle != null) {
                googleMapRunner.execute(TileLayerRemoval(handle))
            }
            addedTileOverlayMap.remove(provider)
        }
        provider.setEnabled(false)
    }

    /**
     * Only for providers already on the map and only after setUpMap has created the load state;
     * the update is queued on the runner.
     */
    override fun updateLayer(provider: TileUrlProvider) {
        val handle = addedTileOverlayMap[provider]
        if (handle != null && mapLoadedClearCacheListener != null) {
            googleMapRunner.execute(TileLayerUpdate(this, handle))
        }
    }

    /**
     * Each location goes through addMarker, which reuses a marker with the same location ID and
     * calls addHitCount on it; the marker is then flagged as map data so a plain removeMarker
     * keeps it. The copied lists are what removeMapData later walks.
     */
    override fun addMapData(data: MapData) {
        var item: LocationParams
        var mapObjectAdded: MapShape
        val locations = LinkedList<LocationParams>(data.getLocations())
        val locationsIterator: Iterator<LocationParams> = locations.iterator()
        while (locationsIterator.hasNext()) {
            item = locationsIterator.next()
            val marker = addMarker(item)
            marker.isInMapData = true
        }
        addedMapDataLocations[data] = locations
        val mapObjects = LinkedList<MapShape>(data.getMapShapes())
        val mapObjectIterator: Iterator<MapShape> = mapObjects.iterator()
        while (mapObjectIterator.hasNext()) {
            mapObjectAdded = mapObjectIterator.next()
            addShape(mapObjectAdded)
        }
        // Shapes are recorded only when there are some, while the location list is always
        // recorded, so hasMapData is true even for data with no shapes.
        if (mapObjects.size > 0) {
            addedMapDataLines[data] = mapObjects
        }
    }

    /**
     * Each recorded location is removed with force, which clears the map-data flag before the
     * persistence and hit-count check; shapes are removed outright. Data that was never added does
     * nothing.
     */
    override fun removeMapData(data: MapData) {
        var item: LocationParams?
        var mapObjectAdded: MapShape?

        // remove added locations
        val locationsAdded = addedMapDataLocations[data]
        if (locationsAdded != null) {
            val locationsIterator = locationsAdded.iterator()
            while (locationsIterator.hasNext()) {
                item = locationsIterator.next()
                removeMarker(item!!.location, true, item)
            }
            addedMapDataLocations.remove(data)
        }
        val mapObjectsAdded = addedMapDataLines[data]
        if (mapObjectsAdded != null) {
            val mapObjectIterator: Iterator<MapShape> = mapObjectsAdded.iterator()
            while (mapObjectIterator.hasNext()) {
                mapObjectAdded = mapObjectIterator.next()
                removeShape(mapObjectAdded)
            }
            addedMapDataLines.remove(data)
        }
    }

    /**
     * True if the data contributed either locations or shapes.
     */
    override fun hasMapData(data: MapData): Boolean {
        return addedMapDataLines.containsKey(data) || addedMapDataLocations.containsKey(data)
    }

    /**
     * Does nothing before setUpMap (no map or marker manager) or when the geometry is already
     * added; null GeoJSON throws. It parses the GeoJSON, builds a renderer over all features,
     * applies the geometry's default styles and then per-feature styles from properties, adds the
     * features to the map and routes their clicks to GeometryClickListener.
     */
    override fun addMapGeometry(geometry: MapGeometry) {
        if (map != null && markerManager != null &&
            !addedGeometries.containsKey(geometry)
        ) {
            val googleMap = map!!
            val geoJson = geometry.geoJson
            val markerManager = this.markerManager!!
            val polygonManager = this.polygonManager
            val polylineManager = this.polylineManager
            val layer = GeometryLayer()
            if (geoJson == null) {
                throw IllegalArgumentException("GeoJSON file cannot be null")
            }
            layer.boundingBox = null
            val reader = GeoJsonReader(geoJson)
            layer.boundingBox = reader.boundingBox
            val features = HashMap<GeometryFeature, Any?>()
            for (feature in reader.features) {
                features[feature] = null
            }
            layer.renderer = GeometryRenderer(googleMap, features, markerManager, polygonManager, polylineManager)
            // Registered before styling and drawing, so removeMapGeometry and
            // handleGeoFeatureClick can find the layer.
            addedGeometries[geometry] = layer
            ShapeStyleMapper.applyStyle(
                geometry, geometriesZIndexTranslator, requireContext(),
                layer.renderer.defaultPolygonStyle,
                layer.renderer.defaultLineStringStyle,
                layer.renderer.defaultPointStyle
            )
            // Each feature's property map is copied into a JSONObject for GeoJsonStyles.
            for (key in layer.renderer.features.keys) {
                val feature = key as GeometryFeature
                val properties = JSONObject(
                    feature.properties.entries
                        .filterIsInstance<Map.Entry<*, *>>()
                        .associate { it.key to it.value }
                )
                val style = GeoJsonStyles(properties, geometry.iconResName)
                // A missing style object is created, the feature is made its observer and
                // notified, so later styleChanged calls reach the feature.
                var polygonStyle = feature.polygonStyle
                if (polygonStyle == null) {
                    polygonStyle = FeaturePolygonStyle()
                    feature.polygonStyle?.deleteObserver(feature)
                    feature.polygonStyle = polygonStyle
                    polygonStyle.addObserver(feature)
                    feature.notifyStyleChange(feature.polygonStyle)
                }
                var lineStyle = feature.lineStringStyle
                if (lineStyle == null) {
                    lineStyle = FeatureLineStyle()
                    feature.lineStringStyle?.deleteObserver(feature)
                    feature.lineStringStyle = lineStyle
                    lineStyle.addObserver(feature)
                    feature.notifyStyleChange(feature.lineStringStyle)
                }
                var pointStyle = feature.pointStyle
                if (pointStyle == null) {
                    pointStyle = FeaturePointStyle()
                    feature.pointStyle?.deleteObserver(feature)
                    feature.pointStyle = pointStyle
                    pointStyle.addObserver(feature)
                    feature.notifyStyleChange(feature.pointStyle)
                }
                // Feature-specific styles from the properties go on top of the styles just
                // ensured.
                ShapeStyleMapper.applyStyle(
                    style, geometriesZIndexTranslator, requireContext(),
                    polygonStyle,
                    lineStyle,
                    pointStyle
                )
                // Every point marker of the geometry gets the geometry's title and an anchor at
                // the icon centre (0.5, 0.5); each styleChanged call pushes the change to
                // observers.
                val titledStyle = feature.pointStyle
                titledStyle.markerOptions.title = geometry.title
                titledStyle.styleChanged()
                val anchoredStyle = feature.pointStyle
                val markerOptions = anchoredStyle.markerOptions
                markerOptions.anchorU = 0.5f
                markerOptions.anchorV = 0.5f
                anchoredStyle.styleChanged()
            }
            val renderer = layer.renderer
                ?: throw UnsupportedOperationException("Stored renderer is not a GeoJsonRenderer")
            // Features are added only once per renderer, guarded by isLayerOnMap.
            if (!renderer.isLayerOnMap) {
                renderer.isLayerOnMap = true
                for (feature in renderer.features.keys) {
                    renderer.addFeature(feature as GeometryFeature)
                }
            }
            // Marker, polygon and polyline clicks of this layer all reach the same
            // GeometryClickListener.
            val clickListener = GeometryClickListener(this)
            val clickRenderer = layer.renderer
            clickRenderer.markerCollection.clickListener = FeatureClickRelay(clickRenderer, clickListener)
            clickRenderer.polygonCollection.clickListener = FeatureClickForwarder(clickRenderer, clickListener)
            clickRenderer.polylineCollection.clickListener = FeatureClickDispatcher(clickRenderer, clickListener)
        }
    }

    /**
     * Removed from the registry first; if its renderer is on the map, each feature's map object is
     * removed and the renderer stops observing that feature, then the layer is marked off the map.
     * An unknown geometry is ignored.
     */
    override fun removeMapGeometry(geometry: MapGeometry) {
        val layer = addedGeometries.remove(geometry)
        if (layer != null) {
            val renderer = layer.renderer
            renderer?.let {
                if (it.isLayerOnMap) {
                    val features = it.features
                    val iterator = features.keys.iterator()
                    while (iterator.hasNext()) {
                        val observable = iterator.next()
                        it.removeFromMap(features[observable])
                        observable.deleteObserver(it)
                    }
                    it.isLayerOnMap = false
                }
            }
        }
    }

    /**
     * Matches the clicked object by equality against each layer's feature keys and reports only
     * the first matching geometry; a click matching no layer is ignored.
     */
    private fun handleGeoFeatureClick(clicked: Any) {
        for ((mapGeometry, layer) in addedGeometries) {
            if (layer.renderer.features.keys.any { clicked == it }) {
                viewModel.onMapGeometryClicked(mapGeometry)
                break
            }
        }
    }

    /**
     * The ID is the start ID followed by the end ID, e.g. "A1" and "B2" give "A1B2". An existing
     * marker with that ID, delayed or added, is returned unchanged and the new params are ignored.
     */
    override fun addMarker(params: NearbyJourneyParams): MapMarker {
        val journey = params.journey
        val journeyID = journey.details.start.id + journey.details.end.id
        // check if journey is already added
        if (addedMarkerMapJourneys.containsKey(journeyID)) {
            return addedMarkerMapJourneys[journeyID]!!
        } else if (delayedMarkerMapJourneys.containsKey(journeyID)) {
            return delayedMarkerMapJourneys[journeyID]!!
        }
        // The icon comes from the bitmap first, then from the resource, scaled to the livemap icon
        // size; with neither it throws. The arrow is optional and is not scaled.
        val defaultLength = resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)
        var originBitmap: Bitmap? = null
        if (params.bitmap != null) {
            originBitmap = GraphicUtils.scale(params.bitmap, defaultLength)
        } else if (params.resource != 0) {
            originBitmap = GraphicUtils.getScaledBitmapOrNull(requireContext(), params.resource, defaultLength)
        }
        if (originBitmap == null) {
            throw java.lang.IllegalArgumentException("NearbyJourneyParams must define an icon")
        }
        val arrowBitmap = if (params.bitmapArrow != null) {
            params.bitmapArrow
        } else if (params.resourceArrow != 0) {
            GraphicUtils.getBitmapOrNull(requireContext(), params.resourceArrow)
        } else {
            null
        }
        val mm = LiveMapMarker(params, originBitmap, arrowBitmap, this)
        // Centre anchor and flat placement.
        mm.setAnchor(0.5f, 0.5f)
        mm.setFlat(true)
        val googleMap = getGoogleMap()
        // Without a map the marker is parked, and setUpMap adds it later.
        if (googleMap == null) {
            delayedMarkerMapJourneys[journeyID] = mm
            return mm
        }
        mm.addToMap(googleMap)
        addedMarkerMapJourneys[journeyID] = mm
        return mm
    }

    /**
     * A location with an ID already registered gets no second marker: the existing one's hit count
     * is raised and the params are appended as additional params, which may refresh its icon.
     */
    override fun addMarker(s: LocationParams): MapMarker {
        val location = s.location
        val locationID = buildLocationID(location)

        // check if marker is already added
        val addedMarker = addedMarkerMapLocations[locationID]
        if (addedMarker != null) {
            addedMarker.addHitCount()
            addMoreLocationParams(s, addedMarker)
            return addedMarker
        }
        val delayedMarker = delayedMarkerMapLocations[locationID]
        if (delayedMarker != null) {
            delayedMarker.addHitCount()
            addMoreLocationParams(s, delayedMarker)
            return delayedMarker
        }
        val mm = LocationMarker(null, this, LocationConverter.toMapPosition(location), s.title)
        mm.locationParams = s
        mm.setZIndex(s.zIndex)
        // The bitmap wins over the resource; with neither, no icon is set here.
        if (s.bitmap != null) {
            mm.setIcon(s.bitmap!!)
        } else if (s.resource != 0) {
            mm.setIcon(s.resource)
        }
        mm.setAnchor(s.anchor.x, s.anchor.y)
        mm.setFlat(false)
        val googleMap = getGoogleMap()
        // Without a map the marker is parked, and setUpMap adds it later.
        if (googleMap == null) {
            delayedMarkerMapLocations[locationID] = mm
            return mm
        }
        mm.addToMap(googleMap)
        // Not marked as map data here; addMapData sets the flag for its own locations.
        mm.isInMapData = false
        addedMarkerMapLocations[locationID] = mm
        return mm
    }

    /**
     * Only LocationMarker accepts extra params; for any other marker the cast fails and the
     * exception is swallowed, as is any other exception here, including requireContext on a
     * detached fragment. The list is created lazily under the marker's lock, and the icon is
     * refreshed only when hitCount is positive.
     */
    private fun addMoreLocationParams(s: LocationParams?, marker: AbstractMarker) {
        if (s != null) {
            try {
                val locationMarker = marker as LocationMarker
                val context = requireContext()
                synchronized(locationMarker) {
                    if (locationMarker.additionalLocationParams == null) {
                        locationMarker.additionalLocationParams = LinkedList()
                    }
                    locationMarker.additionalLocationParams.add(s)
                    if (locationMarker.hitCount > 0) {
                        locationMarker.updateIcon(context)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Same rules as addMoreLocationParams: non-LocationMarker markers and any exception are
     * ignored.
     */
    private fun removeMoreLocationParams(s: LocationParams?, marker: AbstractMarker) {
        if (s != null) {
            try {
                val locationMarker = marker as LocationMarker
                locationMarker.removeLocationParams(requireContext(), s)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Unforced, so a marker flagged as map data stays until removeMapData removes it.
     */
    override fun removeMarker(zm: Location) {
        removeMarker(zm, false, null)
    }

    /**
     * Clears the ID from both the delayed and the added map; for each marker found, live updates
     * are canceled and its native and arrow markers are removed. An unknown ID does nothing.
     */
    override fun removeMarker(hb: MatchingJourney) {
        val journeyID: String = hb.details.start.id + hb.details.end.id
        if (delayedMarkerMapJourneys.containsKey(journeyID)) {
            val mm: LiveMapMarker? = delayedMarkerMapJourneys[journeyID]
            if (mm != null) {
                mm.cancelUpdates()
                mm.nativeMarker?.remove()
                mm.arrowMarker?.remove()
            }
            delayedMarkerMapJourneys.remove(journeyID)
        }
        if (addedMarkerMapJourneys.containsKey(journeyID)) {
            val mm: LiveMapMarker? = addedMarkerMapJourneys[journeyID]
            if (mm != null) {
                mm.cancelUpdates()
                mm.nativeMarker?.remove()
                mm.arrowMarker?.remove()
            }
            addedMarkerMapJourneys.remove(journeyID)
        }
    }

    /**
     * Delayed and added markers stay while they are persistent, are part of map data, or still
     * have hits; force clears the map-data flag first.
     */
    private fun removeMarker(zm: Location, force: Boolean, toRemove: LocationParams?) {
        // The check reads hitCount after removeHitCount, so a marker goes only once that count is
        // zero or below and it is neither persistent nor map data; otherwise it stays registered.
        val locationID = buildLocationID(zm)
        val marker = delayedMarkerMapLocations[locationID]
        if (marker != null) {
            if (force) {
                marker.isInMapData = false
            }
            marker.removeHitCount()
            removeMoreLocationParams(toRemove, marker)
            if (!marker.isPersistent && !marker.isInMapData && marker.hitCount <= 0) {
                marker.nativeMarker?.remove()
                delayedMarkerMapLocations.remove(locationID)
            }
        }
        val addedMarker = addedMarkerMapLocations[locationID]
        if (addedMarker != null) {
            if (force) {
                addedMarker.isInMapData = false
            }
            addedMarker.removeHitCount()
            removeMoreLocationParams(toRemove, addedMarker)
            if (!addedMarker.isPersistent && !addedMarker.isInMapData
                && addedMarker.hitCount <= 0
            ) {
                addedMarker.nativeMarker?.remove()
                addedMarkerMapLocations.remove(locationID)
            }
        }
    }

    /**
     * Uses the external ID, or the name when the external ID is null, followed by Location's
     * canonical class name; e.g. external ID "123" gives "123talnolor.Location". Two locations
     * with the same external ID share one marker.
     */
    private fun buildLocationID(zm: Location): String {
        val extId = zm.externalId
        return (if (extId != null) extId else zm.name).toString() + Location::class.java.canonicalName
    }

    /**
     * Linear scan over added markers only; returns the first match.
     */
    private fun findLocationParamsToMarker(ua: Marker7): LocationParams? {
        for (value in addedMarkerMapLocations.values) {
            if (value.marker == null || value.marker != ua) {
                continue
            }
            return value.locationParams
        }
        return null
    }

    /**
     * Like findLocationParamsToMarker, but skips entries without locationParams.
     */
    private fun findLocationToMarker(ua: Marker7): Location? {
        for (value in addedMarkerMapLocations.values) {
            if (value.marker == null || value.marker != ua || value.locationParams == null) {
                continue
            }
            return value.locationParams.location
        }
        return null
    }

    /**
     * A journey marker matches on its main, arrow or overlay marker; a match without journeyParams
     * keeps the scan going.
     */
    private fun findJourneyToMarker(ua: Marker7): MatchingJourney? {
        for (mm in addedMarkerMapJourneys.values) {
            if (ua != mm.nativeMarker && ua != mm.arrowMarker && ua != mm.overlayMarker) {
                continue
            }
            val js = mm.journeyParams
            if (js != null) {
                return js.journey
            }
        }
        return null
    }

    /**
     * Runs before onCreate and view creation, so setUpMap and onResume can rely on
     * locationPermissionChecker. NativeLoader.initialize is guarded by a lock on NativeLoader's
     * class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationPermissionChecker = LocationPermissionChecker(context)
        locationService = LocationServiceFactory.getLocationService(context)
        synchronized(NativeLoader::class.java) {
            NativeLoader.initialize(context)
        }
    }

    /**
     * The view model comes from the parent fragment's store under the default-key format for
     * MapComponentViewModel, so the parent and anyone using that key share it.
     * requireParentFragment throws if the component is not nested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner = requireParentFragment()
        val provider = ParentViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val modelClass = MapComponentViewModel::class
        val canonicalName = ViewModelKeys.canonicalNameOf(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        ) as MapComponentViewModel
        isTiltGestureEnabled = requireArguments().getBoolean(ARGUMENTS_TILT_ENABLED)
        isRotationGestureEnabled = requireArguments().getBoolean(ARGUMENTS_ROTATION_ENABLED)
    }

    /**
     * Removes everything from the map and empties every registry before the fragment goes.
     */
    override fun onDestroy() {
        clear()
        super.onDestroy()
    }

    /**
     * Detaches the view from its parent, drops the old runner's map and sets its lifecycle to
     * DESTROYED, installs a fresh runner and clears the stored map, so later additions take the
     * delayed paths until a new map is ready.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val view = view
        if (view != null && view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        val runner = googleMapRunner
        runner.googleMap = null
        runner.lifecycleRegistry.setState(ComponentLifecycle.State.DESTROYED)
        googleMapRunner = GoogleMapRunner()
        setGoogleMap(null)
    }

    /**
     * The container gets a hardware layer, and the map is requested asynchronously and handled by
     * MapReadyCallback.
     */
    override fun onViewCreated(mapContainer: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mapContainer, savedInstanceState)

        mapContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val callback = MapReadyCallback()
        getMapAsync(callback)
    }

    /**
     * Permission is checked again on every resume, so a grant made while paused turns the layer
     * on; before the map exists nothing happens.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        map?.setMyLocationEnabled(locationPermissionChecker!!.isCoarseLocationGranted && isMyLocationEnabled)
    }

    override fun isBlockingCameraInteraction(): Boolean {
        return blockingCameraInteraction
    }

    override fun setBlockingCameraInteraction(blockingCameraInteraction: Boolean) {
        this.blockingCameraInteraction = blockingCameraInteraction
    }

    override fun getMapMode(): MapMode? {
        return mapMode
    }

    /**
     * Keeps the target and zoom but animates bearing and tilt back to 0, using the current target
     * as single-point bounds.
     */
    override fun resetViewport() {
        val googleMap = getGoogleMap() ?: return
        val position = googleMap.cameraPosition
        val bounds = arrayOf(
            GeoPoint(position.target.latitude, position.target.longitude)
        )
        val zoomBuilder = ZoomPositionBuilder().setBoundsValue(bounds)
            .setZoomValue(position.zoom)
            .setBearingValue(0F)
            .setTiltValue(0F)
            .setIsAnimated(true)
        moveCamera(ZoomPositionMoveEvent(zoomBuilder))
    }

    /**
     * Covers only locations from added MapData, not single addMarker calls; LABELED entries are
     * skipped, and a location in two data sets is listed twice.
     */
    override fun getAddedLocations(): MutableList<Location> {
        val locations: MutableList<Location> = ArrayList()
        for (locationParams in addedMapDataLocations.keys) {
            for (params in locationParams.getLocations()) {
                if (params.type == LocationParamsType.LABELED) {
                    continue
                }
                locations.add(params.location)
            }
        }
        return locations
    }

    /**
     * Checks delayed as well as added journey markers by value, in linear time.
     */
    override fun hasJourneyMarker(marker: MapMarker): Boolean {
        return addedMarkerMapJourneys.containsValue(marker) || delayedMarkerMapJourneys.containsValue(marker)
    }

    /**
     * Tile size is 256 density-independent pixels, e.g. density 2.0 gives 512. The viewport is the
     * view rectangle minus padding, and zoom is truncated, e.g. 12.7 becomes 12. Returns null
     * without a view.
     */
    override fun getProjection(): ScreenProjection? {
        val view = view ?: return null
        val psize = (view.resources.displayMetrics.density * 256f).toInt()
        val r = Rect(paddingLeft, paddingTop, view.width - paddingRight, view.height - paddingBottom)
        val zoom = zoomLevel.toInt()
        return TileScreenProjection(psize).apply {
            viewport = r
            this.zoom = zoom
        }
    }

    override fun getMaxBoundingBox(): GeoRect? {
        return maxBoundingBox
    }

    /**
     * Null without a map.
     */
    override fun getCenter(): GeoPoint? {
        val googleMap = getGoogleMap()
        if (googleMap != null) {
            val lt = googleMap.cameraPosition.target
            return GeoPoint(lt.latitude, lt.longitude)
        }
        return null
    }

    /**
     * 0 without a map, the same fallback as getBearing and getTilt.
     */
    override fun getZoomLevel(): Float {
        val googleMap = getGoogleMap()
        return googleMap?.cameraPosition?.zoom ?: 0F
    }

    fun getBearing(): Float {
        val googleMap = getGoogleMap()
        return googleMap?.cameraPosition?.bearing ?: 0F
    }

    fun getTilt(): Float {
        val googleMap = getGoogleMap()
        return googleMap?.cameraPosition?.tilt ?: 0F
    }

    /**
     * Only stored; applied in setUpMap or on the next onResume.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    /**
     * Shapes already added or delayed are ignored, so each shape object is placed once; only
     * MapLine and MapCircle are drawn, and any other MapShape is skipped.
     */
    override fun addShape(shape: MapShape) {
        if (addedMapObjects[shape] != null) {
            return
        }
        if (delayedMapObjects[shape] != null) {
            return
        }
        if (shape is MapLine) {
            addLine(shape as MapLine)
        }
        if (shape is MapCircle) {
            addCircle(shape as MapCircle)
        }
    }

    /**
     * Each line becomes two polylines: the foreground at the translated z-index and an outline
     * Z_INDEX_EPSILON below it, e.g. 5.0 and 4.999.
     */
    private fun addLine(line: MapLine) {
        val zIndex = zIndexTranslator.translate(line.zIndex)
        val zIndexBg = zIndex - Z_INDEX_EPSILON
        var strokeWidth: Float
        // A positive width wins; zero or less falls back to the highlight or normal route
        // dimension.
        if (line.width > 0.0f) {
            strokeWidth = line.width
        } else {
            strokeWidth = requireContext().resources.getDimension(if (line.highlight) R.dimen.haf_map_route_highlight_width else R.dimen.haf_map_route_width)
        }
        val strokeWidthBg = requireContext().resources.getDimension(R.dimen.haf_map_route_background_width)
        val googleMapWrapper = getGoogleMap()
        // Without a map only a description is stored; setUpMap builds it later through the
        // adapter.
        if (googleMapWrapper == null) {
            val groundOverlayMapObject = LineMapObject(line, null, null).apply {
                this.setWidth(strokeWidth)
                this.setOutlineWidth(strokeWidthBg)
                this.setZIndex(zIndex)
                this.setOutlineZIndex(zIndexBg)
                this.setVisible(true)
                this.geodesic = true
                setStyle(line.style)
            }
            delayedMapObjects[line] = MapShapeComponentAdapter(groundOverlayMapObject)
        } else {
            val polylineOptionsFg = PolylineStyleOptions().apply {
                this.width = strokeWidth
                this.geodesic = true
                this.color = line.colorFg
                this.zIndex = zIndex
                // Only the foreground polyline gets the dash pattern.
                this.pattern = line.style?.let { ShapePatternMapper.toPattern(it) }
            }
            val polylineOptionsBg = PolylineStyleOptions().apply {
                this.width = strokeWidthBg
                this.geodesic = true
                this.color = line.colorBg
                this.zIndex = zIndexBg
            }
            val polylineFg = googleMapWrapper.addPolyline(polylineOptionsFg)
            val polylineBg = googleMapWrapper.addPolyline(polylineOptionsBg)
            // Both polylines receive the same point list built from the line.
            val groundOverlayMapObject = LineMapObject(line, polylineFg, polylineBg).apply {
                setStyle(line.style)
                points = line.lineAsList
            }
            val polyline = groundOverlayMapObject.polyline
            if (polyline != null) {
                val pointList = groundOverlayMapObject.buildPointList()
                try {
                    polyline.delegate.setPoints(pointList)
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
            val outlinePolyline = groundOverlayMapObject.outlinePolyline
            if (outlinePolyline != null) {
                val pointList = groundOverlayMapObject.buildPointList()
                try {
                    outlinePolyline.delegate.setPoints(pointList)
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
            addedMapObjects[line] = MapShapeComponentAdapter(groundOverlayMapObject)
        }
    }

    /**
     * The circle's z-index is its own plus 1005, e.g. 2 becomes 1007, and skips zIndexTranslator.
     * The fill uses colorBg and the stroke uses colorFg.
     */
    private fun addCircle(circle: MapCircle) {
        val circleOptionsFg = CircleShapeOptions().apply {
            this.center = circle.center
            this.radius = circle.radius
            this.fillColor = circle.colorBg
            this.strokeColor = circle.colorFg
            this.strokeWidth = circle.width
            this.zIndex = circle.zIndex + 1005.0f
            this.isHighlight = circle.highlight
            this.isVisible = true
            this.style = circle.style
        }
        val googleMapCircleObject = CircleShapeBuilder(circleOptionsFg)
        // Without a map the circle is parked unbuilt, and setUpMap builds it.
        if (map == null) {
            delayedMapObjects[circle] = googleMapCircleObject
        } else {
            googleMapCircleObject.build(requireContext(), map!!)
            addedMapObjects[circle] = googleMapCircleObject
        }
    }

    /**
     * Both registries are checked, so this works whether or not the shape reached the map.
     */
    override fun removeShape(shape: MapShape) {
        removeShapeFromMap(shape, delayedMapObjects)
        removeShapeFromMap(shape, addedMapObjects)
    }

    /**
     * Releases the object's z-index from zIndexTranslator before removing it; the parameter named
     * map shadows the field of the same name.
     */
    private fun removeShapeFromMap(
            shape: MapShape,
            map: MutableMap<MapShape, MapShapeObject>
    ) {
        val obj = map[shape]
        if (obj != null) {
            val zIndex = obj.mapObjectComponent.zIndex
            zIndexTranslator.zIndices.remove(zIndex)
            obj.remove()
            map.remove(shape)
        }
    }

    /**
     * Every registered object is marked invalid before removal; then markers, journey markers,
     * shapes, tile layers and geometries are removed and every registry is emptied, including the
     * map-data records.
     */
    override fun clear() {
        // Clears all Marker
        for (marker in delayedMarkerMapLocations.values) {
            marker.markInvalid()
        }
        // The loop works on a snapshot of both location maps so removeMarker can delete entries
        // meanwhile. Removal is unforced, so markers that are persistent, map data or still
        // counted stay registered; their native markers are removed explicitly.
        val markers: MutableMap<String, AbstractMarker> =
            HashMap<String, AbstractMarker>(delayedMarkerMapLocations)
        for ((key, value) in addedMarkerMapLocations) {
            value.markInvalid()
            markers[key] = value
        }
        for ((_, value) in markers) {
            removeMarker(value.locationParams.location, false, null)
            value.nativeMarker?.remove()
        }
        // The same snapshot map is reused for journeys; only added journeys go in, while delayed
        // ones are only marked invalid and then dropped by the clears below.
        markers.clear()
        for (marker in delayedMarkerMapJourneys.values) {
            marker.markInvalid()
        }
        for ((key, value) in addedMarkerMapJourneys) {
            value.markInvalid()
            markers[key] = value
        }
        for ((_, value) in markers) {
            removeMarker(value.journeyParams.journey)
        }

        // Clears all map shapes
        for (mapObject in delayedMapObjects.values) {
            mapObject.markInvalid()
        }
        // Keys are snapshotted because removeShape deletes from addedMapObjects.
        val keySet: MutableList<MapShape> = ArrayList(addedMapObjects.keys)
        for ((_, value) in addedMapObjects) {
            value.markInvalid()
        }
        for (mapObject in keySet) {
            removeShape(mapObject)
        }

        // Clear all TileOverlays
        val tileOverlays: MutableList<TileUrlProvider> =
            ArrayList<TileUrlProvider>(delayedTileOverlayMap.keys)
        tileOverlays.addAll(addedTileOverlayMap.keys)
        for (provider in tileOverlays) {
            removeLayer(provider)
        }

        // Cleanup map structures
        addedMarkerMapLocations.clear()
        delayedMarkerMapLocations.clear()
        addedMarkerMapJourneys.clear()
        delayedMarkerMapJourneys.clear()
        delayedMapObjects.clear()
        addedMapObjects.clear()
        delayedTileOverlayMap.clear()
        addedTileOverlayMap.clear()
        // A snapshot again, since removeMapGeometry removes from addedGeometries.
        for (geometry in ArrayList(addedGeometries.keys)) {
            removeMapGeometry(geometry)
        }
        addedGeometries.clear()
        addedMapDataLocations.clear()
        addedMapDataLines.clear()
    }

    /**
     * True once startMapRunner has given the runner a map; false again after onDestroyView.
     */
    override fun isMapLoaded(): Boolean {
        return googleMapRunner.googleMap != null
    }

    /**
     * Pixel coordinates are truncated to whole pixels; returns null without a map.
     */
    override fun fromPixels(x: Float, y: Float): GeoPoint? {
        val googleMap = getGoogleMap() ?: return null
        val projection = googleMap.projection
        val point = Point(x.toInt(), y.toInt())
        val position: LatLng = try {
            projection.delegate.fromScreenLocation(DynamicWrapper(point))
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        return GeoPoint(position.latitude, position.longitude)
    }

    /**
     * Stored at once. On the runner, if no camera move is running or the last one is idle, a
     * centre outside the box triggers an animated zoom with zero padding to the initial box, or to
     * the new maximum box when there is none; then the camera target is limited to the box, and a
     * null box lifts the limit.
     */
    override fun setMaxBoundingBox(boundingBox: GeoRect?) {
        maxBoundingBox = boundingBox
        googleMapRunner.execute { googleMap ->
            val task: CameraMoveTask? = currentMoveTask
            if (task == null || task.isIdle) {
                val center = center
                if (!GeoUtils.isPointInRect(center, maxBoundingBox)) {
                    val rect: GeoRect? = if (initialBoundingBox != null) {
                        initialBoundingBox
                    } else {
                        maxBoundingBox
                    }
                    zoom(ZoomPositionBuilder().setBoundsValue(rect!!.toArray()).setIsAnimated(true).setPadding(0))
                }
            }
            // Lower latitude pairs with left longitude and upper latitude with right longitude.
            var bounds: LatLngBounds? = null
            if (maxBoundingBox != null) {
                bounds = LatLngBounds(
                        LatLng(maxBoundingBox!!.lowerLatitude, maxBoundingBox!!.leftLongitude),
                        LatLng(maxBoundingBox!!.upperLatitude, maxBoundingBox!!.rightLongitude))
            }
            try {
                googleMap.delegate.setLatLngBoundsForCameraTarget(bounds)
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
        }
    }

    override fun setInitialBoundingBox(initialBoundingBox: GeoRect?) {
        this.initialBoundingBox = initialBoundingBox
    }

    /**
     * Goes through the same single-task camera path as every other move.
     */
    override fun zoom(builder: ZoomPositionBuilder?) {
        moveCamera(ZoomPositionMoveEvent(builder))
    }

    private fun moveCamera(vf: ZoomPositionCameraEvent) {
        moveCamera(vf, null)
    }

    /**
     * Ignored while the user is touching the map. A running task is canceled and its event kept as
     * pending, which stays pending if there is no map; its callback is chained before the new one,
     * so callers waiting on the old move are still called back.
     */
    private fun moveCamera(vf: ZoomPositionCameraEvent, finishCallback: Runnable?) {
        if (isCurrentlyTouched) {
            return
        }
        var newFinishCallback = finishCallback
        val task = currentMoveTask
        if (task != null) {
            task.cancel()
            pendingCameraEvent = task.cameraEvent
            val oldCallback: MapRunnable = task.callback
            val suppliedCallback = newFinishCallback
            // Example: task A with callback a, replaced by a request with callback b, gives a
            // finish callback that runs a and then b.
            newFinishCallback = Runnable {
                oldCallback.run()
                suppliedCallback?.run()
            }
            currentMoveTask = null
        }
        val googleMapWrapper = getGoogleMap()
        if (googleMapWrapper == null) {
            pendingCameraEvent = vf
            return
        }
        val newTask = CameraMoveTask(googleMapWrapper, vf, newFinishCallback)
        currentMoveTask = newTask
        zoomHandler.post(newTask)
    }

    /**
     * A value of zero or less falls back to the map's own maximum. If the current zoom already
     * exceeds the limit, a camera change is reported with the limit as zoom and as not
     * user-driven.
     */
    override fun setMaxZoomLevel(maxZoomLevel: Float) {
        googleMapRunner.execute { googleMap ->
            var maxZ = maxZoomLevel
            maxZ = if (maxZ > 0.0f) {
                maxZ
            } else {
                try {
                    googleMap.delegate.getMaxZoomLevel()
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
            try {
                googleMap.delegate.setMaxZoomPreference(maxZ)
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
            if (googleMap.cameraPosition.zoom > maxZ) {
                notifyZoomLevelChange(maxZ, false)
            }
        }
    }

    /**
     * A value of zero or less falls back to the map's own minimum before it is set as the
     * preference.
     */
    override fun setMinZoomLevel(minZoomLevel: Float) {
        googleMapRunner.execute { googleMap ->
            var minZ = minZoomLevel
            minZ = if (minZ > 0.0f) {
                minZ
            } else {
                try {
                    googleMap.delegate.getMinZoomLevel()
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
            try {
                googleMap.delegate.setMinZoomPreference(minZ)
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
            if (googleMap.cameraPosition.zoom < minZoomLevel) {
                notifyZoomLevelChange(minZoomLevel, false)
            }
        }
    }

    /**
     * Stored for setUpMap and isRotationEnabled; applied at once only when the map exists.
     */
    override fun setRotationEnabled(enabled: Boolean) {
        isRotationGestureEnabled = enabled
        val googleMap = getGoogleMap() ?: return
        val uiSettings = googleMap.uiSettings
        try {
            uiSettings.delegate.setRotateGesturesEnabled(isRotationGestureEnabled)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
    }

    /**
     * Stored for setUpMap and isTiltEnabled; applied at once only when the map exists.
     */
    override fun setTiltEnabled(enabled: Boolean) {
        isTiltGestureEnabled = enabled
        val googleMap = getGoogleMap() ?: return
        val uiSettings = googleMap.uiSettings
        try {
            uiSettings.delegate.setTiltGesturesEnabled(isTiltGestureEnabled)
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
    }

    /**
     * When the caller passes a Point it is filled and returned; otherwise the projection's own
     * Point is returned. Null without a map.
     */
    override fun toPixels(gc: GeoPoint, point: Point?): Point? {
        val googleMap = getGoogleMap() ?: return null
        val projection = googleMap.projection
        val latLng = LatLng(gc.latitude, gc.longitude)
        val result = try {
            DynamicWrapper.unwrap(projection.delegate.toScreenLocation(latLng)) as Point
        } catch (e: RemoteException) {
            throw MapRuntimeException(e)
        }
        return if (point != null) {
            point.set(result.x, result.y)
            point
        } else {
            result
        }
    }

    override fun isRotationEnabled(): Boolean {
        return isRotationGestureEnabled
    }

    override fun isTiltEnabled(): Boolean {
        return isTiltGestureEnabled
    }

    /**
     * An icon ID of 0 gives the default overlay; any other ID gives a BearingOverlay with the
     * tint. The old helper is removed from the lifecycle and disabled first, so only one helper
     * observes the lifecycle and shows a location.
     */
    private fun setAlternateMyLocationIcon(alternateIcon: Int, tint: Int) {
        val icon = if (alternateIcon != 0) {
            DrawableResolver.getDrawable(requireContext(), alternateIcon)
        } else {
            null
        }
        lifecycle.removeObserver(myLocationHelper)
        myLocationHelper.disable()
        myLocationHelper = if (icon != null) {
            BearingOverlay(GraphicUtils.toBitmap(icon), tint)
        } else LocationOverlayBase()
        val helper = myLocationHelper
        val context = requireContext()
        helper.googleMap = map
        helper.context = context
        if (helper.bearingListener == null) {
            val listener = helper.BearingListener(context)
            helper.bearingListener = listener
            listener.interval = LocationOverlayBase.BEARING_INTERVAL
            val interval = listener.interval
            if (helper.isBearingActive) {
                BearingProvider.getInstance(listener.context).registerListener(listener, null, interval)
            }
        }
        helper.enable()
        lifecycle.addObserver(helper)
    }

    companion object {
        /**
         * Gap that keeps a line's outline just below its foreground.
         */
        private const val Z_INDEX_EPSILON = 0.001f
        private const val DEFAULT_SIZE_LINE_ICONS = 1000
        private const val DEFAULT_SIZE_GEOMETRIES = 500
        /**
         * Bundle keys written by configure and read in onCreate.
         */
        private const val ARGUMENTS_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED"
        private const val ARGUMENTS_ROTATION_ENABLED =
            "de.talnolor.android.arguments.ROTATION_ENABLED"

        // Entry points used by the map listener classes

        @JvmStatic
        fun locationIdOf(component: GoogleMapComponent, location: Location): String {
            return component.buildLocationID(location)
        }

        /**
         * notifyCameraChangeOf and dispatchCameraChange do the same thing: report the camera
         * change and clear the touch flag.
         */
        @JvmStatic
        fun notifyCameraChangeOf(component: GoogleMapComponent) {
            component.notifyCameraChange()
        }

        @JvmStatic
        fun dispatchCameraChange(component: GoogleMapComponent) {
            component.notifyCameraChange()
        }

        /**
         * All three click entry points end in handleGeoFeatureClick.
         */
        @JvmStatic
        fun onFeatureClicked(component: GoogleMapComponent, feature: MapFeature) {
            component.handleGeoFeatureClick(feature)
        }

        @JvmStatic
        fun onPolygonClicked(component: GoogleMapComponent, polygon: PolygonHandle) {
            component.handleGeoFeatureClick(polygon)
        }

        @JvmStatic
        fun onPolylineClicked(component: GoogleMapComponent, polyline: PolylineHandle) {
            component.handleGeoFeatureClick(polyline)
        }

        /**
         * Gives the runner its map and marks it started, which is what isMapLoaded checks.
         */
        @JvmStatic
        fun onMapLoaded(component: GoogleMapComponent, googleMap: GoogleMapWrapper) {
            component.startMapRunner(googleMap)
        }

        /**
         * Runs the runnable directly; the map argument is not used.
         */
        @JvmStatic
        fun runWhenLoaded(runnable: Runnable, googleMap: GoogleMapWrapper) {
            runnable.run()
        }

        /**
         * Defers to clearTileCacheWhenLoaded, which needs setUpMap to have run.
         */
        @JvmStatic
        fun clearTileCache(component: GoogleMapComponent, handle: MapTileOverlayHandle, googleMap: GoogleMapWrapper) {
            component.clearTileCacheWhenLoaded(handle, googleMap)
        }

        @JvmStatic
        fun onCameraMoveStarted(component: GoogleMapComponent, reason: Int) {
            component.handleCameraMoveStarted(reason)
        }

        /**
         * Removes the overlay through its handle; the map argument is not used.
         */
        @JvmStatic
        fun removeTileOverlay(handle: MapTileOverlayHandle, googleMap: GoogleMapWrapper) {
            try {
                handle.delegate.remove()
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
        }

        /**
         * Null before onAttach.
         */
        @JvmStatic
        fun getLocationPermissionChecker(component: GoogleMapComponent): LocationPermissionChecker? {
            return component.locationPermissionChecker
        }

        /**
         * Null before onAttach.
         */
        @JvmStatic
        fun getLocationService(component: GoogleMapComponent): LocationService? {
            return component.locationService
        }
    }

    /**
     * Each instance is registered with the leak counter when it is constructed.
     */
    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /**
     * Carries the provider together with its tile width and height.
     */
    class TileProviderAdapter(width: Int, height: Int, val provider: TileUrlProvider) :
            TileSize(width, height)

    /**
     * Reports to the view model only with a map, when no move is running or the last one is idle,
     * and when the target is not within 5 degrees of 0,0 in both latitude and longitude: (3, 4) is
     * dropped, (3, 10) is reported. A negative candZoom means the current camera zoom.
     */
    private fun notifyZoomLevelChange(candZoom: Float, suppliedByUser: Boolean) {
        val googleMapWrapper = map
        if (googleMapWrapper == null) {
            return
        }

        if (currentMoveTask != null && !currentMoveTask!!.isIdle) {
            return
        }
        val cameraPosition = googleMapWrapper.cameraPosition

        // camera positions close to 0,0 are not reported
        val lt = cameraPosition.target
        if (Math.abs(lt.latitude) < 5 && Math.abs(lt.longitude) < 5) {
            return
        }
        var zoom = candZoom
        if (zoom < 0) {
            zoom = cameraPosition.zoom
        }
        val vf = CameraChangeEvent(
                GeoPoint(lt.latitude, lt.longitude),
                ZoomPositionBuilder()
                        .setZoomValue(zoom)
                        .setBearingValue(cameraPosition.bearing)
                        .setTiltValue(cameraPosition.tilt)
                        .setBoundsValue(bounds)
                        .setUserInteractionValue(suppliedByUser)
        )
        viewModel.onCameraChange(vf)
    }

    /**
     * Reports with zoom -1 (the current zoom) and the touch flag as the user-interaction value,
     * then clears the flag so moveCamera accepts requests again.
     */
    private fun notifyCameraChange() {
        notifyZoomLevelChange(-1f, isCurrentlyTouched)
        isCurrentlyTouched = false
    }

    /**
     * Two corners built from the visible region's latLngBounds, f first and then b; null without a
     * map.
     */
    private val bounds: Array<GeoPoint>?
        get() {
            val googleMap = getGoogleMap() ?: return null
            val projection = googleMap.projection
            val visibleRegion = try {
                projection.delegate.getVisibleRegion()
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
            val latLngBounds = visibleRegion.latLngBounds
            return arrayOf(
                    GeoPoint(
                            latLngBounds.f.latitude,
                            latLngBounds.f.longitude
                    ),
                    GeoPoint(
                            latLngBounds.b.latitude,
                            latLngBounds.b.longitude
                    )
            )
        }

    /**
     * Acts only for reason code 1 with blocking on: cancels the running move, drops any pending
     * event and sets the touch flag, so moveCamera ignores requests until notifyCameraChange
     * clears it.
     */
    private fun handleCameraMoveStarted(reason: Int) {
        if (reason == 1 && blockingCameraInteraction) {
            val task = currentMoveTask
            if (task != null) {
                task.cancel()
            }
            pendingCameraEvent = null
            isCurrentlyTouched = true
        }
    }

    /**
     * The runner's map and STARTED state are what isMapLoaded and queued actions rely on.
     */
    private fun startMapRunner(googleMap: GoogleMapWrapper) {
        val runner = googleMapRunner
        runner.googleMap = googleMap
        runner.lifecycleRegistry.setState(ComponentLifecycle.State.STARTED)
    }

    /**
     * Needs the load state from setUpMap; the !! throws without it. Under that state's lock the
     * tile cache is cleared at once if the map has loaded; otherwise a weak reference is queued,
     * so a handle dropped before loading can still be collected.
     */
    private fun clearTileCacheWhenLoaded(handle: MapTileOverlayHandle, googleMap: GoogleMapWrapper) {
        val listener = mapLoadedClearCacheListener!!
        synchronized(listener) {
            if (listener.loaded) {
                try {
                    handle.delegate.clearTileCache()
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            } else {
                listener.pendingTileOverlays.add(WeakReference(handle))
            }
        }
    }

    /**
     * Same monitor as the synchronized getGoogleMap.
     */
    private fun setGoogleMap(map: GoogleMapWrapper?) {
        synchronized(this) {
            this.map = map
        }
    }
}

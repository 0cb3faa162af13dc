/*
 * Implements MapComponent in memory. Each call records its argument in a public field or list so
 * it can be read back, and camera changes apply instantly. All markers live in one map keyed by a
 * Location or a NearbyJourneyParams, so adding the same key again replaces the earlier marker.
 * addMapData and removeMapData add or drop a data set's markers and shapes together with the set
 * itself. toPixels and fromPixels both go through the projection object, which reads the current
 * cameraCenter and uses the integer part of the zoom.
 */
package de.talnolor.maps.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapShape
import de.talnolor.maps.MapType
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import talnolor.GeoPoint
import talnolor.Location
import talnolor.MapProjection
import talnolor.MatchingJourney
import talnolor.ProductMask
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * Plain stand-in of the map renderer (the Google Maps component is not rebuilt): it keeps the
 * markers, shapes, layers and camera it is given in memory, projects with Web Mercator on a
 * 256 pixel tile, and draws nothing. Its map fragment is an empty view.
 */
class PlainMapComponent(context: Context, configuration: MapConfiguration? = null) : MapComponent {
    /**
     * Keeps insertion order. Equality of the key types decides whether an add replaces an existing
     * marker.
     */
    val markers = LinkedHashMap<Any, PlainMarker>()
    val shapes = ArrayList<MapShape>()
    val geometries = ArrayList<MapGeometry>()
    val mapData = ArrayList<MapData>()
    val layers = ArrayList<TileUrlProvider>()
    /**
     * The shown fields hold the last value passed to the matching setter, for callers to read
     * back.
     */
    var shownTileOverlays: List<TileUrlProvider> = emptyList()
    var shownLocations: List<Location> = emptyList()
    var shownCurrentLocation: GeoPoint? = null
    var highlighted: MapGeometry? = null
    var shownMapType = MapType.NORMAL
    var shownProducts: ProductMask? = null
    var shownTraffic = false
    var shownMyLocation = false
    /**
     * Camera centre: setInitialBoundingBox, resetViewport and zoom move it, and the projection
     * measures pixels from it.
     */
    var cameraCenter = GeoPoint(0, 0)
    /**
     * Clamped to minZoom..maxZoom only when set through zoom(). The projection uses the integer
     * part, so 12.7 projects as 12.
     */
    var zoom = 12f
    var bearing = 0f
    var padding = Rect()
    private var mode: MapMode? = null
    private var maxBoundingBox: GeoRect? = null
    /**
     * Both default to off when there is no configuration; configure overwrites them later.
     */
    private var rotationEnabled = configuration?.isRotationEnabled ?: false
    private var tiltEnabled = configuration?.isTiltEnabled ?: false
    private var blocking = false
    private var minZoom = 0f
    /**
     * Upper bound of the zoom clamp. setMaxZoomLevel changes it but does not re-clamp the current
     * zoom.
     */
    private var maxZoom = 21f
    private val fragment = PlainMapFragment()

    override fun addLayer(layer: TileUrlProvider) { layers.add(layer) }
    override fun updateLayer(layer: TileUrlProvider) {}
    override fun removeLayer(layer: TileUrlProvider) { layers.remove(layer) }
    override fun addMapData(data: MapData) {
        mapData.add(data)
        // Each location goes through addMarker, so a location that is already present gets a new
        // marker in place of its old one.
        data.locations.forEach { addMarker(it) }
        shapes.addAll(data.mapShapes)
    }
    override fun removeMapData(data: MapData) {
        mapData.remove(data)
        // Markers are removed by their Location key, which also drops a marker added for the same
        // location by another call.
        data.locations.forEach { removeMarker(it.location) }
        // Passing a set removes every equal shape, not just one occurrence.
        shapes.removeAll(data.mapShapes.toSet())
    }
    override fun hasMapData(data: MapData) = data in mapData
    override fun clear() {
        // Layers, tile overlays, shownLocations and the camera survive clear.
        markers.clear(); shapes.clear(); geometries.clear(); mapData.clear()
    }
    override fun configure(configuration: MapConfiguration) {
        rotationEnabled = configuration.isRotationEnabled
        tiltEnabled = configuration.isTiltEnabled
    }
    /**
     * Projects at the integer part of the zoom; see the projection below.
     */
    override fun fromPixels(x: Float, y: Float): GeoPoint = projection.fromPixels(x, y, zoom.toInt())
    override fun getMaxBoundingBox() = maxBoundingBox
    override fun getMapFragment(): Fragment = fragment
    override fun getMapMode() = mode
    override fun addMarker(params: LocationParams): MapMarker =
        PlainMarker(params.location.geoPoint ?: GeoPoint(0, 0), params.location.name, params).also { markers[params.location] = it }
    override fun addMarker(params: NearbyJourneyParams): MapMarker =
        PlainMarker(GeoPoint(0, 0), null, journeyParams = params).also { markers[params] = it }
    override fun addMapGeometry(mapGeometry: MapGeometry) { geometries.add(mapGeometry) }
    override fun setRotationEnabled(rotationEnabled: Boolean) { this.rotationEnabled = rotationEnabled }
    override fun isRotationEnabled() = rotationEnabled
    override fun setTiltEnabled(tiltEnabled: Boolean) { this.tiltEnabled = tiltEnabled }
    override fun isTiltEnabled() = tiltEnabled
    override fun removeMarker(location: Location) { markers.remove(location) }
    /**
     * Matches on the journey inside each NearbyJourneyParams key. Location keys never match,
     * because as? yields null and null never equals the non-null journey.
     */
    override fun removeMarker(matchingJourney: MatchingJourney) { markers.keys.removeAll { (it as? NearbyJourneyParams)?.journey == matchingJourney } }
    override fun addShape(mapShape: MapShape) { shapes.add(mapShape) }
    override fun removeShape(mapShape: MapShape) { shapes.remove(mapShape) }
    override fun removeMapGeometry(mapGeometry: MapGeometry) { geometries.remove(mapGeometry) }
    override fun setMapMode(mode: MapMode) { this.mode = mode }
    /**
     * Only the box's centre is used; the zoom stays as it was.
     */
    override fun setInitialBoundingBox(geoRect: GeoRect) { cameraCenter = geoRect.center }
    override fun setMaxBoundingBox(geoRect: GeoRect) { maxBoundingBox = geoRect }
    override fun setMyLocationEnabled(enabled: Boolean) { shownMyLocation = enabled }
    override fun setIndoorEnabled(enabled: Boolean) {}
    /**
     * The new limit applies from the next zoom() call.
     */
    override fun setMaxZoomLevel(zoom: Float) { maxZoom = zoom }
    override fun setMinZoomLevel(zoom: Float) { minZoom = zoom }

    /** Moves the camera at once to the builder's centre, zoom and bearing. */
    override fun zoom(operationBuilder: ZoomPositionBuilder) {
        operationBuilder.center?.let { cameraCenter = it }
        // Example: with the default limits 0 and 21, a requested zoom of 25 becomes 21 and -2
        // becomes 0. Builder fields left unset keep their current value.
        operationBuilder.zoom?.let { zoom = it.coerceIn(minZoom, maxZoom) }
        operationBuilder.bearing?.let { bearing = it }
    }
    override fun getZoomLevel() = zoom
    override fun getCenter() = cameraCenter
    override fun toPixels(geoPoint: GeoPoint, dest: Point?): Point = projection.toPixels(geoPoint, dest, zoom.toInt())
    override fun setBlockingCameraInteraction(blocked: Boolean) { blocking = blocked }
    override fun isBlockingCameraInteraction() = blocking
    override fun getAddedLocations(): List<Location> = shownLocations
    /**
     * The map counts as loaded from the start, so the runnable runs at once on the calling thread.
     */
    override fun runWhenMapIsLoaded(runnable: Runnable) = runnable.run()
    override fun isMapLoaded() = true
    override fun getProjection(): MapProjection = projection
    override fun hasJourneyMarker(marker: MapMarker) = false
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { padding = Rect(left, top, right, bottom) }
    override fun setBearingUpdateMode(mode: BearingUpdateMode) {}
    /**
     * With no max bounding box, the camera stays where it is.
     */
    override fun resetViewport() { maxBoundingBox?.let { cameraCenter = it.center } }
    override fun setTileOverlays(overlays: List<TileUrlProvider>) { shownTileOverlays = overlays }
    override fun highlight(geometry: MapGeometry?) { highlighted = geometry }
    override fun setMapType(mapType: MapType) { shownMapType = mapType }
    override fun setVisibleProducts(products: ProductMask) { shownProducts = products }
    override fun setCurrentLocation(point: GeoPoint?) { shownCurrentLocation = point }

    /** The added locations are shown as markers, replacing the ones added before through this call. */
    override fun setLocations(locations: List<Location>) {
        // First drops the markers from the previous setLocations call. A location also added
        // through addMarker loses that marker too, since both share the Location key.
        shownLocations.forEach { markers.remove(it) }
        shownLocations = locations
        // These markers carry no LocationParams.
        locations.forEach { markers[it] = PlainMarker(it.geoPoint ?: GeoPoint(0, 0), it.name) }
    }
    override fun setTrafficEnabled(enabled: Boolean) { shownTraffic = enabled }

    /** Web Mercator on a 256 pixel tile, with the camera centre in the middle of a 1080 x 1920 viewport. */
    private val projection = object : MapProjection {
        // Fixed size: every pixel result assumes this area, whose centre is 540, 960.
        private val viewport = Rect(0, 0, 1080, 1920)
        // World width in pixels: 256 at zoom 0, doubling with each level, so 1,048,576 at zoom 12.
        private fun scale(zoom: Int) = 256.0 * 2.0.pow(zoom)
        // Longitude -180 maps to 0 and +180 to the full world width. Example: longitude 0 at zoom
        // 0 gives 128.
        private fun worldX(p: GeoPoint, zoom: Int) = (p.longitude + 180) / 360 * scale(zoom)
        // Mercator y: latitude 0 gives half the world height (128 at zoom 0). Northern latitudes
        // give smaller y, so north is up, and near ±90 the tangent grows without bound.
        private fun worldY(p: GeoPoint, zoom: Int) =
            (1 - ln(tan(PI / 4 + Math.toRadians(p.latitude) / 2)) / PI) / 2 * scale(zoom)

        override fun getViewport() = viewport
        override fun toPixels(geoPoint: GeoPoint, point: Point?, zoom: Int): Point {
            // Offsets from the camera centre, then shifts into the middle of the viewport, so the
            // camera centre itself lands at 540, 960. toInt truncates any fractions.
            val x = worldX(geoPoint, zoom) - worldX(cameraCenter, zoom) + viewport.centerX()
            val y = worldY(geoPoint, zoom) - worldY(cameraCenter, zoom) + viewport.centerY()
            // A Point that is passed in is filled and returned; otherwise a new one is made.
            return (point ?: Point()).apply { set(x.toInt(), y.toInt()) }
        }
        override fun fromPixels(x: Float, y: Float, zoom: Int): GeoPoint {
            // Inverse of toPixels: undoes the viewport shift and adds the camera's world position.
            val wx = x - viewport.centerX() + worldX(cameraCenter, zoom)
            val wy = y - viewport.centerY() + worldY(cameraCenter, zoom)
            val lon = wx / scale(zoom) * 360 - 180
            // Inverse Mercator. Example: wy equal to half the scale gives exp(0) = 1 and atan(1) =
            // PI/4, so the latitude is 0.
            val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * wy / scale(zoom)))) - PI / 2)
            return GeoPoint(lat, lon)
        }
        override fun getZoomForSpan(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double,
                                    paddingX: Double, paddingY: Double): Double {
            // The span is floored at 1e-6 degrees so that a single point does not divide by zero.
            val span = maxOf(maxLongitude - minLongitude, 1e-6)
            // Solves width * 360 / (256 * 2^z) = span for z. Example: a 1080 pixel width, no
            // padding and a 360 degree span give log2(1080 / 256), about 2.08.
            return ln((viewport.width() - 2 * paddingX) * 360 / (256 * span)) / ln(2.0)
        }
        // Reads the component's current zoom, truncated, not the zoom passed to the other methods.
        override fun getZoomLevel() = zoom.toInt()
    }

    /** A marker kept in memory. */
    class PlainMarker(private var position: GeoPoint, private var title: String?,
                      private val locationParams: LocationParams? = null,
                      private val journeyParams: NearbyJourneyParams? = null) : MapMarker {
        private var zIndex = 0f
        private var visible = true
        private var rotation = 0f
        private var alpha = 1f
        private var flat = false
        private var draggable = false
        /**
         * Changes by one with each call and has no lower bound.
         */
        private var hits = 0
        private var inMapData = false
        private var selected = false
        /**
         * Holds either a resource id or a Bitmap, whichever setIcon received last.
         */
        var icon: Any? = null
        private var infoBelowDrawer: LiveMapMarkerInfoBelowDrawer? = null
        override fun getZIndex() = zIndex
        override fun setZIndex(zIndex: Float) { this.zIndex = zIndex }
        override fun isVisible() = visible
        override fun setVisible(visible: Boolean) { this.visible = visible }
        override fun setPosition(geoPoint: GeoPoint) { position = geoPoint }
        override fun getPosition() = position
        /**
         * Only hides the marker; it stays in the component's markers map.
         */
        override fun remove() { visible = false }
        override fun setAnchor(anchorX: Float, anchorY: Float) {}
        override fun setRotation(rotation: Float) { this.rotation = rotation }
        override fun getRotation() = rotation
        override fun setTitle(title: String?) { this.title = title }
        override fun getTitle() = title
        override fun setAlpha(alpha: Float) { this.alpha = alpha }
        override fun getAlpha() = alpha
        override fun setIcon(resourceId: Int) { icon = resourceId }
        override fun setIcon(bitmap: Bitmap) { icon = bitmap }
        override fun setArrow(resourceId: Bitmap) {}
        override fun setFlat(flat: Boolean) { this.flat = flat }
        override fun isFlat() = flat
        override fun setDraggable(draggable: Boolean) { this.draggable = draggable }
        override fun isDraggable() = draggable
        override fun addHitCount() { hits++ }
        override fun removeHitCount() { hits-- }
        override fun getHitCount() = hits
        override fun getJourneyParams() = journeyParams
        override fun getLocationParams() = locationParams
        override fun setAdditionalInfosBelowVisible(infos: Int, context: Context) {}
        override fun setInMapData(value: Boolean) { inMapData = value }
        override fun isInMapData() = inMapData
        override fun setSelected(selected: Boolean, context: Context) { this.selected = selected }
        override fun isSelected() = selected
        override fun setInfoBelowDrawer(infoBelowDrawer: LiveMapMarkerInfoBelowDrawer?) { this.infoBelowDrawer = infoBelowDrawer }
        override fun getInfoBelowDrawer() = infoBelowDrawer
    }

    /** The map's place in the screen: an empty view. */
    class PlainMapFragment : Fragment() {
        /**
         * Each time the view is created, returns a new FrameLayout with nothing in it.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }
}

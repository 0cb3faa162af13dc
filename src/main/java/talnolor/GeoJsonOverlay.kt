package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import android.view.MotionEvent
import de.talnolor.data.MapGeometry
import de.talnolor.haconmap.view.MapView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationResourceProvider
import kotlinx.serialization.SerializationException

class GeoJsonOverlay(private val geometry: MapGeometry) : BadgeState() {
    class PathBuckets {
        val strokeOnlyPaths = ArrayList<Path>()

        /**
         * Paths for areas ([Polygon], [MultiPolygon]), which may be filled.
         */
        val fillablePaths = ArrayList<Path>()
        val icons = ArrayList<MapIcon>()
    }

    /**
     * Parsed once at construction; invalid input leaves an empty collection, so nothing is drawn.
     */
    private val geoJson: GeoJsonObject

    /**
     * Fill paint, initialized from [MapGeometry.fillColor] and [MapGeometry.fillOpacity].
     */
    private val fillPaint: Paint

    /**
     * Stroke paint, initialized from [MapGeometry.strokeColor], [MapGeometry.strokeOpacity] and [MapGeometry.strokeWidth].
     */
    private val strokePaint: Paint

    /**
     * Paths from last [draw], updated after each drawing frame.
     * Used on [onTouchEvent].
     */
    private var lastPaths: PathBuckets? = null

    /**
     * Scratch point, used to reduce object creation on [MapView.Projection.toPoint].
     */
    private val scratchPoint = Point()

    init {
        geoJson = try {
            defaultLocationSerializer.decodeFromString(GeoJsonObject.serializer(), geometry.geoJson.toString())
        } catch (e: SerializationException) {
            Log.e("GeoJson","invalid geojson", e)

            // Falls back to an empty collection so that a malformed geometry draws nothing instead
            // of failing construction.
            FeatureCollection()
        }

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            val dColor = geometry.fillColor
            // Without a fill color the fill stays transparent, and draw then skips filling
            // entirely.
            var color = Color.TRANSPARENT
            if (dColor != null) {
                color = dColor.toInt()
                // Opacity is applied only when a color is set, so an opacity alone has no effect.
                geometry.fillOpacity?.let { color = GraphicUtils.rgbSetAlpha(color, it.toDouble()) }
            }
            this.color = color
        }

        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            // Falls back to a 10 pixel width when none is given.
            strokeWidth = geometry.strokeWidth?.toFloat() ?: 10f
            val dColor = geometry.strokeColor
            // Outlines default to black, so geometry is always visible even without a stroke
            // color.
            var color = Color.BLACK
            if (dColor != null) {
                color = dColor.toInt()
                geometry.strokeOpacity?.let { color = GraphicUtils.rgbSetAlpha(color, it.toDouble()) }
            }
            this.color = color
        }

    }

    override fun draw(canvas: Canvas, mapView: MapView) {
        val projection = mapView.projection

        // Paths are rebuilt each frame from the current projection, since screen positions change
        // with pan and zoom.
        val pathBuckets = PathBuckets()
        val context = mapView.context
        when (geoJson) {
            is Feature -> {
                projection!!
                geoJson.geometry?.let { addGeometry(context, pathBuckets, it, projection) }
            }
            is FeatureCollection -> geoJson.features.forEach {
                projection!!
                it.geometry?.let { geometry ->
                    addGeometry(context, pathBuckets, geometry, projection)
                }
            }
            is GeometryBase -> addGeometry(context, pathBuckets, geoJson, projection!!)
        }

        // Fill with fillPaint, if not transparent
        fillPaint.apply {
            // Comparison against TRANSPARENT only skips a fully transparent fill; a color with
            // zero alpha but nonzero RGB is still drawn.
            if (color != Color.TRANSPARENT) {
                pathBuckets.fillablePaths.forEach {
                    canvas.drawPath(it, this)
                }
            }
        }

        // Draw all outlines
        pathBuckets.fillablePaths.forEach {
            canvas.drawPath(it, strokePaint)
        }
        pathBuckets.strokeOnlyPaths.forEach {
            canvas.drawPath(it, strokePaint)
        }

        // Icons are drawn last, above all lines and areas.
        pathBuckets.icons.forEach {
            it.draw(canvas, mapView)
        }

        // Stored for hit-testing; touches before the first draw are ignored.
        lastPaths = pathBuckets
    }

    override fun onTouchEvent(event: MotionEvent?, view: MapView?): Boolean {
        val paths = lastPaths ?: return false
        event ?: return false

        // Icons are hit-tested first
        if (paths.icons.any { it.onTouch(event, view) }) {
            return true
        }

        // For other geometries, hit-test on the regions of the paths
        val reg = Region()
        val pathRect = RectF() // pre-allocate
        // Returns true for the first path whose region contains the touch point; stroke-only paths
        // are tested by their enclosed region, not the line width.
        return (paths.fillablePaths + paths.strokeOnlyPaths).any {
            // Compute bounds for region
            it.computeBounds(pathRect, true)
            val bounds = Rect()
            pathRect.roundOut(bounds)
            // The clip region is the rounded-out bounds, so the path region is not cut off at
            // fractional edges.
            reg.setPath(it, Region(bounds))
            // Now perform hit-test
            reg.contains(event.x.toInt(), event.y.toInt())
        }

    }

    /**
     * Adds the [points] as connected lines to [path], starting with a move to the first point.
     * Does NOT call [Path.close].
     */
    private fun addRing(projection: MapView.Projection, path: Path, points: List<GeoPoint>) {
        // Does NOT call path.close
        val firstPoint = projection.toPoint(points[0], scratchPoint)
        path.moveTo(firstPoint.x.toFloat(), firstPoint.y.toFloat())
        points.drop(1).forEach { geoPoint ->
            val toPoint = projection.toPoint(geoPoint, scratchPoint)
            path.lineTo(toPoint.x.toFloat(), toPoint.y.toFloat())
        }
    }


    private fun addGeometry(context: Context, buckets: PathBuckets, geom: GeometryBase, projection: MapView.Projection): Unit {
        when (geom) {
            is GeometryCollection -> geom.geometries.forEach {
                addGeometry(context, buckets, it, projection)
            }
            is LineString -> {
                // A single point spans no line, so lines with fewer than two points are skipped.
                if (geom.coordinates.size < 2) return
                val path = Path()
                addRing(projection, path, geom.coordinates)
                buckets.strokeOnlyPaths.add(path)
            }
            is MultiLineString -> {
                // All parts share one path, each starting with its own move so parts are not
                // joined.
                val path = Path()
                geom.coordinates.forEach { ring ->
                    if (ring.size < 2) return@forEach
                    addRing(projection, path, ring)
                }
                buckets.strokeOnlyPaths.add(path)
            }
            is MultiPoint -> {
                // Every point gets its own icon, all sharing the overlay's title and icon.
                buckets.icons.addAll(geom.coordinates.map {
                    MapIcon(context,
                            it,
                            geometry.title,
                            geometry.iconResName?.let {
                                LocationResourceProvider(context, it).mapBitmap
                            }
                    )
                })
            }
            is MultiPolygon -> geom.coordinates.forEach {
                addPolygon(buckets, it, projection)
            }
            is talnolor.Point -> {
                buckets.icons.add(
                    MapIcon(context,
                            geom.coordinates,
                            geometry.title,
                            geometry.iconResName?.let {
                                LocationResourceProvider(context, it).mapBitmap
                            }
                    )
                )
            }
            is Polygon -> {
                addPolygon(buckets, geom.coordinates, projection)
            }
        }
    }


    /**
     * Treats the [points] as a GeoJSON polygon, which may further consist of multiple rings.
     * In particular, this may (or may not) mean that the actual polygon encloses holes,
     * which are addressed by GeoJSON polygons as appropriate coordinate rings.
     *
     * With rings of GeoJSON polygons, we also consider the ring start point to be the
     * end point as well, the ring is therefore "self-closing".
     *
     * The path uses [Path.FillType.EVEN_ODD], so that inner rings are left out when filling.
     */
    private fun addPolygon(buckets: PathBuckets, points: List<List<GeoPoint>>, projection: MapView.Projection) {
        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        points.forEach {
            // A closed GeoJSON ring repeats its first point, so four points make the smallest
            // triangle.
            if (it.size < 4) return@forEach // no area spanned by rings of less than 4 points
            addRing(projection, path, it)
            path.close()
        }
        buckets.fillablePaths.add(path)
    }
}

/*
 * Draws the user's position on the map canvas: a translucent, filled and outlined accuracy circle
 * sized from the fix accuracy, then a solid dot, and, when a positive bearing is known, a wedge
 * pointing along it. One Paint is reused for every shape, so each step sets the alpha and style it
 * needs before drawing.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location

import de.talnolor.haconmap.view.MapView

import kotlin.math.cos
import kotlin.math.sin

/**
 * A [LocationOverlay] to draw circles on the [MapView] where the user location is.
 *
 * @param ctx the Context to be used
 * @param mapView the MapView to draw on
 */
class LocationMarker(ctx: Context, mapView: MapView) : LocationOverlay(ctx, mapView) {

    /**
     * Pixels per density-independent unit; every marker size below is multiplied by it, so density
     * 2 makes the dot radius 16 px.
     */
    private val density = ctx.resources.displayMetrics.density

    private val paint = Paint()
    private val arcBounds = RectF()
    private val bearingPoint = PointF()

    private var screenPoint = Point()

    override fun drawLocation(canvas: Canvas, mapView: MapView, lastFix: Location, myLocation: GeoPoint) {
        // A fix with a positive bearing is used; otherwise the overlay's own bearing property is
        // used.
        val bearing = if (lastFix.bearing > 0) lastFix.bearing else this.bearing
        val bearingAngle = bearing * Math.PI / 180f

        val locationRadius = mapView.projection.metersToPixels(lastFix.accuracy)

        screenPoint = mapView.projection.toPixels(myLocation, screenPoint)

        paint.isAntiAlias = true
        paint.color = Color.BLUE

        // draw the accuracy circle only if it is larger than the position dot
        val RADIUS = 8 * density
        if (locationRadius > RADIUS) {
            paint.alpha = 50
            canvas.drawCircle(
                screenPoint.x.toFloat(),
                screenPoint.y.toFloat(),
                locationRadius,
                paint
            )
            paint.alpha = 128
            paint.style = Paint.Style.STROKE
            canvas.drawCircle(
                screenPoint.x.toFloat(),
                screenPoint.y.toFloat(),
                locationRadius,
                paint
            )
            // Restores the fill style so that the dot and the bearing wedge are drawn filled.
            paint.style = Paint.Style.FILL
        }

        // draw position location
        paint.alpha = 255
        canvas.drawCircle(
            screenPoint.x.toFloat(),
            screenPoint.y.toFloat(),
            RADIUS,
            paint
        )

        if (bearing > 0) {
            val ARC_RADIUS = 9 * density
            arcBounds.apply {
                left = screenPoint.x - ARC_RADIUS
                top = screenPoint.y - ARC_RADIUS
                right = screenPoint.x + ARC_RADIUS
                bottom = screenPoint.y + ARC_RADIUS
            }
            val path = Path()
            bearingPoint.x = 0f
            // The tip starts 13 units straight above the centre and is then rotated clockwise by
            // the bearing: for 90 degrees it lands at (13, 0) times density, to the right of the
            // dot.
            bearingPoint.y = -13 * density
            val rotatedX =
                (-bearingPoint.y * sin(bearingAngle)).toFloat()
            bearingPoint.y =
                (bearingPoint.y * cos(bearingAngle)).toFloat()
            bearingPoint.x = rotatedX
            path.moveTo(
                screenPoint.x + bearingPoint.x,
                screenPoint.y + bearingPoint.y
            )
            // Canvas angles start at 3 o'clock and run clockwise, so 247.5 plus half of the
            // 45-degree sweep gives bearing + 270, which centres the arc on the tip's direction.
            // With forceMoveTo false, a line joins the tip to the arc start, and the following
            // lineTo closes a wedge.
            path.arcTo(arcBounds, bearing + 247.5f, 45f, false)
            path.lineTo(
                screenPoint.x + bearingPoint.x,
                screenPoint.y + bearingPoint.y
            )
            canvas.drawPath(path, paint)
        }
    }
}

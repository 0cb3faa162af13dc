package talnolor

import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.ProductResourceProvider

/**
 * Builds the map lines of a route from its polylines.
 */
object MapShapeFactory {

    /**
     * One line per polyline with points, in the product's colours; a dotted or dashed line style
     * gives a dotted or dashed stroke, a secondary route is drawn below the others. Null when there
     * is no such polyline, so the caller draws its own line through the stops.
     */
    fun createShapes(
        polylines: List<GisPoint>,
        lineStyle: LineStyle,
        secondary: Boolean,
        resources: () -> ProductResourceProvider
    ): List<MapShape>? {
        val lines = polylines.filter { it.points.size > 1 }
        if (lines.isEmpty()) {
            return null
        }
        val provider = resources()
        return lines.map { polyline ->
            MapLine(polyline.points, provider.foregroundColor, provider.backgroundColor).apply {
                when (lineStyle) {
                    LineStyle.DOTTED -> style = ShapeStyle.DOTTED_STROKED
                    LineStyle.DASHED, LineStyle.SMALL_DASHED -> style = ShapeStyle.DASHED_STROKED
                    else -> {}
                }
                if (secondary) {
                    zIndex -= 1
                }
            }
        }
    }
}

/*
 * A circle shape given by center point and radius, with the MapShape styling fields.
 */
package de.talnolor.maps

import talnolor.GeoPoint

data class MapCircle(
    val center: GeoPoint,
    val radius: Float,
    override val colorBg: Int,
    override var width: Float,
    override var style: ShapeStyle = ShapeStyle.DASHED_STROKED,
    override var zIndex: Int = 0,
    override var highlight: Boolean = false
) : MapShape {
    /**
     * The foreground colour is always 0 for circles.
     */
    override val colorFg: Int get() = 0
}

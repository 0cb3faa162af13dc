package de.talnolor.maps

/**
 * A shape drawn on the map (a line or a circle) with its colours, stroke and drawing order.
 */
interface MapShape {
    val colorBg: Int
    val colorFg: Int
    var width: Float
    var style: ShapeStyle
    var zIndex: Int
    var highlight: Boolean
}

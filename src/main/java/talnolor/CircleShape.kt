/*
 * Adapts a MapCircle into a MapShapeComponent by copying its geometry and styling once at
 * construction. Invalidation and removal are passed on to a ShapeRenderer built over this shape.
 */
package talnolor

import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.marker.MapShapeComponent

class CircleShape(circle: MapCircle) : MapShapeComponent {
    override val id: String? = null
    val center: GeoPoint
    val radius: Float
    override var color: Int
    override var outlineColor: Int
    override var width: Float
    override var zIndex: Float
    override var outlineZIndex: Float = 0f
    override var hasOutline: Boolean
    override var isVisible: Boolean = true
    override var style: ShapeStyle
    override var outlineWidth: Float = 0f
    override fun markInvalid() = renderer.markInvalid()
    override fun remove() = renderer.markDeleted()

    init {
        this.center = circle.center
        this.radius = circle.radius
        this.color = circle.colorBg
        this.outlineColor = circle.colorFg
        this.width = circle.width
        // The copied z-index is raised by 1005, so a circle at zIndex 0 is drawn at 1005.
        this.zIndex = circle.zIndex + 1005f
        this.hasOutline = circle.highlight
        this.style = circle.style
    }

    /**
     * This is declared after the init block, so the renderer is created only once every copied
     * property is set.
     */
    private val renderer = ShapeRenderer(this)
}

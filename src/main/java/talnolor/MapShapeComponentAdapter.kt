/*
 * Adapts a polyline component to a map shape. build draws it on a GoogleMapWrapper as a main shape
 * and, when the component has an outline, a second outline shape, storing both on the component.
 * Invalidation and removal are forwarded to the component.
 */
package talnolor

import android.content.Context

import de.talnolor.maps.marker.MapShapeComponent

class MapShapeComponentAdapter(
    private val mapObjectComponent: MapPolylineComponent
) : BaseMapShape(mapObjectComponent) {
    /**
     * The map argument must be a GoogleMapWrapper, or the cast throws.
     */
    override fun build(context: Context, map: Any) {
        (map as GoogleMapWrapper).let { googleMapWrapper ->
            mapObjectComponent.let { comp ->
                if (comp.shape == null) {
                    comp.shape = googleMapWrapper.addShape(
                        ShapeOptions().apply {
                            color = comp.getColor()
                            setPoints(comp.points())
                            width = comp.getWidth()
                            zIndex = comp.getZIndex()
                            visible = comp.isVisible()
                            // With no style, the option stays null.
                            style = comp.getStyle()?.let { ShapeStyles.convert(it) }
                        }
                    )
                }
                // The outline shares the points and visibility but uses its own colour, width and
                // z-index, and has no style.
                if (comp.outlineShape == null && comp.hasOutline) {
                    comp.outlineShape = googleMapWrapper.addShape(
                        ShapeOptions().apply {
                            color = comp.getOutlineColor()
                            setPoints(comp.points())
                            width = comp.getOutlineWidth()
                            zIndex = comp.getOutlineZIndex()
                            visible = comp.isVisible()
                        }
                    )
                }
            }
        }
    }

    override fun markInvalid() {
        mapObjectComponent.markInvalid()
    }

    override fun remove() {
        mapObjectComponent.remove()
    }

    override fun getMapObjectComponent(): MapShapeComponent {
        return mapObjectComponent
    }
}

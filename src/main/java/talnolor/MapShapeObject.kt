/*
 * Wraps a MapShape so it can be drawn on a MapView. The native shape is created on the first
 * build, and invalidation and removal are handed back to the component.
 */
package talnolor

import android.content.Context
import android.graphics.Color
import de.talnolor.haconmap.view.MapView

class MapShapeObject(mapObjectComponent: MapShape) :
    MapShapeBase(mapObjectComponent) {

    override val mapObjectComponent: MapShape = mapObjectComponent

    override val badge: BadgeState?
        get() = mapObjectComponent.nativeShape

    /**
     * Does nothing when the component already holds a native shape, so repeated builds never add a
     * second copy to the map; map must be a MapView or the cast throws.
     */
    override fun build(context: Context, map: Any) {
        val mapView = map as MapView

        if (mapObjectComponent.nativeShape == null) {
            mapObjectComponent.nativeShape = if (mapObjectComponent.hasOutline) {
                NativeShape(
                    mapObjectComponent.points,
                    mapObjectComponent.width,
                    mapObjectComponent.color,
                    mapObjectComponent.outlineWidth,
                    mapObjectComponent.outlineColor,
                )
            } else {
                // Without an outline the shape gets zero outline width, so the black colour has no
                // visible effect.
                NativeShape(
                    mapObjectComponent.points,
                    mapObjectComponent.width,
                    mapObjectComponent.color,
                    0f,
                    Color.BLACK,
                )
            }
            mapObjectComponent.nativeShape!!.apply {
                shapeZIndex = mapObjectComponent.zIndex
                applyStyle(mapObjectComponent.style)
            }

            mapView.shapes.add(mapObjectComponent.nativeShape)
        }
    }

    override fun markInvalid() {
        mapObjectComponent.markInvalid()
    }

    override fun remove() {
        mapObjectComponent.remove()
    }
}

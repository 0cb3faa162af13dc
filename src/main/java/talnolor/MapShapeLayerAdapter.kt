/*
 * Adapts a CircleShape map component to the MapObjectAdapter interface. Building adds the
 * component's template to the shape overlay of a MapView. Every other call is delegated to the
 * component.
 */
package talnolor

import android.content.Context

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent

class MapShapeLayerAdapter(mapObjectComponent: CircleShape) : MapObjectAdapter(mapObjectComponent) {

    val component: CircleShape

    init {
        component = mapObjectComponent
    }

    override fun getTemplate(): MessageTemplate {
        return component.template
    }

    override fun build(context: Context, view: Any?) {
        // A view that is null or not a MapView makes this cast throw.
        val map = view as MapView
        val template = component.template
        map.shapeOverlay.add(template)
    }

    /**
     * The CircleShape is returned in its MapShapeComponent role.
     */
    override fun getMapObjectComponent(): MapShapeComponent {
        return component
    }

    override fun markInvalid() {
        component.markInvalid()
    }

    override fun remove() {
        component.remove()
    }
}

/*
 * Abstract map shape wrapper that keeps the component it was built with and returns it as its map
 * object component.
 */
package talnolor

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

 abstract class MapShapeBase(mapObjectComponent: MapShapeComponent) : MapShapeWrapper<MapView>,
     MapObjectWrapper {
     @JvmField
     val component: MapShapeComponent

     init {
         component = mapObjectComponent
     }

    override fun getMapObjectComponent(): MapShapeComponent {
        return component
    }
}

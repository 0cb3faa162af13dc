/*
 * Keeps the shape component passed to the constructor and hands that same instance back whenever
 * the wrapper asks for it.
 */
package talnolor

import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

public abstract class BaseMapShape : MapShapeWrapper<GoogleMapWrapper> {
  @JvmField
  public val component: MapShapeComponent

  public constructor(mapObjectComponent: MapShapeComponent) {
    component = mapObjectComponent
  }

  public override fun getMapObjectComponent(): MapShapeComponent {
    return component
  }
}

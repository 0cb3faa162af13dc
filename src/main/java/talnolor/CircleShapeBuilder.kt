package talnolor

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.marker.MapShapeComponent

class CircleShapeBuilder(mapObjectComponent: CircleComponent) :
    BaseMapShape(mapObjectComponent) {
    private val component: CircleComponent

    /**
     *
     * Constructor of the builder.
     *
     * @param mapObjectComponent the component which is interacted with.
     */
    init {
        this.component = mapObjectComponent
    }

    /**
     * Exposes the same component passed to the constructor, typed as the general shape component.
     */
    override val mapObjectComponent: MapShapeComponent
        get() = component

    /**
     * Builds the circle onto the map.
     * @param context currently unused.
     */
    override fun build(context: Context, map: GoogleMapWrapper) {
        //first set all necessary circle properties
        val circleOptions = CircleOptions()
        circleOptions.strokeColor = component.strokeColor
        circleOptions.fillColor = component.fillColor
        // No shape style leaves the stroke pattern null.
        circleOptions.strokePattern = component.shapeStyle?.let { ShapeStyleConverter.convert(it) }
        circleOptions.strokeWidth = component.strokeWidth
        // The component's center is copied into a new LatLng for the options.
        circleOptions.center = LatLng(
            component.center.latitude,
            component.center.longitude
        )
        // The radius is passed on unchanged.
        circleOptions.radius = component.radius
        //draw circle on the map and save the reference in the respective component
        component.circle = map.addCircle(circleOptions)
    }

    override fun remove() {
        component.remove()
    }

    override fun markInvalid() {
        component.markInvalid()
    }
}

package talnolor

import de.talnolor.maps.LocationParams

/**
 * The location selected on the map, with its marker and how the camera and flyout follow it.
 */
data class LocationSelection(
    val location: Location,
    val params: LocationParams?,
    val retainViewport: Boolean,
    val isStateFlyout: Boolean,
    val zoomLevel: Float,
    val overrideAnimationTime: Boolean,
)

/*
 * Reads a point from the optional positioning source, stores a non-null point as the view model's
 * current selection, then emits the point, or null, to the collector.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning

class CurrentPositionApplier(
    private val collector: FlowCollector<GeoPoint?>,
    private val positioning: GeoPositioning?,
    private val viewModel: LocationDetailsViewModel
) {
    suspend fun apply() {
        var point: GeoPoint? = null
        val geoPositioning = positioning

        if (geoPositioning != null) {
            point = geoPositioning.getPoint()
        }

        if (point != null) {
            viewModel.positionResolver.setCurrentSelection(point)
        }

        collector.emit(point)
    }
}

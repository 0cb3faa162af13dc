/*
 * Keeps the view's border stroke in step with the current ripple theme value. A null value removes
 * any attached stroke. A non-null value builds and attaches a stroke only when none exists yet.
 */
package talnolor

class MapOverlayUpdateBlock(private val mapView: MapOverlayView) : Function0<Unit> {
    override fun invoke() {
        val stroke = with(mapView) { currentValueOf(RippleTheme.currentRippleTheme) }

        if (stroke == null) {
            mapView.borderStroke?.let { mapView.removeBorderStroke(it) }
        } else if (mapView.borderStroke == null) {
            val brush = StrokeBrushProvider(mapView)
            val shape = StrokeShapeProvider(mapView)

            mapView.borderStroke = mapView.strokeWidth.let {
                BorderStrokeFactory.create(
                    mapView.width,
                    mapView.height,
                    it,
                    brush,
                    shape
                )
            }.also {
                mapView.addBorderStroke(it)
            }
        }
    }
}

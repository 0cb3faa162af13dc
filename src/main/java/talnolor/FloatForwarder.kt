/*
 * Passes each zoom level to the tree's updateVisibleCircles.
 */
package talnolor

class FloatForwarder(private val viewModel: MapboxMapTree) : Function1<Float, Unit> {
    override fun invoke(zoom: Float) {
        viewModel.updateVisibleCircles(zoom)
    }
}

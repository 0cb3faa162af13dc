/*
 * Each invocation copies the state's current float value into the layer's alpha.
 */
package talnolor

class AlphaBinder(val alphaState: ValueState<Float>) : (AlphaLayer) -> Unit {
    override fun invoke(layer: AlphaLayer) {
        layer.alpha = alphaState.value
    }
}

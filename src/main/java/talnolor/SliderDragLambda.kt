/*
 * Drag handler that adds a delta to the slider value, clamped to 0..maxValue, and returns the part
 * actually consumed.
 */
package talnolor

class SliderDragLambda(
    private val sliderState: SliderState
) : (Float) -> Float {

    override fun invoke(p1: Float): Float {
        val delta = p1
        val previous = sliderState.value.value
        val target = previous + delta
        val maxPx = sliderState.maxValue.value

        // For example, value 90, max 100 and delta 20 give consumed 10, so the value becomes 100.
        val consumed = when {
            target > maxPx -> sliderState.maxValue.value - sliderState.value.value
            target < 0.0f -> -sliderState.value.value
            else -> delta
        }
        sliderState.value.value += consumed
        return consumed
    }
}

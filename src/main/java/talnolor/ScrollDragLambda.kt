package talnolor

import kotlinx.coroutines.launch

/**
 * Turns a drag callback into a scroll launched on the scope returned by scrollState.z1().
 */
class ScrollDragLambda(private val scrollState: androidx.compose.foundation.gestures.l) : (Float, Float) -> Boolean {
    override fun invoke(p1: Float, p2: Float): Boolean {
        scrollState.z1().launch {
            performScroll(scrollState, p1, p2)
        }

        // The scroll runs asynchronously; the request counts as handled
        return true
    }
}

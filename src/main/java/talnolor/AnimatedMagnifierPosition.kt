/*
 * Feeds offsets read from positionState into the magnifierState animation. collectPositions hands
 * a MagnifierPositionSupplier to observedState and collects the resulting flow with
 * PositionCollector, which either animates toward each offset or launches a retarget.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AnimatedMagnifierPosition(
    val positionState: ValueHolder4<Offset>,
    val magnifierState: FloatAnimatable<Offset, AnimationVector2D>
) {

    suspend fun collectPositions(scope: CoroutineScope) {
        observedState(MagnifierPositionSupplier(positionState))
            .collect(PositionCollector(magnifierState, scope))
    }

    class MagnifierPositionSupplier(private val positionState: ValueHolder4<Offset>) :
        (() -> Offset) {
        override fun invoke(): Offset {
            return positionState.value
        }
    }

    class PositionCollector(
        private val magnifierState: FloatAnimatable<Offset, AnimationVector2D>,
        private val scope: CoroutineScope
    ) : FlowCollector<Offset> {
        override suspend fun emit(value: Offset) {
            // A retarget is chosen only when both offsets are finite and their y values differ;
            // for example, with target (10,20), the value (30,20) animates, while (30,40)
            // retargets.
            val reset = magnifierState.targetValue.isFinite && value.isFinite &&
                (magnifierState.targetValue.y != value.y)
            if (reset) {
                // Launched in scope instead of awaited, so emit returns without waiting for the
                // retarget.
                scope.launch {
                    retargetMagnifier(magnifierState, value)
                }
            } else {
                magnifierState.animateTo(value)
            }
        }
    }
}

/*
 * Collects press and other interactions from an InteractionSource and forwards each one to a
 * ripple instance. invoke suspends for as long as the interaction flow keeps emitting.
 * RippleEmitter dispatches each value by its type.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the interactions of [interactionSource] and forwards each of them to [rippleInstance].
 */
class LaunchedRippleEffect(
    private val interactionSource: InteractionSource,
    private val rippleInstance: RippleInstance
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The scope goes to the collector so the state layer can launch its work in it.
        interactionSource.interactions().collect(RippleEmitter(rippleInstance, scope))
    }

    class RippleEmitter(
        private val rippleInstance: RippleInstance,
        private val scope: CoroutineScope
    ) : FlowCollector<Interaction> {

        override suspend fun emit(value: Interaction) {
            if (value is PressInteraction.Press) {
                rippleInstance.addRipple(value)
            } else if (value is PressInteraction.Release) {
                rippleInstance.removeRipple(value.press)
            } else if (value is PressInteraction.Cancel) {
                rippleInstance.removeRipple(value.press)
            } else {
                // Every interaction that is not a press event goes to the state layer.
                rippleInstance.stateLayer.handleInteraction(value, scope)
            }
        }
    }

}

/*
 * Sets a semantics node's toggleable state to On or Off from the enabled flag of the state, read
 * as a BooleanStateValue.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class StateSemanticsSetter(val state: StateValue) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.toggleableState = if ((state as BooleanStateValue).enabled) ToggleableState.On else ToggleableState.Off
    }
}

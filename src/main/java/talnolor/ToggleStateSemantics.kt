/*
 * Semantics block that reports a toggleable state: On when enabled is true, Off otherwise, and
 * never Indeterminate.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class ToggleStateSemantics(private val enabled: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.toggleableState = if (enabled) ToggleableState.On else ToggleableState.Off
    }
}

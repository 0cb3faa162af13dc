/*
 * Wraps the options panel as a composable lambda: each invocation passes the six captured values
 * unchanged to OptionsPanel, so it always draws with the values this instance was built with.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OptionsContent(
    val enabled: Boolean,
    val onToggle: (Boolean) -> Unit,
    val modifier: Modifier,
    val expanded: Boolean,
    val state: OptionsUiState,
    val transitProvider: ExternalTransitProvider?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OptionsPanel(
            enabled = this.enabled,
            onToggle = this.onToggle,
            modifier = this.modifier,
            expanded = this.expanded,
            state = this.state,
            transitProvider = this.transitProvider
        )
    }
}

package talnolor

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

internal class FocusStateCollector(
    private val interactions: InteractionSource,
    private val isFocused: MutableState<Boolean>
) {
    /**
     * Collects focus interactions and reports a component as focused while any
     * focus interaction has not been ended by an unfocus interaction.
     */
    suspend fun collectIsFocused() {
        // Each Focus is tracked separately, so two overlapping focuses need two matching Unfocus
        // interactions.
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()
        interactions.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> {
                    focusInteractions.add(interaction)
                }
                is FocusInteraction.Unfocus -> {
                    // An Unfocus whose Focus was never collected leaves the list unchanged.
                    focusInteractions.remove(interaction.focus)
                }
            }
            // Other interaction types also reach this line but do not change the result.
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
}

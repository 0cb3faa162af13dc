/*
 * Tracks whether any press from an InteractionSource is still active and mirrors that into a
 * MutableState. collect() creates a fresh list and subscribes a PressInteractionCollector to the
 * source's interaction flow. The collector adds each Press, removes it again on its Release or
 * Cancel, and sets isPressed to whether the list is non-empty. collect() suspends for as long as
 * that flow keeps running.
 */
package talnolor

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class IsPressedCollector(private val interactions: InteractionSource, private val isPressed: MutableState<Boolean>) {
    /**
     * Interactions other than Press, Release and Cancel change nothing in the list, but they still
     * rewrite isPressed from its current contents.
     */
    class PressInteractionCollector(private val pressInteractions: ArrayList<Interaction>, private val isPressed: MutableState<Boolean>) : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            val interaction = value
            when (interaction) {
                is PressInteraction.Press -> {
                    pressInteractions.add(interaction)
                }
                is PressInteraction.Release -> {
                    pressInteractions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    pressInteractions.remove(interaction.press)
                }
            }
            isPressed.value = !pressInteractions.isEmpty()
        }
    }

    // Keeps the presses that are still active and updates isPressed on every interaction
    suspend fun collect() {
        val pressed = ArrayList<Interaction>()
        interactions.interactions.collect(PressInteractionCollector(pressed, isPressed))
    }
}

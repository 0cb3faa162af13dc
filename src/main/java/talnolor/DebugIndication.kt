/*
 * Draws a translucent black overlay on top of a component's content while it is pressed, focused
 * or hovered, based on its InteractionSource. The factory object creates one node per source. When
 * the node is attached, it launches a collector in its coroutine scope that counts interactions
 * and updates three booleans. It asks for a redraw only when one of them changes, and the draw
 * callback reads those booleans each time it runs.
 */
package talnolor

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private object DebugIndication : IndicationFactory {
    override fun create(source: InteractionSource): JourneyListenerBase {
        return DebugIndicationInstance(source)
    }

    /**
     * Identity equality suits this single object, and the constant from hashCode keeps equal
     * values hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }
}

private class DebugIndicationInstance(
    private val source: InteractionSource
) : androidx.compose.ui.Modifier.Node(), SessionCallbacks {
    private var pressed = false
    private var focused = false
    private var hovered = false

    /**
     * Content is drawn first so the overlay covers it; pressed takes priority over focus and
     * hover, giving 0.3 alpha instead of 0.1.
     */
    override fun onSessionUpdate(e: DelegatingDrawScope) {
        e.drawContent()
        val b = e.drawScope
        if (pressed) {
            e.drawCircleWithDefaults(Color.Black.copy(alpha = 0.3f), b.size, 0.0f, 122)
        } else if (focused || hovered) {
            e.drawCircleWithDefaults(Color.Black.copy(alpha = 0.1f), b.size, 0.0f, 122)
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
            source.interactions.collect(InteractionCollector())
        }
    }

    /**
     * Counters rather than flags let overlapping interactions nest: two presses followed by one
     * release leave pressCount at 1, so pressed stays true.
     */
    private inner class InteractionCollector : FlowCollector<Interaction> {
        private var pressCount = 0
        private var focusCount = 0
        private var hoverCount = 0

        override suspend fun emit(interaction: Interaction) {
            when (interaction) {
                is PressInteraction.Press -> pressCount++
                is PressInteraction.Release -> pressCount--
                is PressInteraction.Cancel -> pressCount--
                is DefaultEmptyImpl -> focusCount++
                is ProviderHolder3 -> focusCount--
                is HoverInteraction.Enter -> hoverCount++
                is HoverInteraction.Exit -> hoverCount--
            }
            val pressed = pressCount > 0
            val focused = focusCount > 0
            val hovered = hoverCount > 0
            var invalidateNeeded = false
            if (this@DebugIndicationInstance.pressed != pressed) {
                this@DebugIndicationInstance.pressed = pressed
                invalidateNeeded = true
            }
            if (this@DebugIndicationInstance.focused != focused) {
                this@DebugIndicationInstance.focused = focused
                invalidateNeeded = true
            }
            if (this@DebugIndicationInstance.hovered != hovered) {
                this@DebugIndicationInstance.hovered = hovered
                invalidateNeeded = true
            }
            // A redraw is requested only when a visible state actually changed, so events that
            // change nothing cause no extra drawing.
            if (invalidateNeeded) {
                DrawInvalidator.invalidate(this@DebugIndicationInstance)
            }
        }
    }
}

/*
 * Mirrors an interaction stream into a snapshot list, so readers can observe which interactions
 * are still ongoing.
 */
package talnolor

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Keeps [interactions] in sync with the hover, focus and press interactions currently active on [interactionSource].
 */
suspend fun collectInteractions(
    interactionSource: InteractionSource,
    interactions: SnapshotStateList<Interaction>,
) {
    // Suspends for as long as the source's flow keeps emitting; cancel the calling coroutine to
    // stop syncing.
    interactionSource.interactions.collect { interaction ->
        if (interaction is HoverInteraction.Enter) {
            interactions.add(interaction)
        } else if (interaction is HoverInteraction.Exit) {
            // Each end event carries the start event it closes, so removing that reference drops
            // the matching entry; an end whose start was never added leaves the list unchanged.
            interactions.remove(interaction.enter)
        } else if (interaction is FocusInteraction.Focus) {
            interactions.add(interaction)
        } else if (interaction is FocusInteraction.Unfocus) {
            interactions.remove(interaction.focus)
        } else if (interaction is PressInteraction.Press) {
            interactions.add(interaction)
        } else if (interaction is PressInteraction.Release) {
            interactions.remove(interaction.press)
        } else if (interaction is PressInteraction.Cancel) {
            // A cancelled press is removed just like a release, and any other interaction type is
            // ignored.
            interactions.remove(interaction.press)
        }
    }
}

/*
 * Renders a section as a column: a header whose title and subtitle come from the current
 * SectionItem and which swallows clicks without indication, then, when an item is set, the item
 * list drawn by callbacks.ItemList. Reading both states during composition makes changes to either
 * of them recompose the section.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class AnimatedSectionContent(
    val callbacks: NavigationConfig,
    val valueState: MutableState<SectionItem?>,
    val items: MutableState<List<Any?>>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val spacing = LocalAppTheme.current.layout.spacing.sectionGap
        Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered so that clickable keeps the same handler across recompositions.
            val onClick = remember { ClickConsumer() }
            // Clicks on the header are consumed without a visual indication
            val clickableModifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            val value = valueState.value
            // A null item or a missing header gives an empty title, and a missing subheader gives
            // an empty subtitle.
            val title = value?.header?.text ?: ""
            val subtitle = value?.subheader?.text
            RenderHeader(
                modifier = clickableModifier,
                title = title,
                subtitle = subtitle ?: "",
                expandable = true,
                trailing = SectionHeaderSlots.trailing
            )
            val current = valueState.value
            if (current != null) {
                val list = items.value
                val action = remember(callbacks) {
                    SectionAction(callbacks)
                }
                // Rebuilt when the current item changes, while the other two actions depend only
                // on callbacks and the indexed one is fixed at index 0.
                val itemAction = remember(callbacks, current) {
                    SectionItemAction(callbacks, current)
                }
                val indexedAction = remember(callbacks) {
                    IndexedSectionAction(callbacks, 0)
                }
                callbacks.ItemList(current, list, action, itemAction, indexedAction)
            }
        }
    }
}

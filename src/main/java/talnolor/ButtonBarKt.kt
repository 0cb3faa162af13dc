/*
 * Lays out one or two buttons in a row. ContentSlot unpacks a slot config into the positional
 * arguments of a slot renderer. ButtonRow measures the available width, gives the optional
 * secondary button a third of it, and lets the primary button take the rest, with 8dp between
 * them.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ContentSlot(
    config: ButtonSlotConfig,
    modifier: Modifier,
    content: @Composable (Modifier, (@Composable () -> Unit)?, () -> Boolean, Int, Int, Boolean, Boolean) -> Unit
) {
    // The arguments are positional, so their order must match the lambda's parameter list:
    // modifier, leading content, click handler, text resource, icon resource, enabled, loading.
    content(
        modifier,
        config.leadingContent,
        config.onClick,
        config.textRes,
        config.iconRes,
        config.enabled,
        config.loading
    )
}

@Composable
fun ButtonRow(
    modifier: Modifier = Modifier,
    primaryButtonConfig: ButtonConfig,
    secondaryButtonConfig: ButtonSlotConfig? = null
) {
    BoxWithConstraints {
        // This is the box's full incoming maximum width, so the third computed from it does not
        // subtract the 8dp gap.
        val width = this@BoxWithConstraints.maxWidth
        val rowModifier = modifier.then(
            if (secondaryButtonConfig != null)
                Modifier.semantics { isTraversalGroup = true }
            else
                Modifier
        )
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // the secondary button takes a third of the available width
            if (secondaryButtonConfig != null)
                ContentSlot(
                    config = secondaryButtonConfig,
                    modifier = Modifier.width(width / 3),
                    content = ButtonSlots.largeTextButton
                )
            // Row measures its children in order, so fillMaxWidth here takes only what is left.
            // For example, with 360dp the secondary gets 120dp, the gap 8dp, and the primary
            // 232dp.
            ContentSlot(
                config = primaryButtonConfig,
                modifier = Modifier.fillMaxWidth(),
                content = ButtonSlots.textButton
            )
        }
    }
}

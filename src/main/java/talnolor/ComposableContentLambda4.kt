/*
 * Captures the arguments of a StateListItem call so that the item can be emitted again by invoking
 * this lambda with a composer.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableContentLambda4(
    val state: ListItemState,
    val modifier: Modifier,
    val enabled: Boolean,
    val colors: ItemColors,
    val shape: ExternalTransitShape,
    val leadingContent: (ListItemState, ComposerHandle, Int) -> Unit,
    val trailingContent: (ListItemState, ComposerHandle, Int) -> Unit,
    val flags: Int
) : Lambda<Unit>(2), (ComposerHandle, Int) -> Unit {
    override operator fun invoke(composer: ComposerHandle, changed: Int) {
        // flags or 0b0001 sets the lowest bit before updateChangedFlags; e.g. flags 6 becomes 7.
        StateListItem(
            state,
            modifier,
            enabled,
            colors,
            shape,
            leadingContent,
            trailingContent,
            composer,
            ChangedFlags.updateChangedFlags(flags or 0b0001)
        )
    }
}

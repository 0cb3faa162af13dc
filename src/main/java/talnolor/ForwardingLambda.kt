/*
 * Keeps the seven values of one ItemContent call so Compose can run that call again through the
 * (Composer, Int) function signature.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts ItemContent with the captured arguments.
class ForwardingLambda(
    private val isVisible: Boolean,
    private val state: ItemState,
    private val modifier: Modifier,
    private val colorLight: Long,
    private val colorDark: Long,
    private val isSelected: Boolean,
    private val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored. The stored flags, with their lowest bit set, go through
        // updateChangedFlags.
        ItemContent(
            isVisible,
            state,
            modifier,
            colorLight,
            colorDark,
            isSelected,
            composer,
            updateChangedFlags(flags or 1)
        )
    }
}

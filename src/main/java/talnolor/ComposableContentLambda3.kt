/*
 * Calls TooltipDefaults.Tooltip again with the captured state, modifier and layout key, as a
 * function of a Composer and an Int.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableContentLambda3(
    private val state: TooltipState,
    private val modifier: Modifier,
    private val layoutKey: Long,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags, with bit 1 set, are passed
        // through updateChangedFlags instead.
        val events = updateChangedFlags(flags or 1)
        TooltipDefaults.Tooltip(state, modifier, layoutKey, composer, events)
    }
}

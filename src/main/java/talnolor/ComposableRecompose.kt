/*
 * Replays ToggleComponent.Toggle with the captured arguments and the Composer passed in, so the
 * toggle can be composed again.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposableRecompose(
    private val this_Toggle: ToggleComponent,
    private val checked: Boolean,
    private val onToggle: Boolean,
    private val colors: ToggleColors,
    private val modifier: androidx.compose.ui.f,
    private val interactionSourceParam: MutableInteractionSource,
    private val shape: Shape,
    private val width: Float,
    private val height: Float,
    private val `$changed`: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of the captured flags is set before updateChangedFlags normalizes them, e.g.
        // $changed 6 becomes 7; the incoming p2 is ignored.
        val `$force`: Int = updateChangedFlags(`$changed` or 1)
        this_Toggle.Toggle(
            checked,
            onToggle,
            colors,
            modifier,
            interactionSourceParam,
            shape,
            width,
            height,
            p1,
            `$force`
        )
    }
}

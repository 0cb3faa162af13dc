/*
 * Replays the Button call with every captured parameter and the supplied Composer, so the button
 * can be composed again with the same inputs.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposableRecomposeWide(
    private val this_Button: Boolean,
    private val onClick: () -> Unit,
    private val modifier: androidx.compose.ui.f,
    private val enabledParam: Long,
    private val colors: ButtonColors,
    private val elevationParam: ButtonElevation,
    private val shape: Shape,
    private val border: Long,
    private val width: Float,
    private val height: Float,
    private val widht_Composable: PaddingValues?,
    private val modified: ComposableContent,
    private val `$changed`: Int,
    private val `$changed1`: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {


    override fun invoke(p1: Composer, p2: Int) {
        // Only the first change-flag word gets bit 0 set before normalization, e.g. 4 becomes 5.
        val changedFlags: Int = updateChangedFlags(`$changed` or 1)
        // The second flag word is normalized as captured, without the extra bit; p2 goes unused
        // here as well.
        val changedFlags1: Int = updateChangedFlags(`$changed1`)
        Button(
            this_Button,
            onClick,
            modifier,
            enabledParam,
            colors,
            elevationParam,
            shape,
            border,
            width,
            height,
            widht_Composable,
            modified,
            p1,
            changedFlags,
            changedFlags1
        )
    }
}

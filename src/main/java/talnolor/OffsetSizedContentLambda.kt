/*
 * Draws ToggleBackgroundBox for a ToggleState, either inside a Layout sized from a packed size or
 * directly with the caller's modifier when the size is unspecified.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

class OffsetSizedContentLambda(
    private val size: Long,
    private val visible: Boolean,
    private val modifier: Modifier,
    private val state: ToggleState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val sizeValue = size
        val state = state
        val visible = visible

        // 9205357640488583168L is the packed value with both dimensions unspecified
        if (sizeValue != 9205357640488583168L) {
            // Visible content is arranged with LayoutArrangement.trailing, hidden content with
            // leading.
            val alignment = if (visible) {
                LayoutArrangement.trailing
            } else {
                LayoutArrangement.leading
            }
            // The caller's modifier is combined here with the width and height unpacked from the
            // same packed size, and goes to the Layout while the box inside gets a bare Modifier.
            val sizedModifier = androidx.compose.foundation.layout.g.i(
                modifier,
                DpSizes.width(sizeValue),
                DpSizes.height(sizeValue),
                0.0f,
                0.0f,
                12
            )
            val measurePolicy = linearMeasurePolicy(alignment, ContentAlignment.start)
            Layout(
                content = {
                    ComposeHelpers.ToggleBackgroundBox(Modifier, remember(state) { SizedToggleAction(state) }, visible)
                },
                modifier = sizedModifier,
                measurePolicy = measurePolicy
            )
        } else {
            // Each branch remembers its own action type keyed on state, so a new action is built
            // only when state changes.
            ComposeHelpers.ToggleBackgroundBox(modifier, remember(state) { UnsizedToggleAction(state) }, visible)
        }
    }
}

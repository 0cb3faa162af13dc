/*
 * Renders row details for a scope by wrapping inner content built from both fields, passing null
 * and 0L as the wrapper's other arguments.
 */
package talnolor

import androidx.compose.runtime.Composable

class SectionRowDetailsContent2(
    val rowDetailsState: StyledLine,
    val rowDetailsContent: IconRef
) {
    @Composable
    operator fun invoke(y: DetailsRowScope) {
        wrapWithBackgroundAndModifier(y, null, 0L, RowDetailsInnerContent(rowDetailsState, rowDetailsContent))
    }
}

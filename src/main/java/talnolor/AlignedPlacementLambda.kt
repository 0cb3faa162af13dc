/*
 * Places one placeable inside a layout, moving it along a single axis. With no alignment line it
 * moves horizontally and stays at the top; otherwise it moves vertically and stays at the start.
 */
package talnolor

import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class AlignedPlacementLambda(
    val alignmentLine: HorizontalAlignmentLine?,
    val before: Dp,
    val paddingBefore: Int,
    val width: Int,
    val paddingAfter: Int,
    val placeable: Placeable,
    val height: Int,
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // An unspecified "before" padding aligns the placeable to the far end instead
        val x = if (alignmentLine != null) {
            0
        } else if (before != Dp.Unspecified) {
            paddingBefore
        } else {
            // Example: width 100, paddingAfter 8 and a placeable 20 wide give x = 72, flush
            // against the trailing padding.
            width - paddingAfter - placeable.width
        }
        // y uses the reversed condition, so only the axis that x leaves at 0 gets an offset.
        val y = if (alignmentLine == null) {
            0
        } else if (before != Dp.Unspecified) {
            paddingBefore
        } else {
            height - paddingAfter - placeable.height
        }
        with(scope) {
            placeable.placeRelative(x, y)
        }
    }
}

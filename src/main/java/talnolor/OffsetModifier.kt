/*
 * Layout node that pads its child by x and end horizontally and by y and bottom vertically, all
 * read as dp. The child is measured with the constraints shrunk by that padding. The node reports
 * the child's size plus padding, clamped to the incoming constraints, and places the child at (x,
 * y).
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class OffsetModifier : Modifier.Node(), LayoutModifierNode {
    var x: Float = 0f
    var y: Float = 0f
    var end: Float = 0f
    var bottom: Float = 0f
    var rtl: Boolean = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Each side is rounded to pixels separately. For example, x=4 and end=2 at density 2 give
        // 8+4=12 px, so a 100 px max width leaves the child at most 88 px.
        val horizontal = x.dp.roundToPx() + end.dp.roundToPx()
        val vertical = y.dp.roundToPx() + bottom.dp.roundToPx()

        val placeable =
            measurable.measure(constraints.offset(-horizontal, -vertical))
        return layout(
            constraints.constrainWidth(placeable.width + horizontal),
            constraints.constrainHeight(placeable.height + vertical)
        ) {
            // placeRelative mirrors the x offset when the layout direction is right-to-left, while
            // place always measures it from the left edge.
            if (rtl) {
                placeable.placeRelative(x.dp.roundToPx(), y.dp.roundToPx())
            } else {
                placeable.place(x.dp.roundToPx(), y.dp.roundToPx())
            }
        }
    }

}

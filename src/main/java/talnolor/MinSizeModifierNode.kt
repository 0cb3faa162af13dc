/*
 * Measures the child with the incoming constraints, then raises the reported size to
 * IconDefaults.IconSize only when the node is attached and the IconDefaults.VisibleByDefault local
 * is true.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Enlarges the measured content to at least the minimum size while enabled and centers it inside.
 */
class MinSizeModifierNode : Modifier.Node(), CompositionLocalConsumerModifierNode, LayoutModifierNode {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // The isAttached check runs first and short-circuits, so a detached node never reads the
        // composition local and keeps the child's own size.
        val finalLineCount =
            isAttached && currentValueOf(IconDefaults.VisibleByDefault)
        val minSize = IconDefaults.IconSize

        val placeable = measurable.measure(constraints)
        val width =
            if (finalLineCount) maxOf(placeable.width, minSize.width.roundToPx())
            else placeable.width
        val height =
            if (finalLineCount) maxOf(placeable.height, minSize.height.roundToPx())
            else placeable.height
        return layout(width, height) {
            // Centres the child in the larger box: a 48 px box around a 41 px child gives
            // (48-41)/2 = 3.5, which rounds to x = 4.
            placeable.place(((width - placeable.width) / 2f).roundToInt(), ((height - placeable.height) / 2f).roundToInt())
        }
    }
}

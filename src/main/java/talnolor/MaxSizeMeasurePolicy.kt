package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures all children with the incoming constraints, sizes the layout to the widest and
 * tallest child and places every child at the top-left corner.
 */
object MaxSizeMeasurePolicy : MeasurePolicy {
    /**
     * With no children the layout is 0 by 0; children are drawn in list order, so later ones sit
     * on top.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measure each children
        val children = measurables.map { it.measure(constraints) }

        // Children may exceed each other in different axes, e.g. 40x10 and 20x30 give a 40x30
        // layout.
        val maxWidth = children.maxOfOrNull { it.width } ?: 0
        val maxHeight = children.maxOfOrNull { it.height } ?: 0

        return layout(maxWidth, maxHeight) {
            children.forEach { it.place(0, 0) }
        }
    }
}

/*
 * Layout node that measures its single child with raised minimum sizes and reports intrinsic sizes
 * raised to the same floors. [min] sets the width floor and [max] sets the height floor. measure
 * replaces only an incoming minimum of zero, while the intrinsic methods apply the floor whatever
 * the child reports.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Layout node that gives its content a minimum width of [min] and a minimum height of [max]
 * where the incoming constraints have no minimum. An unspecified value adds no minimum.
 */
internal class IntrinsicSizeModifier2(
    var min: Dp,
    var max: Dp,
) :
    Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {

        // The if-else takes the floor only when it is specified and the incoming minimum is 0.
        // Example at density 2: min = 48.dp gives 96 px. With maxWidth 80 it is capped to 80,
        // which keeps minWidth <= maxWidth as Constraints requires. A negative result is raised to
        // 0.
        val minWidth =
            if (min == Dp.Unspecified || constraints.minWidth != 0) constraints.minWidth else min.roundToPx()
                .coerceAtMost(constraints.maxWidth)
                .coerceAtLeast(0)
        val maxWidth = constraints.maxWidth

        val minHeight =
            if (max == Dp.Unspecified || constraints.minHeight != 0) constraints.minHeight else max.roundToPx()
                .coerceAtMost(constraints.maxHeight)
                .coerceAtLeast(0)
        val maxHeight = constraints.maxHeight

        val placeable = measurable.measure(
            Constraints(minWidth, maxWidth, minHeight, maxHeight)
        )

        // The node reports the child's measured size and places the child at the origin.
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * Example at density 2: max = 20.dp gives 40 px. A child intrinsic of 30 returns 40, while 50
     * returns 50. Unlike measure, this floor is not capped by any constraint.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        val intrinsic = measurable.maxIntrinsicHeight(width)
        val correction = if (max != Dp.Unspecified) max.roundToPx() else 0
        return if (intrinsic < correction) correction else intrinsic
    }

    /**
     * Same floor rule as for height, but driven by [min] for the width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        val intrinsic = measurable.maxIntrinsicWidth(height)
        val correction = if (min != Dp.Unspecified) min.roundToPx() else 0
        return if (intrinsic < correction) correction else intrinsic
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        val intrinsic = measurable.minIntrinsicHeight(width)
        val correction = if (max != Dp.Unspecified) max.roundToPx() else 0
        return if (intrinsic < correction) correction else intrinsic
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        val intrinsic = measurable.minIntrinsicWidth(height)
        val correction = if (min != Dp.Unspecified) min.roundToPx() else 0
        return if (intrinsic < correction) correction else intrinsic
    }
}

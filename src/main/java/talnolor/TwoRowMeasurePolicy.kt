/*
 * Measures two content groups side by side, with the first group (leading) at the left and the
 * second (trailing) after a gap of spacing. Trailing items are measured first, in the width left
 * after the widest leading intrinsic width and the gap. Leading items are then measured at exactly
 * the trailing height, in whatever width trailing did not use. The layout is as tall as the
 * tallest trailing item. Its width is both columns plus the gap, clamped to the incoming
 * constraints.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

class TwoRowMeasurePolicy(
    val spacing: Dp
) : MultiContentMeasurePolicy {

    override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {

        val leadingMeasurables = measurables[0]

        val trailingMeasurables = measurables[1]

        val maxLeadingIntrinsicWidth = leadingMeasurables
            .maxOfOrNull {
                it.maxIntrinsicWidth(constraints.maxHeight)
            } ?: 0
        // The gap is reserved only when there is leading content. With an empty leading group,
        // trailing items start at x = 0.
        val spacingPx =
            if (leadingMeasurables.isNotEmpty()) spacing.roundToPx() else 0
        // For example, maxWidth 300 px, a leading intrinsic width of 80 px and an 8 px gap give
        // trailing items up to 212 px.
        val trailingConstraints = constraints.offset(
            horizontal = -(maxLeadingIntrinsicWidth + spacingPx),
            vertical = 0
        )
        val trailingPlaceables = trailingMeasurables.map { it.measure(trailingConstraints) }
        val maxTrailingPlaceableWidth =
            trailingPlaceables.maxOfOrNull { it.width } ?: 0
        val maxTrailingPlaceableHeight =
            trailingPlaceables.maxOfOrNull { it.height } ?: 0

        // The leading width comes from the trailing width actually measured, so it can exceed the
        // intrinsic estimate. With a 300 px max, a 150 px wide trailing column and an 8 px gap,
        // leading gets up to 142 px.
        val maxLeadingWidth = if (constraints.hasBoundedWidth) {
            (constraints.maxWidth -
                    maxTrailingPlaceableWidth - spacingPx).coerceAtLeast(0)
        } else {
            Constraints.Infinity
        }
        // minHeight equals maxHeight, so each leading item is exactly as tall as the tallest
        // trailing item, or 0 px tall when there are no trailing items.
        val leadingConstraints = Constraints(
            minWidth = 0,
            maxWidth = maxLeadingWidth,
            minHeight = maxTrailingPlaceableHeight,
            maxHeight = maxTrailingPlaceableHeight
        )
        val leadingPlaceables = leadingMeasurables.map { measurable ->
            measurable.measure(leadingConstraints)
        }

        val maxLeadingPlaceableWidth =
            leadingPlaceables.maxOfOrNull { it.width } ?: 0

        val contentWidth =
            maxLeadingPlaceableWidth + spacingPx + maxTrailingPlaceableWidth
        val contentHeight = maxTrailingPlaceableHeight
        val width = constraints.constrainWidth(contentWidth)
        val height = constraints.constrainHeight(contentHeight)

        return layout(width, height) {
            // Leading items start at the left edge, trailing items follow after the spacing.
            var leadingWidth = 0
            leadingPlaceables.forEach {
                it.placeRelative(0, 0)
                // The widest leading item sets the trailing x, which matches the width used in
                // contentWidth.
                leadingWidth = maxOf(leadingWidth, it.width)
            }
            trailingPlaceables.forEach {
                it.placeRelative(leadingWidth + spacingPx, 0)
            }
        }
    }
}

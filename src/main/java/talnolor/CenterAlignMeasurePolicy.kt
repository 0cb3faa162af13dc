/*
 * Measures every child with the incoming constraints and places each at x 0, centred vertically.
 * The layout is as wide as the maximum width. Its height is the tallest child or a fixed minimum,
 * whichever is larger. Which minimum applies depends on the children's first and last baselines.
 */
package talnolor

import kotlin.math.max

object CenterAlignMeasurePolicy : IntrinsicMeasurePolicy {
    override fun MeasureScope.measure(
        children: List<Measurable>,
        constraints: ConstraintBits
    ): ResultData {
        val placeables =
            children.fastMapTo(ArrayList(children.size)) { it.load(constraints) }

        var maxBaseline = Int.MIN_VALUE
        var minOffset = Int.MIN_VALUE
        var totalHeight = 0

        // maxBaseline ends as the smallest first baseline found and minOffset as the largest last
        // baseline; a child without a line reports Int.MIN_VALUE and is skipped.
        placeables.fastForEach { place ->
            val line = place[AlignmentLines.FirstBaseline]
            if (line != Int.MIN_VALUE && (maxBaseline == Int.MIN_VALUE || line < maxBaseline)) {
                maxBaseline = line
            }

            val offline = place[AlignmentLines.LastBaseline]
            if (offline != Int.MIN_VALUE && (minOffset == Int.MIN_VALUE || offline > minOffset)) {
                minOffset = offline
            }

            totalHeight = max(totalHeight, place.height)
        }

        // True only when both lines were found and differ, as a multi-line text child would give.
        val hasBothLines = minOffset != maxBaseline
                && minOffset != Int.MIN_VALUE && maxBaseline != Int.MIN_VALUE

        val layoutHeight = max(
            if (hasBothLines) ButtonHeight.roundToPx() else HeaderHeight.roundToPx(),
            totalHeight
        )

        return this.layout(
            constraints.maxWidth,
            layoutHeight
        ) { placeables.fastForEach { place -> place.placeRelative(0, (layoutHeight - place.height) / 2) } }
    }
}

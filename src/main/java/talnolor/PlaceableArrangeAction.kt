/*
 * Places one range of measured children, from firstIndex up to endIndex. Each child's cross-axis
 * position comes from its own alignment, or from the strategy's default when it has none, and is
 * then shifted by the line's start offset. Its other coordinate is taken from spacings, indexed
 * relative to firstIndex. When the strategy is reversed, the two coordinates swap.
 */
package talnolor

class PlaceableArrangeAction(
    val startOffsets: IntArray?,
    val startIndex: Int,
    val firstIndex: Int,
    val endIndex: Int,
    val placeables: Array<ScalableLayout?>,
    val arrangement: DirectionalLayoutStrategy,
    val totalSize: Int,
    val layoutScope: MeasureScope,
    val spacings: IntArray,
) : (ScalableLayout.PlacementScope) -> Unit {
    override fun invoke(scope: ScalableLayout.PlacementScope) {
        // Without startOffsets the line starts at 0; for example, startOffsets[startIndex] = 40
        // shifts every child in this range by 40.
        val start = startOffsets?.get(startIndex) ?: 0

        for (index in firstIndex until endIndex) {
            val placeable = placeables[index]!!
            val parentData = placeable.parentData as? ChildAlignmentData
            val layoutDirection = layoutScope.getLayoutDirection()

            val alignInsideLine = parentData?.crossAxisAlignment ?: arrangement.getOuterAdjuster()

            // Alignment works in the space left over, which is totalSize minus the child's end
            // size; reversed strategies always align as Ltr.
            val childCrossAxisPosition = alignInsideLine.align(
                totalSize - arrangement.getEnd(placeable),
                if (arrangement.isReversed()) RequestQuery.Ltr else layoutDirection,
            ) + start

            val scrollComposeUtil = arrangement.isReversed()

            // When reversed, the spacing value is the first coordinate passed to place; otherwise
            // the aligned cross-axis value comes first.
            if (scrollComposeUtil) {
                ScalableLayout.PlacementScope.place(
                    scope,
                    placeable,
                    spacings[index - firstIndex],
                    childCrossAxisPosition,
                )
            } else {
                ScalableLayout.PlacementScope.place(
                    scope,
                    placeable,
                    childCrossAxisPosition,
                    spacings[index - firstIndex],
                )
            }
        }
    }
}

/*
 * Places each measured child at its precomputed x offset from positions, with a y offset aligned
 * within the cross-axis size held in width.
 */
package talnolor

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

private class PlaceChildrenLambda(
    private val placeables: Array<Placeable?>,
    private val alignment: RowPlacementPolicy,
    private val width: Int,
    private val positions: IntArray,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            placeable!!
            // The child's own crossAxisAlignment from RowChildData overrides the policy's
            // verticalAlignment.
            val crossAxisAlignment = (placeable.parentData as? RowChildData)?.crossAxisAlignment
            val yPosition = if (crossAxisAlignment != null) {
                // The free space is width minus the child's height. For example, 100 - 40 = 60 is
                // passed to the aligner.
                crossAxisAlignment.align(width - placeable.height, LayoutDirection.Ltr)
            } else {
                // This aligner takes a start of 0 and an end of the free space, unlike the
                // single-size call above.
                alignment.verticalAlignment.align(0, width - placeable.height)
            }
            with(scope) {
                placeable.place(positions[index], yPosition)
            }
        }
    }
}

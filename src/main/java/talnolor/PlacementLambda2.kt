/*
 * Placement step that positions up to three children: the optional top child is centered in the
 * width by height area, and the left and bottom children go to coordinates computed beforehand.
 */
package talnolor

class PlacementLambda2(
    val topItem: ScalableLayout?,
    val leftItem: ScalableLayout,
    val leftX: Int,
    val leftY: Int,
    val bottomItem: ScalableLayout,
    val bottomX: Int,
    val bottomY: Int,
    val width: Int,
    val height: Int,
) : Function1<ScalableLayout.PlacementScope, Unit> {

    override operator fun invoke(placement: ScalableLayout.PlacementScope) {
        // The optional top item is centered within the available area
        topItem?.let {
            // For example, a width of 100 and a child 40 wide give x = (100 - 40) / 2 = 30;
            // integer division drops any odd half pixel.
            placement.placeRelative(
                it,
                (width - it.measuredWidth) / 2,
                (height - it.measuredHeight) / 2
            )
        }
        placement.placeRelative(
            leftItem,
            leftX,
            leftY
        )
        placement.placeRelative(
            bottomItem,
            bottomX,
            bottomY
        )
    }
}

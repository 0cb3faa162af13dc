/*
 * Acts as a placement callback: when invoked with a PlacementScope it places every item of the
 * five lists in turn, from the first list to the fifth. All items sit at x 0 except the fifth
 * group, which is shifted right by the optional horizontal padding. Each y position comes from one
 * constructor value.
 */
package talnolor

/**
 * Places five groups of items, each group at its own vertical position.
 */
class ConnectionLineDrawer(
    val firstItems: ArrayList<ScalableLayout>,
    val secondItems: ArrayList<ScalableLayout>,
    val thirdItems: ArrayList<ScalableLayout>,
    val fourthItems: ArrayList<ScalableLayout>,
    val fifthItems: ArrayList<ScalableLayout>,
    val firstOffset : Int,
    val height: Int,
    val offsetStep: Int,
    val bottomInset: Int?,
    val padding: HorizontalOffset?,
    val bottomPadding: Int?,
): (ScalableLayout.PlacementScope) -> Unit {

    override fun invoke(scope: ScalableLayout.PlacementScope) {
        for (item in firstItems) {
            scope.placeAtXY(item, 0, firstOffset)
        }
        for (item in secondItems) {
            scope.placeAtXY(item, 0, 0)
        }
        for (item in thirdItems) {
            // Sits offsetStep above height; e.g. height 200 and offsetStep 48 give y 152.
            scope.placeAtXY(item, 0, height - offsetStep)
        }
        for (item in fourthItems) {
            // A null bottomInset counts as 0, which puts these items at y equal to height.
            scope.placeAtXY(item, 0, height - (bottomInset ?: 0))
        }
        for (item in fifthItems) {
            // A null padding or bottomPadding falls back to 0, both for x and for the distance
            // subtracted from height.
            scope.placeAtXY(item,padding?.x ?: 0, height - (bottomPadding ?: 0))
        }
    }
}

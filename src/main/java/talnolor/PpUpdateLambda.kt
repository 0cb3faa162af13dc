/*
 * When run in a placement scope, places the captured layout using its stored z-index and ordering
 * index.
 */
package talnolor

class PpUpdateLambda(
    val zIndex: Int,
    val orderingIndex: Int,
    val layout: ScalableLayout
) : (ScalableLayout.PlacementScope) -> Unit {

    override fun invoke(p1: ScalableLayout.PlacementScope) {
        ScalableLayout.PlacementScope.place(p1, layout, zIndex, orderingIndex)
    }
}

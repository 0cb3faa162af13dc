/*
 * Placement callback that casts its argument to a PlacementScope and places layoutNode at offset
 * (0, 0).
 */
package talnolor

class LayoutPlacer(private val layoutNode: ScalableLayout) : Function1<Any, Unit> {
    override fun invoke(p1: Any): Unit =
        ScalableLayout.PlacementScope.placeAtXY(p1 as ScalableLayout.PlacementScope, layoutNode, 0, 0)
}

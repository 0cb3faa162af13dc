/*
 * Places target at x equal to minus delta and y 0 in the given placement scope.
 */
package talnolor

class ScrollAdjuster(val target: ScalableLayout, val delta: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val scope: ScalableLayout.PlacementScope = o as ScalableLayout.PlacementScope
        ScalableLayout.PlacementScope.placeAtXY(scope, target, -delta, 0)
    }
}

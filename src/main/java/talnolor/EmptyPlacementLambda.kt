package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Placement block that places nothing.
 */
object EmptyPlacementLambda : Lambda<Unit>(1), Function1<ScalableLayout.PlacementScope, Unit> {
    /**
     * Deliberately empty, since the layout has no children to place.
     */
    override fun invoke(p1: ScalableLayout.PlacementScope) {}
}

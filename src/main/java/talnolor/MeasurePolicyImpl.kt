/*
 * Layout policy that places every child at the top-left corner and sizes itself to the widest and
 * tallest child, also storing that size in the shared ElapsedTimeSource. The measured flag links
 * passes: once a lookahead pass has stored a size, ordinary passes stop overwriting it.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class MeasurePolicyImpl(@JvmField val state: ElapsedTimeSource) : MeasurePolicy2 {
    @JvmField
    var measured = false

    class PlaceChildrenLambda(@JvmField val children: ArrayList<ScalableLayout>) : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(o: Any?): Any? {
            val scope = o as ScalableLayout.PlacementScope
            val list = children
            val size = list.size
            for (i in 0 until size) {
                ScalableLayout.PlacementScope.placeAtXY(scope, list[i], 0, 0)
            }
            return Unit
        }
    }

    /**
     * Each intrinsic is the largest value among the children, or 0 when there are none.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<IntrinsicChild>, width: Int): Int =
        measurables.maxOfOrNull { it.maxIntrinsicHeight(width) } ?: 0

    override fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<IntrinsicChild>, width: Int): Int =
        measurables.maxOfOrNull { it.minIntrinsicHeight(width) } ?: 0

    override fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<IntrinsicChild>, height: Int): Int =
        measurables.maxOfOrNull { it.maxIntrinsicWidth(height) } ?: 0

    override fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<IntrinsicChild>, height: Int): Int =
        measurables.maxOfOrNull { it.minIntrinsicWidth(height) } ?: 0

    override fun measure(scope: MeasureContext, measurables: List<EntityLookup>, constraints: Long): ResultData {
        val placeables = ArrayList<ScalableLayout>(measurables.size)
        val size = measurables.size
        for (i in 0 until size) {
            placeables.add(measurables[i].load(constraints))
        }
        // Width and height are taken separately, so children of 100×20 and 40×60 give 100×60.
        val width = placeables.maxByOrNull { it.width }?.width ?: 0
        val height = placeables.maxByOrNull { it.height }?.height ?: 0
        // Once measured in lookahead, later passes no longer update the size
        if (scope.isLookingAhead()) {
            measured = true
            // The size is stored packed into one value via PackedOffsetOps.pack.
            state.sizeState.setValue(PackedSize(PackedOffsetOps.pack(width, height)))
        } else if (!measured) {
            state.sizeState.setValue(PackedSize(PackedOffsetOps.pack(width, height)))
        }
        return MeasureContext.layout(scope, width, height, PlaceChildrenLambda(placeables))
    }
}

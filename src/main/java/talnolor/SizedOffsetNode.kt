/*
 * A layout node that measures its child with the incoming constraints and takes the child's size.
 * It places the child at an offset that is computed only at placement time, using relative
 * placement when centered is set.
 */
package talnolor

import androidx.compose.ui.Modifier

class SizedOffsetNode(var offsetProvider: DensityScope.() -> IntOffset, var centered: Boolean) :
    Modifier.Node(), IntrinsicSizeMeasurePolicy {
    override fun measure(scope: MeasureScope, measurable: EntityLookup, constraints: Long): ResultData {
        val placeable = measurable.load(constraints)
        return scope.layout(placeable.measuredWidth, placeable.measuredHeight, object : Function1<Placeable.PlacementScope, Unit> {
            override fun invoke(placementScope: Placeable.PlacementScope) {
                // the offset is packed: x in the upper 32 bits, y in the lower 32 bits
                val offset = offsetProvider(scope).packedValue
                // For example, the packed value 0x0000000500000003 gives x = 5 and y = 3.
                val x = (offset shr 32).toInt()
                val y = (offset and 0xffffffffL).toInt()
                if (centered) placementScope.placeRelativeWithLayer(placeable, x, y)
                else placementScope.placeWithLayer(placeable, x, y, null)
            }
        })
    }
}

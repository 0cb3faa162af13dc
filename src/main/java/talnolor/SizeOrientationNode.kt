/*
 * Layout modifier node that measures its one child under constraints loosened for a wrap
 * direction. It sizes itself to the child, clamped into the incoming constraints. It then places
 * the child at an offset that placementBlock computes from the leftover space and the layout
 * direction. orientation and placementBlock are lateinit and must be set before measure runs.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

class SizeOrientationNode() : Modifier.Node(), MeasuringNode {

    lateinit var placementBlock: (PackedIntOffset, LayoutDirection) -> PlacementOffset
    lateinit var orientation: WrapDirection
    var ignoreMaxConstraint: Boolean = false

    override fun measure(measureContext: MeasureContext, measurable: MeasurableChild, constraints: Long): ResultData {
        // Width keeps its minimum only for Vertical and height only for Horizontal. The other
        // minimum drops to 0, so the child may come out smaller.
        val minWidth = if (orientation != WrapDirection.Vertical) 0 else ConstraintValues.minWidth(constraints)
        val minHeight = if (orientation == WrapDirection.Horizontal) ConstraintValues.minHeight(constraints) else 0

        // Only the wrapped direction keeps its minimum; the maximum may be lifted
        val childConstraints = ConstraintFactory.create(
            minWidth,
            if (orientation != WrapDirection.Vertical && ignoreMaxConstraint) Int.MAX_VALUE else ConstraintValues.maxWidth(constraints),
            minHeight,
            if (orientation == WrapDirection.Horizontal || !ignoreMaxConstraint) ConstraintValues.maxHeight(constraints) else Int.MAX_VALUE,
        )

        // ignoreMaxConstraint lifts the width maximum unless the orientation is Vertical, and the
        // height maximum unless it is Horizontal.
        val placeable = measurable.measure(childConstraints)

        // The node's own size still obeys the incoming constraints. For example, a child 300 wide
        // under max 200 gives width 200 and dx -100, while a child 50 wide under min 80 gives
        // width 80 and dx 30.
        val width = placeable.measuredWidth.coerceIn(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints))
        val height = placeable.measuredHeight.coerceIn(ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints))

        return measureContext.layout(width, height) {
            val dx = width - placeable.measuredWidth
            val dy = height - placeable.measuredHeight
            // dx and dy are packed into one value for placementBlock, whose packed result is the
            // child's offset.
            this.placeAtOffset(placeable, placementBlock(
                PackedIntOffset(PackedOffsetOps.pack(dx, dy)),
                measureContext.layoutDirection,
            ).packed)
        }
    }

}

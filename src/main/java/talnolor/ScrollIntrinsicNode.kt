/*
 * Lays out a single child that may be larger than the node along the scroll axis and places it
 * shifted by the scroll state's offset. Intrinsic queries pass an unbounded size on the main axis,
 * so the child reports its natural length. Measuring publishes the scroll range and viewport size
 * to scrollState, and clamps a stale offset. scrollState must be assigned before measuring.
 */
package talnolor

class ScrollIntrinsicNode : androidx.compose.ui.f.c(), IntrinsicSizeMeasurePolicy {

    lateinit var scrollState: ScrollAnimationState
    var vertical: Boolean = false
    var reverseScrolling: Boolean = false


    /**
     * When vertical, height is replaced by Int.MAX_VALUE, so the child is free to be as tall as it
     * needs; the three methods below follow the same rule.
     */
    override fun FieldLookup.maxIntrinsicWidth(measurable: Measurable, height: Int): Int {
        return if (vertical) {
            measurable.maxIntrinsicWidth(Int.MAX_VALUE)
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }

    override fun FieldLookup.maxIntrinsicHeight(measurable: Measurable, width: Int): Int {
        return if (vertical) {
            measurable.maxIntrinsicHeight(width)
        } else {
            measurable.maxIntrinsicHeight(Int.MAX_VALUE)
        }
    }

    override fun FieldLookup.minIntrinsicWidth(measurable: Measurable, height: Int): Int {
        return if (vertical) {
            measurable.minIntrinsicWidth(Int.MAX_VALUE)
        } else {
            measurable.minIntrinsicWidth(height)
        }
    }

    override fun FieldLookup.minIntrinsicHeight(measurable: Measurable, width: Int): Int {
        return if (vertical) {
            measurable.minIntrinsicHeight(width)
        } else {
            measurable.minIntrinsicHeight(Int.MAX_VALUE)
        }
    }

    override fun ImageFactory.measure(measurable: EntityLookup, constraints: Long): ResultData {
        checkOrientation(constraints, if (vertical) Orientation.Vertical else Orientation.Horizontal)
        // The child is unbounded along the scroll axis and limited by the incoming maximum across
        // it.
        val innerMainAxisMax = if (vertical) Int.MAX_VALUE else Constraints.maxHeight(constraints)
        val placeable = measurable.load(Constraints.constrain(constraints, 0,
            if (vertical) Constraints.maxWidth(constraints) else Int.MAX_VALUE,
            0, innerMainAxisMax, 5))
        val width = placeable.measuredWidth.coerceAtMost(Constraints.maxWidth(constraints))
        val height = placeable.measuredHeight.coerceAtMost(Constraints.maxHeight(constraints))
        // The scroll range is the overflow of the child past the viewport; a vertical child 1500
        // tall in a 600 maximum gives height 600 and range 900.
        val scrollHeight = placeable.measuredHeight - height
        val scrollWidth = placeable.measuredWidth - width
        val mainAxisSize = if (vertical) scrollHeight else scrollWidth

        scrollState.maxOffset.value = mainAxisSize

        // Reading and shrinking the offset here is not recorded as a dependency of measurement,
        // and an offset above a new, smaller range is pulled back to it.
        Snapshot.withoutReadObservation {
            if (scrollState.offsetValue.value > mainAxisSize) {
                scrollState.offsetValue.value = mainAxisSize
            }
        }
        scrollState.pendingOffset.value = if (vertical) height else width

        return createImage(width, height) {
            val scroll = scrollState.offsetValue.value.coerceIn(0, mainAxisSize)
            // Normal scrolling moves the child up or left by scroll; reversed, scroll 0 gives -900
            // in the example, which shows the child's far end.
            val absScroll = if (reverseScrolling) scroll - mainAxisSize else -scroll
            // The scope's flag is only raised while the child is placed
            isScopedPlacement = true
            placeable.placeRelativeWithLayer(
                x = if (vertical) 0 else absScroll,
                y = if (vertical) absScroll else 0,
                layerBlock = null,
            )
            isScopedPlacement = false
        }
    }
}

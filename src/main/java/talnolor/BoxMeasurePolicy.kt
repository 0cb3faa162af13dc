/*
 * Measures a box-style layout and sizes it from its children. Children marked matchParentSize in
 * their BoxChildData are sized to the box, not the reverse. An empty list, a single child and
 * several children each take their own path. The multi-child path measures the other children
 * first, so the box size is known before match-parent children are measured. Placement is deferred
 * to the lambda passed to ImageFactory.createImage, where BoxMeasureHelper.place positions each
 * placeable by alignment and the current layout direction.
 */
package talnolor

data class BoxMeasurePolicy (
    val alignment: ComposeColors,
    val propagateMinConstraints: Boolean
) : IntrinsicMeasurePolicy {

    override fun measure(
        scope: ImageFactory,
        list: List<EntityLookup>,
        constraints: Long
    ): ResultData {
        // With no children, the box takes the maximum width and height of the incoming
        // constraints.
        if (list.isEmpty()) {
            return ImageFactory.createImage(
                scope, ConstraintBits.maxWidth(constraints),
                ConstraintBits.maxHeight(constraints), { }
            )
        }
        // When propagateMinConstraints is true, children get the incoming constraints unchanged;
        // otherwise they get constraints derived from them by ConstraintBits.deflate.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            ConstraintBits.deflate(constraints, 0, 0, 0, 0, 10)
        }
        if (list.size == 1) {
            val child: EntityLookup = list[0]
            val boxChildData = BoxMeasureHelper.cache
            val boxParentData: BoxChildData? = child.parentData as? BoxChildData
            val matchesParentSize = (boxParentData?.matchParentSize ?: false)
            val placeable: ScalableLayout
            val measuredWidth: Int
            val measuredHeight: Int
            // A match-parent only child fixes the box at the maximum constraints and is measured
            // with exact constraints of that same size, so its own preferences never change the
            // box size.
            if (matchesParentSize) {
                measuredWidth = ConstraintBits.maxWidth(constraints);
                measuredHeight = ConstraintBits.maxHeight(constraints);
                val width = ConstraintBits.maxWidth(constraints);
                val height = ConstraintBits.maxHeight(constraints);
                val constraints = if (width >= 0 && height >= 0) {
                    ConstraintFactory.exact(width, width, height, height);
                } else {
                    LocationSearchRequests.failWith("width($width) and height($height) must be >= 0");
                    throw NullPointerException();
                }
                placeable = child.load(constraints);
            } else {
                // Otherwise the box wraps the child but never goes below the minimum constraints:
                // with minWidth 100 and a child 60 wide, the box is 100 wide.
                placeable = child.load(contentConstraints);
                measuredWidth = Math.max(ConstraintBits.minWidth(constraints), placeable.measuredWidth);
                measuredHeight = Math.max(ConstraintBits.minHeight(constraints), placeable.measuredHeight);
            }
            return ImageFactory.createImage(scope, measuredWidth, measuredHeight) { placementLambda ->
                val layoutDirection = scope.getLayoutDirection()
                BoxMeasureHelper.place(
                    placementLambda,
                    placeable,
                    child,
                    layoutDirection,
                    measuredWidth,
                    measuredHeight,
                    alignment
                )
            }
        } else {
            val placeables = arrayOfNulls<ScalableLayout>(list.size)
            // The box starts at the minimum constraints and grows to the largest non-match-parent
            // child in each dimension.
            var boxWidth = ConstraintBits.minWidth(constraints)
            var boxHeight = ConstraintBits.minHeight(constraints)
            var hasMatchParentSizeChildren = false
            for (index in 0 until list.size) {
                val child = list[index]
                val boxChildData = BoxMeasureHelper.cache
                if ((child.parentData as? BoxChildData)?.matchParentSize ?: false) {
                    hasMatchParentSizeChildren = true
                } else {
                    val placeable: ScalableLayout = child.load(contentConstraints)
                    placeables[index] = placeable
                    boxWidth = Math.max(boxWidth, placeable.measuredWidth)
                    boxHeight = Math.max(boxHeight, placeable.measuredHeight)
                }
            }
            // Match-parent children get the box size as their maximum. An unbounded Int.MAX_VALUE
            // side gets a minimum of 0, since an exact infinite size cannot be set. A 200-wide box
            // gives width constraints 200..200.
            if (hasMatchParentSizeChildren) {
                val width = if (boxWidth == Int.MAX_VALUE) 0 else boxWidth
                val height = if (boxHeight == Int.MAX_VALUE) 0 else boxHeight
                val matchParentSizeConstraints = ConstraintFactory.pack(width, boxWidth, height, boxHeight)
                for (index in 0 until list.size) {
                    val child = list[index]
                    val boxChildData = BoxMeasureHelper.cache
                    if ((child.parentData as? BoxChildData)?.matchParentSize ?: false) {
                        placeables[index] = child.load(matchParentSizeConstraints)
                    }
                }
            }
            // Every slot in placeables holds a placeable by now, because each child is measured in
            // exactly one of the two loops.
            return ImageFactory.createImage(scope, boxWidth, boxHeight) { placementLambda ->
                placeables.indices.forEach { i ->
                    BoxMeasureHelper.place(
                        placementLambda,
                        placeables[i] as ScalableLayout,
                        list[i],
                        scope.getLayoutDirection(),
                        boxWidth,
                        boxHeight,
                        alignment
                    )
                }
            }
        }
    }
}

package talnolor

/**
 * Takes the bounded maximum size of the constraints (0 if unbounded) and places nothing.
 */
object ConstrainedMeasurePolicy : MeasurePolicy2 {
    /**
     * An unbounded dimension gives size 0, because an unbounded maximum cannot be used as a size.
     */
    override fun measure(
        scope: MeasureScope2,
        measurables: List<Measurable2>,
        constraints: Long
    ) = scope.layout(
        if (ConstraintBits.hasBoundedWidth(constraints))  ConstraintBits.maxWidth(constraints) else 0,
        if (ConstraintBits.hasBoundedHeight(constraints))  ConstraintBits.maxHeight(constraints) else 0,
        EmptyPlacementLambda
    )
}

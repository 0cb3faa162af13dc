/*
 * Measures one child with 0 and twice the padding given to ConstraintOffsets.offset. It reports
 * the child's height minus that doubled padding and places the child with PaddedPlacement. For
 * example, padding 10 at density 2 gives 20 px, so a child 100 px tall reports a height of 60.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PaddedMeasurePolicy(arity: Int) :
    Lambda<Any?>(arity),
    (Any?, Any?, Any?) -> Any? {

    companion object {
        @JvmField val INSTANCE: PaddedMeasurePolicy = PaddedMeasurePolicy(3)
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val scope = p0 as MeasuringScope
        val measurable = p1 as MeasurableContent
        val constraints = (p2 as LayoutConstraints).value
        val paddingPx = scope.roundToPx(ChartComponents.padding)
        val doublePadding = paddingPx * 2
        val placeable = measurable.measure(ConstraintOffsets.offset(0, doublePadding, constraints))
        val height = placeable.height - doublePadding
        return MeasuringScope.layout(scope, placeable.width, height, PaddedPlacement(placeable, paddingPx))
    }
}

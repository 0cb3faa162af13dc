package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Subcomposes the content with a scope that carries the incoming constraints and measures the
 * result with the given measure policy.
 */
class ContentLambda16(
    private val measurePolicy: MeasurePolicy,
    private val content: ComposableContent
) : Lambda<MeasureResult>(2), (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Content is always subcomposed under the Unit slot id, so each measure pass reuses one
        // slot. The constraints reach the content through constraintsScope.
        val constraintsScope = ConstraintsScope(scope, constraints)
        val measurables = scope.subcompose(
            Unit,
            ComposableContent(-1945019079, ScopedContent(content, constraintsScope), true)
        )
        return measurePolicy.measure(scope, measurables, constraints)
    }

}

/*
 * A one-argument function that ignores its FilterScope and builds a new FilterItem from its two
 * stored values.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class FilterLambda2(
    val hiddenPropertyState: ObservableState<Operator.Entry>,
    val filter: ExternalTransitProvider
) : Lambda<Any>(1), Function1<FilterScope, Any> {
    override fun invoke(p1: FilterScope): Any = FilterItem(
        hiddenPropertyState,
        filter
    )
}

/*
 * Adapts a DurationCalculator into a two-argument function that passes 0, the packed value and the
 * query, and wraps the result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class DurationLambda(val durationCalculator: DurationCalculator) : Lambda<DurationResult>(2), Function2<PackedSize, RequestQuery?, DurationResult> {
    override fun invoke(packed: PackedSize, query: RequestQuery?): DurationResult {
        return DurationResult(durationCalculator.compute(0, packed.packed, query))
    }
}

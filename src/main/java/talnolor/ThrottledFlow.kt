/*
 * Factory that wraps the flow built by source.create in a ThrottledFlowImpl using the stored time
 * unit and duration.
 */
package talnolor

import kotlin.time.DurationUnit

class ThrottledFlow<T>(
    val source: FlowSource<T>,
    val timeUnit: DurationUnit,
    val duration: Long,
) : TransformFactory<T> {
    override fun <V : Output> transform(transform: FlowTransform<T, V>): ThrottledFlowBase<V> =
        ThrottledFlowImpl(source.create(transform), timeUnit, duration)

    /**
     * Equality covers source, unit and duration, the same fields hashCode combines.
     */
    override fun equals(other: Any?): Boolean =
        other is ThrottledFlow<*> && other.source == source && other.timeUnit === timeUnit && other.duration == duration

    override fun hashCode(): Int =
        (source.hashCode() * 31 + timeUnit.hashCode()) * 31 + duration.hashCode()
}

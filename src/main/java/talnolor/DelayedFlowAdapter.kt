/*
 * Adapts a source spec so its vectorized form is wrapped with a fixed delay in milliseconds;
 * equality covers both source and delay.
 */
package talnolor

internal class DelayedFlowAdapter<T> (private val source: SourceSpec, private val delayMillis: Long) : SpecAdapter<T> {
    override fun <V : SpecVector> toVectorized(converter: VectorConverter<T, V>): VectorizedSpec<V> = TimeOffsetWrapper(
        source.toVectorized(converter), delayMillis)

    override fun equals(other: Any?): Boolean {
        if ( other !is DelayedFlowAdapter<*>) {
            return false
        }

        return other.delayMillis == this.delayMillis &&
                other.source == this.source
    }

    /**
     * Hash is the source hash times 31 plus the delay hash, consistent with equals.
     */
    override fun hashCode(): Int {
        var hashCode = source.hashCode()
        hashCode *= 31
        hashCode += delayMillis.hashCode()

        return hashCode
    }
}

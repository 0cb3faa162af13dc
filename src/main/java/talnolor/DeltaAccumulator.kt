package talnolor

/**
 * Adds up the values returned by [source] for each accumulated delta.
 */
class DeltaAccumulator(
    val key: Int,
    val source: DeltaSource
) {
    var total = 0f

    /**
     * Invokes [source] with [delta] and adds its result to [total].
     */
    suspend fun accumulate(delta: Float) {
        // A suspending source may pause here; total only changes once the call returns, and a
        // throw leaves it unchanged.
        total += source.invoke(delta)
    }
}

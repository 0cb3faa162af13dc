package talnolor

/**
 * Emits the first non-null sort mode of the combined connection holders, or null if none has one.
 */
class CombinedFlowCollector :
    suspend (FlowCollector<SortMode?>, Array<LoadResult<out ConnectionHolder>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<SortMode?>,
        results: Array<LoadResult<out ConnectionHolder>>
    ) {
        // Stays null if the array is empty or no holder has a sort mode.
        var sortMode : SortMode? = null
        for (result in results) {
            // Data may be null, for example while a result is still loading.
            val holder = result.data
            sortMode = holder?.sortMode
            if (sortMode != null) {
                // Earlier flows take priority.
                break
            }
        }
        // Emits on every combined update, even when the value is null.
        collector.emit(sortMode)
    }
}

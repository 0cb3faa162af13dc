/*
 * Brings a loader view holder back in line with its chunk array. If the holder's count already
 * equals the array length, it does nothing. Otherwise, it marks every cached view data entry dirty
 * and asks the state to reload unless it is already loaded.
 */
package talnolor

class ReleaseLoaderAction(val holder: ViewHolderProvider) : () -> Unit {
    override fun invoke() {
        val viewHolder = this.holder.current()
        val state: LoaderState = viewHolder.state

        // The cast throws if chunks() returns anything other than a ChunkArray.ArrayContext.
        val arrayContext: ChunkArray.ArrayContext = state.chunks() as ChunkArray.ArrayContext
        val innerValue = arrayContext.array.size

        val currentCount: Int = viewHolder.count
        // Equal sizes are taken to mean the views are current, so neither the dirty flags nor the
        // reload are touched.
        if (currentCount == innerValue) {
            return
        }

        val iterator: Iterator<MutableMap.MutableEntry<LoaderState, LoaderViewHolder.ViewData>> =
            viewHolder.viewData.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val viewDataEntry = entry.value
            viewDataEntry.dirty = true
        }

        val loadingState = state.loadingState
        if (!loadingState.isLoaded) {
            // 7 is the default mask: all optional arguments keep their defaults
            LoaderState.requestReload(state, false, 7)
        }
    }
}

/*
 * Serves a chunked list to a lazy layout by mapping each global index to a chunk of
 * lazyListState.chunkedBuffer and a local index within it. The chunk's source then supplies
 * content, key and content type for that local index. Keys are taken first from the cached window
 * of intervalList and only then asked from the chunk.
 */
package talnolor

import androidx.compose.runtime.Composable

class LazyListItemProvider(
    @JvmField val itemProvider: StationPage,
    @JvmField val lazyListState: LazyListState,
    @JvmField val intervals: PairHolder,
    @JvmField val intervalList: LazyIndexMap
) : LazyItemProvider {

    override val itemCount: Int
        get() = lazyListState.chunkedBuffer.totalSize

    @Composable
    override fun ItemContent(index: Int, key: Any) {
        StateProvider(key, index, itemProvider.pinnedItems) {
            val chunk = this@LazyListItemProvider.lazyListState.chunkedBuffer.findChunk(
                globalIndex = index
            )
            // A chunk starting at 10 turns global index 13 into local index 3.
            val localIndex: Int = index - chunk.startIndex
            chunk.source.composer.invoke(
                this@LazyListItemProvider.intervals,
                localIndex
            )
        }
    }

    override fun getKey(index: Int): Any {
        val keyMap = intervalList

        // The cached keys cover indices from offset onward; with offset 3, index 5 reads keys[2],
        // while indices outside the window or null entries fall through to the chunk.
        val keyIndex = index - keyMap.offset
        val cachedKey = if (keyIndex >= 0 && keyIndex <= keyMap.keys.lastIndex) keyMap.keys[keyIndex] else null
        cachedKey?.let {
            return it
        }

        val chunk = this@LazyListItemProvider.lazyListState.chunkedBuffer.findChunk(
            globalIndex = index
        )
        val localIndex: Int = index - chunk.startIndex
        val keyFactory = chunk.source.key
        if (keyFactory != null) {
            val key = keyFactory(localIndex)
            key?.let {
                return key
            }
        }
        // When neither the cache nor the chunk yields a key, the index itself is wrapped as the
        // default key.
        return LazyKeyDefault(index)
    }

    override fun getContentType(index: Int): Any? {
        val chunk = this@LazyListItemProvider.lazyListState.chunkedBuffer.findChunk(
            globalIndex = index
        )
        val localIndex: Int = index - chunk.startIndex
        return chunk.source.type(localIndex)
    }

    override fun getIntervals(): PairHolder {
        return intervals
    }

    override fun getIntervalList(): androidx.compose.foundation.lazy.layout.b {
        return intervalList
    }

    override fun touchIntervalContent() {
    }

    override fun indexOf(key: Any): Int {
        return intervalList.indexOf(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyListItemProvider) {
            return false
        }
        // Only lazyListState is compared, so providers with different intervals still count as
        // equal; hashCode uses the same field to stay consistent.
        return lazyListState == other.lazyListState
    }

    override fun hashCode(): Int {
        return lazyListState.hashCode()
    }

}

/*
 * Builds a map from item keys to positions for the items of a lazy layout that fall inside a given
 * index range. The constructor clamps the range to the content size, then walks the content
 * intervals that overlap it. An IntervalKeyCollector fills the key map, which the lookup method a
 * then consults.
 */
package talnolor

public class LazyIndexMap(nearestRange: IndexRange, contentHolder: IntervalContentHolder) : androidx.compose.foundation.lazy.layout.b {

    @JvmField public val offset: Int
    @JvmField public val indexMap: ObjectIndexMap<Any?>
    @JvmField public val keys: Array<Any?>

    init {
        val lazyStaggeredGridLayoutInfo = contentHolder.content
        val i = nearestRange.first
        // A negative start is rejected. The end is clamped to the last item, so the range 5..20
        // over 10 items becomes 5..9.
        if (i < 0) {
            throw IllegalStateException("negative nearestRange.first")
        }
        val coerceAtMost = Math.min(nearestRange.last, lazyStaggeredGridLayoutInfo.size - 1)
        // An empty clamped range, for example one starting past the last item, leaves an empty
        // map, an empty keys array and offset 0.
        if (coerceAtMost < i) {
            this.indexMap = ObjectIndexMaps.EMPTY
            this.keys = arrayOfNulls(0)
            this.offset = 0
        } else {
            val count = (coerceAtMost - i) + 1
            this.keys = arrayOfNulls(count)
            this.offset = i
            val scatterMap = ScatterMap<Any?>(count)
            val keyCollector = IntervalKeyCollector(i, coerceAtMost, scatterMap, this)
            lazyStaggeredGridLayoutInfo.checkIndex(i)
            lazyStaggeredGridLayoutInfo.checkIndex(coerceAtMost)
            if (coerceAtMost < i) {
                val message = "toIndex (" + coerceAtMost + ") should be not smaller than fromIndex (" + i + ")"
                throw IllegalArgumentException(message.toString())
            }
            val mutableObjectList = lazyStaggeredGridLayoutInfo.intervals
            // The scan starts at the interval holding the first index and moves forward one
            // interval at a time until an interval starts past the clamped end.
            var findInItemBucket = IntervalSearch.findInItemBucket(i, mutableObjectList)
            var startIndex = (mutableObjectList.content[findInItemBucket] as Interval).startIndex
            while (startIndex <= coerceAtMost) {
                val interval = mutableObjectList.content[findInItemBucket] as Interval
                keyCollector.invoke(interval)
                startIndex += interval.size
                findInItemBucket++
            }
            this.indexMap = scatterMap
        }
    }

    /**
     * Returns the position stored for the key, or -1 when the key is not in the range's map.
     */
    override fun a(key: Any): Int {
        val map = this.indexMap
        val findIndex = map.findIndex(key)
        if (findIndex >= 0) {
            return map.values[findIndex]
        }
        return -1
    }
}

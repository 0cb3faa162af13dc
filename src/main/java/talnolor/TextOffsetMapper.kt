/*
 * Records each text item's position, start offset and length under the item's key. Each offset is
 * the sum of the lengths before it, and the offsets are kept in step when one item's length
 * changes.
 */
package talnolor

class TextOffsetMapper(startIndex: Int, items: ArrayList<TextItem>) {
    val startIndex: Int
    val items: ArrayList<TextItem>
    var currentIndex: Int = 0
    val offsets: ArrayList<OffsetEntry> = ArrayList()
    val offsetsByKey: FlatHashMap<OffsetEntry>
    val lazyOffsets: Lazy<*>

    init {
        this.startIndex = startIndex
        this.items = items
        if (startIndex < 0) {
            Preconditions.fail("Invalid start index")
            throw NullPointerException()
        }
        val map = FlatHashMap<OffsetEntry>()
        var runningOffset = 0
        // For lengths 3, 5 and 2 the entries get offsets 0, 3 and 8; an empty list leaves the map
        // empty.
        for (i in 0..items.size - 1) {
            val item = items[i]
            val length = item.length
            map.putValue(item.key, OffsetEntry(i, runningOffset, length))
            runningOffset += length
        }
        offsetsByKey = map

        lazyOffsets = lazy(ScatterMultiMapBuilder(this))
    }

    // Sets the entry's new length and moves the offsets of the entries at or after it by the difference.
    fun shiftOffsets(key: Int, newLength: Int): Boolean {
        val entry = offsetsByKey.getOrNull(key) ?: return false
        val offset = entry.offset
        // With offsets 0, 3 and 8, changing the middle length from 5 to 7 gives a difference of 2,
        // so the last offset moves from 8 to 10.
        val difference = newLength - entry.length
        entry.length = newLength
        if (difference != 0) {
            for (other in offsetsByKey.values) {
                if (other.offset >= offset && other != entry) {
                    val newOffset = other.offset + difference
                    // A shift that would go below zero is skipped, and that entry's offset stays
                    // unchanged.
                    if (newOffset >= 0) {
                        other.offset = newOffset
                    }
                }
            }
        }
        return true
    }
}

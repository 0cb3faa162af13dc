/*
 * Compares two values with Kotlin ==, so two nulls count as equivalent. It also holds static
 * helpers over a flat IntArray of group records and over a list of IndexMarker sorted by location.
 * A record's second int packs a count in its low 26 bits with flag bits above it; the other ints
 * hold size, parent index and data index. search and locationIndex locate a marker by binary
 * search.
 */
package talnolor

import java.util.ArrayList

/** A policy for equality comparison, wherein equality is determined by Object#equals(Object). */
object StructuralEqualityPolicy : Equivalence<Any?> {
    private val kind: Int = 1

    // Each group entry occupies five consecutive ints in the array.

    @JvmStatic
    fun hasFlag26(groups: IntArray, index: Int): Boolean = (groups[index * 5 + 1] and 0x4000000) != 0

    @JvmStatic
    fun dataIndex(groups: IntArray, index: Int): Int = groups[index * 5 + 4]

    @JvmStatic
    fun parentIndex(groups: IntArray, index: Int): Int = groups[index * 5 + 3]

    /**
     * Flags 28 to 30 are the three bits that slotIndex counts.
     */
    @JvmStatic
    fun hasFlag28(groups: IntArray, index: Int): Boolean = (groups[index * 5 + 1] and 0x10000000) != 0

    @JvmStatic
    fun hasFlag29(groups: IntArray, index: Int): Boolean = (groups[index * 5 + 1] and 0x20000000) != 0

    @JvmStatic
    fun hasFlag30(groups: IntArray, index: Int): Boolean = (groups[index * 5 + 1] and 0x40000000) != 0

    /** Returns the index of [location], or the index where it would be inserted. */
    @JvmStatic
    fun locationIndex(list: ArrayList<IndexMarker>, location: Int, size: Int): Int {
        // Turns a miss into its insertion point; for example, -3 from search becomes 2.
        var result = search(list, location, size)
        if (result < 0) {
            result = -(result + 1)
        }
        return result
    }

    @JvmStatic
    fun infoCount(groups: IntArray, index: Int): Int = groups[index * 5 + 1] and 0x3ffffff

    @JvmStatic
    fun sizeAt(groups: IntArray, index: Int): Int = groups[index * 5 + 2]

    @JvmStatic
    fun slotIndex(groups: IntArray, index: Int): Int {
        val base = index * 5
        val data = groups[base + 4]
        // Each flag among bits 28 to 30 adds one slot past the data index; for example, flags 28
        // and 30 give 5, countBits gives 2, and the result is data + 2.
        return countBits(groups[base + 1] shr 28) + data
    }

    @JvmStatic
    fun setParentIndex(index: Int, value: Int, groups: IntArray) {
        RuntimeChecks.check(value >= 0)
        groups[index * 5 + 3] = value
    }

    @JvmStatic
    fun setInfoCount(index: Int, value: Int, groups: IntArray) {
        // The count must fit the low 26 bits, and the OR keeps the six bits above them, masked by
        // 0xfc000000, unchanged.
        RuntimeChecks.check(value >= 0 && value < 67108863)
        val slot = index * 5 + 1
        groups[slot] = value or (groups[slot] and 0xfc000000.toInt())
    }

    /** Number of set bits in a three-bit value. */
    @JvmStatic
    fun countBits(value: Int): Int = when (value) {
        0 -> 0
        1, 2, 4 -> 1
        3, 5, 6 -> 2
        else -> 3
    }

    /** Binary search by location; negative locations count from [size]. */
    @JvmStatic
    fun search(list: ArrayList<IndexMarker>, location: Int, size: Int): Int {
        // A miss returns -(low + 1). For markers at 2, 5 and 9 and a location of 6, low moves to
        // 2, high drops to 1, and the result is -3.
        var high = list.size - 1
        var low = 0
        while (low <= high) {
            val mid = (low + high) ushr 1
            var markerLocation = list[mid].location
            // A stored location of -3 with a size of 10 is compared as 7.
            if (markerLocation < 0) {
                markerLocation += size
            }
            val compare = markerLocation.compareTo(location)
            if (compare < 0) {
                low = mid + 1
                continue
            }
            if (compare <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    override fun areEquivalent(a: Any?, b: Any?): Boolean = a == b

    override fun toString(): String = when (kind) {
        1 -> "StructuralEqualityPolicy"
        else -> super.toString()
    }
}

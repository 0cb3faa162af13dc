/*
 * Lookup and the equals, hashCode and toString methods for an open-addressing Int set. elements
 * holds the values, and groups packs one metadata byte per slot, eight slots per Long; a byte
 * below 0x80 marks an occupied slot. contains scans eight-slot windows with bitwise byte
 * comparisons, while the other methods walk occupied slots through forEachElement. Nothing here
 * writes the four fields, so they must be kept consistent elsewhere.
 */
package talnolor

abstract class IntHashSet2 {

    @JvmField
    var capacity: Int = 0

    @JvmField
    var size: Int = 0

    @JvmField
    var groups: LongArray = EmptyGroup

    @JvmField
    var elements: IntArray = EmptyIntArray

    operator fun contains(element: Int): Boolean {
        // The low 7 bits of spread become the tag h2 that is matched against slot bytes; the bits
        // above them, masked by capacity, choose the first slot to probe.
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = capacity
        var index = (spread ushr 7) and mask
        var probeOffset = 0
        // probe 8-slot groups until a match or a group with an empty slot is found
        while (true) {
            val groups = groups
            val slot = index shr 3
            val shift = (index and 7) shl 3
            // Joins two Longs into the eight bytes that start at slot index. When shift is 0 the
            // sign mask drops the second term, because shifting a Long by 64 would leave it
            // unchanged.
            val group = (groups[slot + 1] shl (64 - shift) and (-shift.toLong() shr 63)) or (groups[slot] ushr shift)
            val candidates = h2 * 0x0101010101010101L xor group
            // After the xor, bytes equal to the tag become zero and get their top bit set here;
            // occasional false hits are ruled out by the element comparison below.
            var matches = candidates.inv() and (candidates - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val i = ((matches.countTrailingZeroBits() shr 3) + index) and mask
                if (elements[i] == element) {
                    return true
                }
                matches = matches and (matches - 1L)
            }
            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return false
            }
            probeOffset += 8
            // The stride grows by 8 each round, so from slot 3 the probes visit 11, 27 and 51,
            // each masked.
            index = (index + probeOffset) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IntHashSet2) {
            return false
        }
        // Equal sizes plus every element of this being in other proves equality, so checking one
        // direction is enough.
        if (other.size != size) {
            return false
        }
        forEachElement(elements, groups) {
            if (!other.contains(it)) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var h = 0
        forEachElement(elements, groups) { h += it.hashCode() }
        return h
    }

    private inline fun forEachElement(elements: IntArray, groups: LongArray, action: (Int) -> Unit) {
        val lastIndex = groups.size - 2
        if (lastIndex < 0) return
        var groupIndex = 0
        while (true) {
            var g = groups[groupIndex]
            // groups whose slots are all empty or deleted are skipped
            if (g.inv() shl 7 and g and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Evaluates to 7 for the last group and 8 for every other group: with three Longs
                // in groups, group 0 scans 8 slots and group 1 scans 7.
                val caredSlots = 8 - (groupIndex - lastIndex).inv().ushr(31)
                for (i in 0 until caredSlots) {
                    if (g and 0xffL < 0x80L) {
                        action(elements[(groupIndex shl 3) + i])
                    }
                    g = g shr 8
                }
                if (caredSlots != 8) return
            }
            if (groupIndex == lastIndex) return
            groupIndex++
        }
    }

    override fun toString(): String {
        return buildString {
            append('[')
            var count = 0
            forEachElement(elements, groups) { element ->
                if (count == -1) {
                    append("...")
                    return toString()
                }
                if (count != 0) {
                    append(", ")
                }
                append(element)
                count++
            }
            append(']')
        }
    }
}

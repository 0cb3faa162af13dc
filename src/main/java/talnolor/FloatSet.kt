package talnolor

public abstract class FloatSet {
    /**
     * Stores the elements; a slot holds one only where the metadata marks it as full.
     */
    @JvmField
    public var values: FloatArray = FloatSetHolder.emptyFloats

    /**
     * Wraps probe offsets and slot indexes into the table.
     */
    @JvmField
    public var mask = 0
    /**
     * Metadata, eight slot bytes per Long; a byte below 0x80 marks a full slot.
     */
    @JvmField
    public var control: LongArray = MetadataUtil.emptyGroup

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FloatSet) return false
        // Every element of this set has to be found in the other one
        var count = 0
        forEach { element -> if (other.findIndex(element) < 0) return false; count++ }
        var otherCount = 0
        other.forEach { otherCount++ }
        return count == otherCount
    }

    /**
     * Summing the element hashes makes the result independent of slot order.
     */
    override fun hashCode(): Int {
        var result = 0
        forEach { element -> result += element.hashCode() }
        return result
    }

    override fun toString(): String {
        return buildString {
            append('[')
            var first = true
            this@FloatSet.forEach { element ->
                if (!first) append(", ")
                append(element)
                first = false

            }
            append(']')
        }

    }

    private inline fun forEach(block: (element: Float) -> Unit) {
        val elements = values
        val metadata = control
        // The final metadata word is never scanned as a group.
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Skips groups without any full slot
            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The last group has one slot less to scan
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        // Group i, byte j maps to slot i*8+j, e.g. group 2, byte 3 is values[19].
                        block(elements[(i shl 3) + j])
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
        }
    }

    /**
     * Returns the slot index of [element], or `-1` if this set does not hold it.
     */
    private fun findIndex(element: Float): Int {
        // The low 7 bits of the spread hash form h2, and the rest picks the first probe offset.
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val probeMask = mask
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = control
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Reads eight bytes from probeOffset across two words; the mask zeroes the second word
            // when bitOffset is 0, since a shift by 64 would act as a shift by 0.
            val group = (metadata[groupIndex] ushr bitOffset) or
                ((metadata[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63))
            val matches = h2.toLong() * 0x0101010101010101L xor group
            // Flags the high bit of every byte equal to h2; false hits are dropped by the value
            // check.
            var candidates = (matches - 0x0101010101010101L) and matches.inv() and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val index = (probeOffset + (candidates.countTrailingZeroBits() shr 3)) and probeMask
                if (values[index] == element) return index
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L != 0L) return -1
            // The step grows by 8 each round.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }
}

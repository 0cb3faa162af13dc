/*
 * Open-addressing hash map from object keys to float values. Keys and values sit in parallel
 * arrays, the metadata longs pack one control byte per slot plus a sentinel byte at the capacity
 * position, and growthLeft counts how many more inserts fit under the load limit. allocateCapacity
 * sizes the arrays and marks the sentinel, clearEntries resets them in place, and
 * findFirstAvailableSlot probes eight control bytes at a time for a free position.
 */
package talnolor;

public final class MutableFloatValueMap<K> extends FloatValueMap<K> {
    public int growthLeft;

    public MutableFloatValueMap() {
        // Starts from the slot count that slotsForCapacity gives for six entries.
        allocateCapacity(MetadataUtil.slotsForCapacity(6));
    }

    public final void clearEntries() {
        size = 0;
        long[] metadata = this.metadata;
        // When the metadata is still the shared empty array, it is left unwritten.
        if (metadata != MetadataUtil.EMPTY_METADATA) {
            ArrayFill.fillEmpty(metadata);
            long[] current = this.metadata;
            int capacity = this.capacity;
            int index = capacity >> 3;
            long word = current[index];
            // set the control byte at the capacity position to 0xFF
            long sentinelMask = 255L << ((capacity & 7) << 3);
            current[index] = word & ~sentinelMask | sentinelMask;
        }
        Object[] keys = this.keys;
        // Clearing keys releases their references; the values array is left as it is.
        ArrayFill.fillRange(0, this.capacity, null, keys);
        // With size back at 0, growthLeft returns to the full allowance for this capacity.
        growthLeft = MetadataUtil.capacityToSlots(this.capacity) - size;
    }

    public final int findFirstAvailableSlot(int hash) {
        int capacity = this.capacity;
        // The AND wraps the probe into range; it acts as a modulus when capacity is an all-ones
        // mask such as the minimum 7.
        int probe = hash & capacity;
        int offset = 0;
        while (true) {
            long[] metadata = this.metadata;
            int wordIndex = probe >> 3;
            int bitOffset = (probe & 7) << 3;
            long low = metadata[wordIndex] >>> bitOffset;
            // Gathers the eight control bytes starting at probe even when they straddle two longs.
            // The next word fills the upper bytes; when bitOffset is 0, the mask term becomes 0
            // and drops that word, because a Java shift by 64 would shift by 0.
            long group = metadata[wordIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            // Keeps bit 7 of each byte whose top bit is set and whose lowest bit is clear, so a
            // 0xFF byte such as the sentinel never counts as available.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                // The trailing-zero count divided by 8 gives the byte index; e.g. a hit in the
                // third byte has 23 trailing zeros, 23 >> 3 = 2, so the slot is probe + 2, wrapped
                // by capacity.
                return probe + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            // The step grows by 8 on each miss (8, 16, 24, ...), and the loop only ends when a
            // slot is found.
            offset += 8;
            probe = probe + offset & capacity;
        }
    }

    public final void allocateCapacity(int requested) {
        int newCapacity;
        if (requested > 0) {
            // Positive requests below 7 are raised to 7, and zero or negative requests give an
            // empty table.
            newCapacity = Math.max(7, MetadataUtil.lowestBitMask(requested));
        } else {
            newCapacity = 0;
        }
        capacity = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = MetadataUtil.EMPTY_METADATA;
        } else {
            // Rounds capacity + 15 down to a multiple of 8 and divides by 8, leaving a word past
            // the last slot for the sentinel and the two-word group read; e.g. capacity 7 gives
            // (22 & ~7) >> 3 = 2 longs.
            metadata = new long[(newCapacity + 15 & ~7) >> 3];
            ArrayFill.fillEmpty(metadata);
        }
        this.metadata = metadata;
        int index = newCapacity >> 3;
        long word = metadata[index];
        // set the control byte at the capacity position to 0xFF
        long sentinelMask = 255L << ((newCapacity & 7) << 3);
        metadata[index] = word & ~sentinelMask | sentinelMask;
        // Uses the current size, so entries already counted lower the new allowance.
        growthLeft = MetadataUtil.capacityToSlots(capacity) - size;
        // Fresh key and value arrays replace the old ones, so earlier entries are not carried
        // over.
        keys = new Object[newCapacity];
        values = new float[newCapacity];
    }
}

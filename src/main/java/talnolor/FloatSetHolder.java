/*
 * Static setup that builds a float set with its capacity, byte-per-slot metadata words and element
 * array, then publishes a shared zero-length float array as emptyFloats.
 */
package talnolor;

public final class FloatSetHolder {
    public static final float[] emptyFloats;

    static {
        FloatSetBase set = new EmptyBottomSheet();
        int initialCapacity = ScatterTables.unloadedCapacity(0);
        int capacity;
        if (initialCapacity > 0) {
            capacity = Math.max(7, ScatterTables.normalizeCapacity(initialCapacity));
        } else {
            capacity = 0;
        }
        set.capacity = capacity;
        long[] metadata;
        if (capacity == 0) {
            metadata = ScatterTables.EMPTY_METADATA;
        } else {
            // Eight one-byte slots fit in one long, so capacity 7 gives (7 + 15 & ~7) >> 3 = 2
            // longs.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            ArrayHelpers.fill(metadata);
        }
        set.metadata = metadata;
        // mark the sentinel slot at the end of the metadata
        int index = capacity >> 3;
        // For capacity 7 this is byte 7 of word 0, with mask 255 << 56.
        long mask = 255L << ((capacity & 7) << 3);
        metadata[index] = metadata[index] & ~mask | mask;
        set.elements = new float[capacity];
        emptyFloats = new float[0];
    }
}

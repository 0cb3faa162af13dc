package talnolor;

/**
 * A set designed for efficiently storing long primitive values.
 */
public final class LongSetTable extends LongHashSet {

    public int growthLeft;

    /**
     * Creates a new, empty long set with a specific initial capacity.
     *
     * @param capacity the initial capacity of the set, must not be negative.
     */
    public LongSetTable(int capacity) {
        // The throw keeps construction from reaching initTable even if requireArgument returns.
        if (capacity < 0) {
            Lookups.requireArgument("Capacity must be a positive value.");
            throw null;
        }
        initTable(MetadataUtil.slotsForCapacity(capacity));
    }

    /**
     * Returns the first slot at or after the probe start of {@code hash} whose control byte
     * marks it as free.
     */
    public final int probeIndex(int hash) {
        // Reads 8 control bytes starting at slot myHash as one little-endian word. The read can
        // span two longs.
        int myMask = mask, myHash = hash & myMask, myStep = 0;
        for (; ; ) {
            long[] controlBytes = this.controlBytes;
            int byteIndex = myHash >> 3;
            int shift = (myHash & 7) << 3;
            long lowerWord = controlBytes[byteIndex] >>> shift;
            long upperWord = controlBytes[byteIndex + 1] << (64 - shift);

            // When shift is 0, Java reduces "<< 64" to "<< 0", so upperWord would duplicate the
            // lower word. -(shift) >> 63 is 0 then and all ones otherwise, which drops that
            // duplicate.
            long word = (upperWord & (-(long) shift >> 63)) | lowerWord;

            // Sets bit 7 of each byte whose top bit is set and lowest bit is clear. The sentinel
            // 255 has both bits set, so it never matches.
            long matches = word & (~word << 7) & 0x8080808080808080L;

            if (matches != 0) {
                // Trailing zeros / 8 gives the byte offset. For example, a match in byte 2 sets
                // bit 23, and 23 >> 3 = 2.
                return (myHash + (Long.numberOfTrailingZeros(matches) >> 3)) & myMask;
            }
            // The step grows by 8 each round, so probe offsets are 8, 24, 48 and so on from the
            // start.
            myStep += 8;
            myHash = (myHash + myStep) & myMask;
        }
    }

    public final void initTable(int capacity) {
        // A mask of at least 7 gives at least one full group of 8 slots.
        int newMask = capacity > 0 ? Math.max(7, MetadataUtil.lowestBitMask(capacity)) : 0;
        mask = newMask;
        long[] controlBytes;
        if (newMask == 0) {
            controlBytes = MetadataUtil.EMPTY_METADATA;
        } else {
            // For example, mask 7 gives (7 + 15) & ~7 = 16 bytes, or 2 longs. This leaves room for
            // the sentinel and for the byteIndex + 1 read in probeIndex.
            controlBytes = new long[((newMask + 15) & ~7) >> 3];
            MetadataArrays.fillEmpty(controlBytes);
        }
        this.controlBytes = controlBytes;

        int lastIndex = newMask >> 3;
        long lastByte = controlBytes[lastIndex];

        // mark the sentinel byte after the last slot
        long lastByteValue = 255L << ((newMask & 7) << 3);
        // The sentinel goes at byte index mask. With mask 7 it is the top byte of the first long
        // (shift 56).
        controlBytes[lastIndex] = (lastByte & ~lastByteValue) | lastByteValue;

        growthLeft = MetadataUtil.capacityToSlots(mask) - size;
        elements = new long[newMask];
    }
}

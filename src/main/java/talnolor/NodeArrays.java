package talnolor;

public final class NodeArrays implements FlagReader {

    /** Returns a new node array with space for pair: (payload, subtree). */
    public static final Object[] insertPairAt(Object[] bufferWithData, int index, Object key, Object value) {
        // The result is two slots longer. Slots index and index + 1 receive key and value.
        // Example: length 4, index 2 gives length 6.
        Object[] result = new Object[bufferWithData.length + 2];
        ArrayCopies.copyPrefixInto(0, index, 6, bufferWithData, result);
        ArrayCopies.copySuffixInto(index + 2, index, bufferWithData.length, bufferWithData, result);
        result[index + 0] = key;
        result[index + 1] = value;
        return result;
    }

    /** Returns a new node array with pair at position (payload, subtree) removed. */
    public static final Object[] removePairAt(int i, Object[] buffer) {
        // The buffer needs at least two elements. Shorter input gives a negative size and
        // NegativeArraySizeException.
        Object[] result = new Object[buffer.length - 2];
        ArrayCopies.copyPrefixInto(0, i, 6, buffer, result);
        ArrayCopies.copySuffixInto(i, i + 2, buffer.length, buffer, result);
        return result;
    }

    /** Returns a new node array with payload at position removed. */
    public static final Object[] removeSingleAt(int i, Object[] buffer) {
        // An empty buffer gives size -1 and NegativeArraySizeException.
        Object[] result = new Object[buffer.length - 1];
        ArrayCopies.copyPrefixInto(0, i, 6, buffer, result);
        ArrayCopies.copySuffixInto(i, i + 1, buffer.length, buffer, result);
        return result;
    }

    public static final int extractBits(int b, int start) {
        // Returns 5 bits, 0 to 31. Example: b = 96 (0b1100000), start 5 gives 3.
        return (b >> start) & 0x1f;
    }

    @Override
    public Object read() {
        return ((ConfigFlags) ConfigFlagsSupplier.instance.get()).flagValue();
    }
}

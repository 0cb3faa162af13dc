/*
 * Immutable map from long keys to values in parallel arrays sorted by key, of which only the first
 * size slots count; adding an entry builds a new map.
 */
package talnolor;

public final class LongSparseMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    /**
     * Returns the index of key or -(insertion point + 1); e.g. keys [2, 5, 9] and key 6 end with
     * low 2, giving -3, and an empty map gives -1.
     */
    public final int indexOfKey(long key) {
        int high = size - 1;
        int result = -1;
        if (high != -1) {
            if (high != 0) {
                int low = 0;
                while (low <= high) {
                    int mid = (low + high) >>> 1;
                    long diff = keys[mid] - key;
                    if (diff < 0L) low = mid + 1;
                    else if (diff > 0L) high = mid - 1;
                    else return mid;
                }
                return -(low + 1);
            }
            // A single entry is compared directly.
            long first = keys[0];
            if (first == key) {
                result = 0;
            } else if (first < key) {
                // A key above the single entry inserts at 1, encoded as -2; a key below
                // gives -1.
                result = -2;
            }
        }
        return result;
    }

    public LongSparseMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    public final LongSparseMap withEntry(long key, Object value) {
        int k = 0;
        // Counts non-null values over the whole values array, not only the first size slots, to
        // size the result.
        for (Object aValue : values) if (aValue != null) k++;
        int newSize = k + 1, i = 0, j = 0;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            for (; i < newSize && j < size; j++) {
                long _key = keys[j];
                Object value1 = values[j];
                // The new entry goes before the first larger key; an equal key is not replaced, so
                // both are kept, with the old one first.
                if (_key > key) {
                    newKeys[i] = key;
                    newValues[i++] = value;
                    break;
                }
                if (value1 != null) {
                    newKeys[i] = _key;
                    newValues[i++] = value1;
                }
            }
            // With no larger key, the new entry lands at index k, after all copied values.
            if (j == size) {
                newKeys[k] = key;
                newValues[k] = value;
            } else {
                // Copies the rest, starting from the larger key that stopped the first loop;
                // adding 6 to [2, 5, 9] yields [2, 5, 6, 9].
                for (; i < newSize; j++) {
                    long _key = keys[j];
                    Object value1 = values[j];
                    if (value1 != null) {
                        newKeys[i] = _key;
                        newValues[i++] = value1;
                    }
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new LongSparseMap(newSize, newKeys, newValues);
    }
}

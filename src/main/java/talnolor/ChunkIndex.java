/*
 * Static helpers for chunked arrays: a binary search that maps an element index to the chunk
 * covering it, and an argument check that size and step are both positive.
 */
package talnolor;

public final class ChunkIndex {
    // Binary search for the chunk whose start index is the closest one not above the key.
    public static final int indexOfKey(int key, ChunkArray chunkArray) {
        int low = 0;
        int high = chunkArray.size - 1;
        while (low < high) {
            // Taking low plus half the gap avoids the int overflow that low + high could cause.
            int mid = ((high - low) / 2) + low;
            Object[] items = chunkArray.items;
            int start = ((Chunk) items[mid]).startIndex;
            if (start == key) {
                return mid;
            }
            if (start < key) {
                low = mid + 1;
                // If the next chunk starts after the key, mid is the closest start below it.
                // Example: starts 0, 10, 20 and key 15 give mid 1 (10 < 15), low becomes 2, 15 <
                // 20, so 1 is returned.
                if (key < ((Chunk) items[low]).startIndex) {
                    return mid;
                }
            } else {
                high = mid - 1;
            }
        }
        // Reached once the range narrows to one candidate. An empty array (size 0) also returns 0,
        // because high starts at -1 and the loop never runs.
        return low;
    }

    public static final void requireValidSizeAndStep(int size, int step) {
        String message;
        if (size <= 0 || step <= 0) {
            // Both values are named when they differ; when they are equal, and so both
            // non-positive, only size is named.
            if (size != step) {
                message = "Both size " + size + " and step " + step + " must be greater than zero.";
            } else {
                message = StringFormatter.surround(size, "size ", " must be greater than zero.");
            }
            throw new IllegalArgumentException(message.toString());
        }
    }
}

package talnolor

/**
 * Entries are stored flat in data as fixed-width groups; size counts ints, not entries.
 */
public class SortableIntList(initialCapacity: Int) {
    @JvmField
    var size: Int = 0
    @JvmField
    var data: IntArray = IntArray(initialCapacity)

    /**
     * Adds 3 integers to the list: state and click incremented by target, followed by target
     */
    fun addTriple(state: Int, click: Int, target: Int) {
        val idx = size
        val nextSize = idx + 3
        // Grows by doubling when the new size would reach the capacity, and never to less than
        // the new size plus one.
        if (nextSize >= data.size) {
            data = data.copyOf(maxOf(data.size * 2, nextSize + 1))
        }

        // For example, state 2, click 5, target 10 stores 12, 15, 10.
        data[idx] = state + target
        data[idx + 1] = click + target
        data[idx + 2] = target

        size = nextSize
    }

    /**
     * Adds 4 integers state to the list
     */
    fun addQuad(state: Int, click: Int, target: Int, type: Int) {
        val idx = size
        val nextSize = idx + 4
        if (nextSize >= data.size) {
            data = data.copyOf(maxOf(data.size * 2, nextSize + 1))
        }
        data[idx] = state
        data[idx + 1] = click
        data[idx + 2] = target
        data[idx + 3] = type

        size = nextSize
    }

    /**
     * Sorts the range state to to inclusive
     */
    fun sortRange(state: Int, to: Int) {
        // The arguments are int offsets of 3-int entries, and "to" is the offset of the last
        // entry, not one past it.
        if (state >= to) {
            // empty or single lement
            return
        }

        // where the pivot will be
        var pivotPos = state - 3

        // lower than or equal to the pivot
        for (idx in state until to step 3) {
            // Entries are ordered by the first int, then the second; the entry at "to" acts as the
            // pivot. This is a Lomuto quicksort.
            if (data[idx] < data[to] || (data[idx] == data[to] && data[idx + 1] <= data[to + 1])) {
                pivotPos = pivotPos + 3
                swapEntries(pivotPos, idx)
            }
        }

        // pivotPos starts one entry before the range, so after the loop plus 3 it marks the
        // pivot's final slot.
        pivotPos += 3
        // swap pivot and pivot position
        swapEntries(pivotPos, to)

        // recursively sort remaining elements of both partitions
        sortRange(state, pivotPos - 3)
        sortRange(pivotPos + 3, to)
    }

    /**
     * Swaps only 3 ints, so this fits entries from addTriple, not 4-int quads.
     */
    fun swapEntries(state: Int, to: Int) {
        for (x in 0..2) {
            val tmp = data[state + x]
            data[state + x] = data[to + x]
            data[to + x] = tmp
        }
    }
}

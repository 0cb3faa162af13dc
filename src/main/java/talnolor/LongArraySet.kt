package talnolor

class LongArraySet {
    /**
     * Returns the number of elements in this set (its cardinality).
     */
    var size = 0

    /**
     * Array containing the elements of this set.
     * Not all indices may be used depending on size.
     */
    var values: LongArray = LongArray(size)

    /**
     * Returns whether the specified [element] is contained in this set.
     */
    fun contains(element: Long): Boolean {
        for (i in 0..< size) {
            if (values[i] == element) {
                return true
            }
        }

        return false
    }

    /**
     * Adds the specified [element] to this set if it is not already present.
     */
    fun add(element: Long) {
        if (!contains(element)) {
            val i = size
            if (i >= values.size) {
                // Grow array by a factor of 2
                values = values.copyOf(maxOf( i + 1,values.size * 2))
            }
            values[i] = element // added to the end
            // Size only grows; the check never fails since i equals size.
            if (i >= size) {
                size = i + 1
            }
        }
    }

    /**
     * Removes the element at the specified [index]
     */
    fun removeAt(index: Int) {
        // Out-of-range indexes are ignored; negative ones throw.
        if (index < size) {
            // Shift elements to the left.
            for (i in index..<size - 1) {
                values[i] = values[i + 1]
            }
            size--
        }
    }
}

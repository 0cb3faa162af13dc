/*
 * Collects ints in an array that only grows, and returns a list copied from the first size
 * entries.
 */
package talnolor

class IntListBuilder : SizeTracker() {
    var storage = IntArray(0)
    @JvmField
    var size = 0

    override fun getData(): Any {
        return IntList(storage.copyOf(size))
    }

    override fun setSize(capacity: Int) {
        if (storage.size < capacity) {
            // Growth is at least double, so a storage of 4 asked for 5 becomes 8.
            storage = storage.copyOf(Math.max(capacity, storage.size * 2))
        }
    }

    override fun getSize(): Int {
        return size
    }
}

/*
 * Growable ShortArray buffer in which storage must be assigned before use, and getData copies only
 * the first size entries.
 */
package talnolor

class ShortArrayBuilder : GrowableBuffer<UnsignedShortArray>() {

    lateinit var storage: ShortArray

    override var size: Int = 0

    override fun getData(): UnsignedShortArray {
        return UnsignedShortArray(storage.copyOf(size))
    }

    override fun ensureCapacity(capacity: Int) {
        if (storage.size < capacity) {
            // Doubles the array, or grows it to capacity if doubling falls short: 10 becomes 20
            // for capacity 15, or 40 for 40.
            val shorts = storage.copyOf(if (capacity < storage.size * 2) storage.size * 2 else capacity)
            storage = shorts
        }
    }
}

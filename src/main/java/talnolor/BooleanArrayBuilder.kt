/*
 * Holds booleans in a buffer that grows on demand; data copies only the first size entries.
 */
package talnolor

internal class BooleanArrayBuilder(
    private var buffer: BooleanArray = BooleanArray(0),
    override var size: Int = 0,
) : GrowableBuffer<BooleanArray>() {
    override val data: BooleanArray get() = buffer.copyOf(size)

    override fun ensureCapacity(newSize: Int) {
        if (buffer.size < newSize) {
            // Doubles the capacity, or jumps straight to newSize if that is larger.
            buffer = buffer.copyOf(if (newSize < 2 * buffer.size) 2 * buffer.size else newSize)
        }
    }
}

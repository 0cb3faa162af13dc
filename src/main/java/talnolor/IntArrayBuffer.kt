/*
 * A growable int buffer whose getData returns a copy trimmed to size.
 */
package talnolor

internal class IntArrayBuffer : GrowableBuffer<IntArray>() {
    private var buffer = IntArray(0)
    override var size = 0

    override fun getData(): IntArray = buffer.copyOf(size)

    override fun ensureSize(len: Int) {
        if (len > buffer.size) {
            // Grows to the larger of double the capacity or len: capacity 4 and len 5 give 8,
            // while len 20 gives 20.
            buffer = buffer.copyOf((buffer.size * 2).coerceAtLeast(len))
        }
    }
}

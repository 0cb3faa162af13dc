/*
 * Holds longs in a backing array grown on demand, and build copies only the first size entries
 * into an UnsignedLongArray.
 */
package talnolor

import java.util.Arrays

/**
 * Growable buffer of longs that builds an [UnsignedLongArray].
 */
class LongArrayBuilder : GrowableBuffer() {
    var buffer = LongArray(0)
    override var size: Int = 0

    override fun build(): UnsignedLongArray = UnsignedLongArray(buffer.copyOf(size))

    override fun ensureCapacity(requiredCapacity: Int) {
        val current = buffer
        if (current.size < requiredCapacity) {
            // For example, a capacity of 4 that needs 5 grows to 8, while one that needs 20 grows
            // to 20; an empty buffer takes the required size.
            val doubled = current.size * 2
            buffer = Arrays.copyOf(current, if (requiredCapacity < doubled) doubled else requiredCapacity)
        }
    }
}

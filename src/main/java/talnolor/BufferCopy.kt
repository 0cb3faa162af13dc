/*
 * Copies all remaining bytes of a source buffer into the window's memory at its write position,
 * then commits them; array-backed writable sources go through copyMemory, others through a slice
 * put.
 */
package talnolor

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun BufferWindow.copyInto(source: ByteBuffer) {
    val size = source.remaining()
    // free space is the limit minus the current write position
    val destination: ByteBuffer = this.memory
    val writePosition = this.writePosition
    val copyAreaLength = this.limit - writePosition

    if (copyAreaLength < size) {
        throw InsufficientSpaceException(
            "buffer content",
            source.remaining(),
            copyAreaLength
        )
    }

    if (source.hasArray() && !source.isReadOnly) {
        copyMemory(
            ByteBuffer.wrap(
                source.array(),
                source.arrayOffset() + source.position(),
                source.remaining()
            ).slice()
                .order(ByteOrder.BIG_ENDIAN),
            destination,
            0,
            size,
            writePosition
        )

        // The copy read a wrapped view, so the source must be drained by hand.
        source.position(source.limit())
    } else {
        sliceSafe(destination, writePosition, source.remaining()).put(source)
    }

    // Uses the size taken before the source was drained.
    commitWritten(size)
}

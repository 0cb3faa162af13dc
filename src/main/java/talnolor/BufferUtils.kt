package talnolor

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

/**
 * Copies [length] bytes of [buffer], starting at [sourceOffset], into [destination], starting at
 * [destinationOffset]. The positions and limits of both buffers are left unchanged.
 */
fun copyRange(buffer: ByteBuffer, destination: ByteBuffer, sourceOffset: Int, length: Int, destinationOffset: Int) {
    // The array path only runs when both buffers expose writable backing arrays; arrayOffset is
    // added because array() indexes from the start of the whole backing array, not the buffer.
    if (buffer.hasArray() && destination.hasArray() && !buffer.isReadOnly && !destination.isReadOnly) {
        System.arraycopy(
            buffer.array(), buffer.arrayOffset() + sourceOffset,
            destination.array(), destination.arrayOffset() + destinationOffset,
            length
        )
    } else {
        // Duplicates share content but have their own position and limit, so moving them leaves
        // the caller's buffers untouched.
        val data = buffer.duplicate()
        (data as Buffer).position(sourceOffset)
        (data as Buffer).limit(sourceOffset + length)
        val target = destination.duplicate()
        (target as Buffer).position(destinationOffset)
        target.put(data)
    }
}

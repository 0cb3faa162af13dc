/*
 * Copies byte arrays out of and into the backing ByteBuffer of a BufferWindow. Each copy first
 * checks the readable or writable span against the length, then moves the window's read or write
 * position on by that length.
 */
package talnolor

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object MemoryCopy {

    /**
     * Readable bytes are writePosition minus readPosition, so positions 4 and 10 allow reading at
     * most 6 bytes; a larger length throws before anything is copied.
     */
    fun readBytesInto(vq: BufferWindow, destination: ByteArray, offset: Int, length: Int) {
        val readPosition = vq.readPosition
        if (vq.writePosition - readPosition < length) {
            throw EOFException("Not enough bytes to read a byte array of size $length.")
        }

        val memory = vq.memory
        // A writable heap buffer is copied straight from its array, shifted by arrayOffset;
        // otherwise a positioned duplicate is read, so the shared buffer's own position is left
        // alone.
        if (memory.hasArray() && !memory.isReadOnly) {
            System.arraycopy(memory.array(), memory.arrayOffset() + readPosition, destination, offset, length)
        } else {
            memory.duplicate().also { it.position(readPosition) }.get(destination, offset, length)
        }

        vq.discard(length)
    }

    fun writeBytes(
        vq: BufferWindow,
        source: ByteArray,
        offset: Int,
        length: Int
    ) {
        val writePosition = vq.writePosition
        val remaining = vq.limit - writePosition
        // Free space is limit minus writePosition, so a limit of 16 with writePosition 10 accepts
        // at most 6 bytes.
        if (remaining < length) {
            throw NotEnoughSpaceException("byte array", length, remaining)
        }

        // slice makes index 0 of the view match source[offset], so the copy reads length bytes
        // from 0 and writes them at writePosition.
        val byteBuffer = ByteBuffer.wrap(source, offset, length)
            .slice().order(ByteOrder.BIG_ENDIAN)
        val emptyBuffer = BufferUtils.EMPTY_BUFFER
        BufferUtils.copyRange(byteBuffer, vq.memory, 0, length, writePosition)

        vq.commitWritten(length)
    }

}

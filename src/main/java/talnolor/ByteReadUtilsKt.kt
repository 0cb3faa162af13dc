/*
 * Copies up to a requested number of bytes out of a chain of buffer heads into a caller array or
 * ByteBuffer. EmptySerializers opens the first head, moves from head to head, and completes the
 * head being read when the loop ends. Both functions stop once the request is met or there is no
 * next head. The packet version returns the count copied. The channel version returns -1 instead
 * of 0 when nothing was copied and the channel is closed for reading.
 */
package talnolor

import java.nio.ByteBuffer

/**
 * @return number of bytes really read
 */
fun ByteReadPacket.readAvailable(dst: ByteArray, offset: Int, length: Int): Int {
    var remaining = length
    var currentOffset = offset
    // Example: length 10 with heads holding 6 and 8 readable bytes copies 6 and then 4, completes
    // the second head and returns 10. With no first head the block is skipped and 0 is returned.
    EmptySerializers.prepareReadFirstHead(this, 1)?.let { first ->
        var current = first
        // the current head is released unless the next one has already been requested
        var release = true
        try {
            do {
                val size = minOf(remaining, current.writePosition - current.readPosition)
                current.readFully(dst, currentOffset, size)
                remaining -= size
                currentOffset += size
                if (remaining <= 0) {
                    break
                }
                release = false
                // If this returns null or throws, release is still false, so the finally block
                // does not complete the previous head.
                current = EmptySerializers.prepareReadNextHead(this, current) ?: break
                release = true
            } while (true)
        } finally {
            if (release) {
                EmptySerializers.completeReadHead(this, current)
            }
        }
    }

    return length - remaining
}

fun ByteChannel.readAvailable(destination: ByteBuffer, offset: Long, length: Long): Long {
    var remaining = length
    var currentOffset = offset
    EmptySerializers.prepareReadFirstHead(this, 1)?.let { first ->
        var current = first
        // the current head is released unless the next one has already been requested
        var release = true
        try {
            do {
                // The minimum is at most the head's Int byte count, so toInt cannot overflow.
                val size = minOf(remaining, (current.writePosition - current.readPosition).toLong()).toInt()
                BufferUtils.copyRange(current.memory, destination, current.readPosition.toLong(), size.toLong(),
                    currentOffset
                )

                // copyRange starts at readPosition without moving it, so discarding afterwards
                // stops the next pass from copying the same bytes again.
                current.discardExact(size)
                remaining -= size
                currentOffset += size

                if (remaining <= 0L) {
                    break
                }
                release = false
                current = EmptySerializers.prepareReadNextHead(this, current) ?: break
                release = true
            } while (true)
        } finally {
            if (release) {
                EmptySerializers.completeReadHead(this, current)
            }
        }
    }

    val bytesRead = length - remaining

    return if (bytesRead == 0L && isClosedForRead) {
        -1L
    } else {
        bytesRead
    }
}

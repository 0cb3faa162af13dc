/*
 * Copies bytes from a packet's chunk chain into a ByteBuffer until the buffer is full, releasing
 * each chunk it drains completely and throwing when the packet runs out first.
 */
package talnolor

import java.io.EOFException
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation

internal object ByteBufferReader
{
    private val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<Unit>>(0)

    @JvmStatic
    fun ByteReadPacket.readFully(dst: ByteBuffer)
    {
        while (dst.hasRemaining())
        {
            val remaining = dst.remaining()
            val buffer = prepareRead() ?: break
            val readable = buffer.writePosition - buffer.readPosition
            // When the chunk holds more than the buffer still needs, only the part that fits is
            // copied and the loop stops; e.g. 10 bytes of space with 16 readable leaves 6 bytes in
            // the chunk.
            if (remaining < readable)
            {
                buffer.readFully(dst, remaining)
                // The chunk is only partly consumed, so it stays at the head
                headPosition = buffer.readPosition

                break
            }
            buffer.readFully(dst, readable)
            releaseHead(buffer)
        }

        // Space left here means prepareRead returned null before the buffer filled.
        if (dst.hasRemaining())
        {
            throw EOFException("Not enough data in packet to fill buffer: ${dst.remaining()} more bytes required")
        }
    }
}

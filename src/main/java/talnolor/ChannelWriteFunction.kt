/*
 * Writes each buffer it is given into a FileChannel and keeps a running count of bytes written. A
 * buffer that would take the total past limit is cut short. The count lives in a shared
 * Ref.LongRef, so the caller and every later call see the same total.
 */
package talnolor

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref

class ChannelWriteFunction(private val limit: Long, private val written: Ref.LongRef, private val channel: FileChannel) : Function1<ByteBuffer, Unit> {

    override fun invoke(buffer: ByteBuffer) {

        val limitOld = buffer.limit()

        val written = this@ChannelWriteFunction.written.element
        // Bytes still allowed before the limit is reached, if fewer than the buffer holds
        val len = (this@ChannelWriteFunction.limit - written).takeIf { buffer.remaining() > it }

        if (len != null) {

            // Narrows the buffer so that only len bytes go out. For example, with limit 100,
            // written 90 and 30 bytes remaining, len is 10.
            buffer.limit(buffer.position() + len.toInt())

            // A channel write may take fewer bytes than offered, so both branches loop until
            // nothing is left.
            while (buffer.hasRemaining()) {

                channel.write(buffer)

            }

            // Restoring the old limit leaves the unwritten tail in the buffer, with its position
            // just past the written part.
            buffer.limit(limitOld)

            this@ChannelWriteFunction.written.element += len

        } else {

            var w = 0L

            while (buffer.hasRemaining()) { w += channel.write(buffer).toLong() }

            this@ChannelWriteFunction.written.element += w

        }

    }

}

package talnolor

import java.nio.channels.FileChannel

import kotlin.jvm.internal.Ref

suspend fun ReadChannel.transferLimited(channel: FileChannel, limit: Long): Long {
    require(limit >= 0) { "Limit shouldn't be negative: $limit" }

    // An already closed channel rethrows its failure cause, or reports zero bytes written if it
    // closed normally.
    if (isClosedForRead){
        closedCause?.run { throw this }
        return 0L
    }

    val written = Ref.LongRef()

    val writeFunction = ChannelWriteFunction(limit, written, channel)

    // Keeps writing until the limit is reached or the writer closes and all buffered data is
    // read, then rethrows any close cause.
    while (written.element < limit) {
        writeTo(0, writeFunction)

        if (isClosedForRead) break
    }
    closedCause?.run { throw this }
    return written.element

}

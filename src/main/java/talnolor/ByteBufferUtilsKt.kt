/*
 * Extension helpers for NIO buffers, JSON stream coding and a segmented byte store. copyTo and
 * slice read ranges of a buffer through array copies or duplicates, and leave this buffer's
 * position and limit unchanged. decodeFrom and encodeTo wrap a stream and run JsonStreams, then in
 * finally drain the reader or flush the writer and return its buffers to the shared pools.
 */
package talnolor

import java.io.FileOutputStream
import java.io.InputStream
import java.nio.ByteBuffer

fun ByteBuffer.copyTo(dst: ByteBuffer, limit: Int) {
    // Copies exactly dst.remaining() bytes from this buffer, starting at index limit. For example,
    // limit 4 with 10 bytes free in dst copies bytes 4 through 13.
    val len = dst.remaining()
    if (hasArray() && !isReadOnly && dst.hasArray() && !dst.isReadOnly) {
        val dstPos = dst.position()
        System.arraycopy(this.array(), this.arrayOffset() + limit, dst.array(), dst.arrayOffset() + dstPos, len)
        dst.position(dstPos + len)
    } else {
        // The limit is set before the position so that the new position never exceeds the limit.
        dst.put((this.duplicate() as java.nio.ByteBuffer).also { it.limit(limit + len) }
            .also { it.position(limit) })
    }
}

fun JsonFormat.decodeFrom(deserializer: ValueSerializer<*>, stream: InputStream): Any? {
    val streamReader = StreamReader(stream)
    try {
        return JsonStreams.decodeByReader(this, deserializer, streamReader)
    } finally {
        streamReader.drain()
    }
}

fun JsonFormat.Default.encodeTo(serializer: ValueSerializer<Any?>, value: Any?, stream: FileOutputStream) {
    val writer = StreamWriter(stream)
    val bytes = writer.byteBuffer
    try {
        JsonStreams.encodeByWriter(this, writer, serializer, value)
    } finally {
        writer.flush()
        // hand the writer's buffers back to the shared pools
        CharBufferPools.shared.release(writer.charBuffer)
        ByteBufferPools.shared.release(bytes)
    }
}

fun SegmentedBytes.findIndex(line: Int): Int {
    val queryIntArray = offsets
    val key = line + 1
    var high = parts.size - 1
    var low = 0
    var index = -1
    while (true) {
        if (low <= high) {
            index = (low + high) ushr 1
            val midVal = queryIntArray[index]
            if (midVal < key) {
                low = index + 1
                continue
            }
            if (midVal > key) {
                high = index - 1
                continue
            }
            return if (index < 0) index.inv() else index
        } else {
            index = low.inv()
            return if (index < 0) index.inv() else index
        }
    }
}

fun ByteBuffer.slice(i: Int, len: Int): ByteBuffer {
    val data = this.duplicate() as java.nio.ByteBuffer // make a shallow copy
    data.position(i)
    data.limit(i + len)
    val d = data.slice()
    return d
}

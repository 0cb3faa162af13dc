/*
 * OutputStream view over a ByteWriter that forwards single bytes and byte ranges to the sink.
 * close and flush do nothing, so the sink stays open.
 */
package talnolor

import java.io.OutputStream

class SinkOutputStream(val sink: ByteWriter) : OutputStream() {
    override fun write(data: Int) {
        sink.writeByte(data)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.write(data, offset, byteCount)
    }

    override fun close() {}
    override fun flush() {}
    override fun toString(): String {
        return sink.toString() + ".outputStream()"
    }
}

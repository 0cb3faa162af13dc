/*
 * Pools heap byte buffers of one fixed capacity and hands each one back cleared and set to
 * big-endian order.
 */
package talnolor

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BigEndianBufferPool(i: Int, val size: Int) : InstancePool<ByteBuffer>(i) {
    override fun allocate(): ByteBuffer {
        val allocated = ByteBuffer.allocate(size)
        return allocated
    }

    override fun reset(instance: ByteBuffer): ByteBuffer {
        val buffer = instance
        buffer.clear()
        // The order is set again on every reset because a previous user may have changed it.
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer
    }

    /**
     * Rejects any buffer that is direct or whose capacity differs from the pool size.
     */
    override fun validate(instance: ByteBuffer) {
        val buffer = instance
        check(buffer.capacity() == size)
        check(!buffer.isDirect)
    }
}

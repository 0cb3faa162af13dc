package talnolor

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A pool of direct [ByteBuffer] instances with a fixed capacity.
 *
 * @param size The capacity to allocate for new buffers.
 */
class DirectByteBufferPool(maxPoolSize: Int, val size: Int) : InstancePool<ByteBuffer>(maxPoolSize) {
    /**
     * A new buffer's order is big endian as the default for ByteBuffer.
     */
    override fun createInstance() = ByteBuffer.allocateDirect(size)

    override fun validateInstance(instance: ByteBuffer) {
        // Rejects buffers of another capacity or heap buffers, so only this pool's kind is reused.
        check(instance.capacity() == size)
        check(instance.isDirect)
    }

    override fun clearInstance(instance: ByteBuffer) = instance.apply {
        clear()
        // Resets the byte order because a borrower may have changed it.
        order(ByteOrder.BIG_ENDIAN)
    }
}

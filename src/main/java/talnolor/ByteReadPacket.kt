/*
 * A chunked input that is marked exhausted as soon as it is built; g yields no further window and
 * h copies nothing into the destination.
 */
package talnolor

import java.nio.ByteBuffer

class ByteReadPacket constructor(
    head: BufferWindow, remaining: Long, pool: BufferPool<BufferWindow>
) : ChunkedInput(head, remaining, pool) {

    init {
        if (!exhausted) {
            exhausted = true
        }
    }

    override fun g(): BufferWindow? = null

    override fun h(destination: ByteBuffer) {}

    override fun toString(): String = "ByteReadPacket[${hashCode()}]"

    companion object {
        /**
         * One shared instance over the empty window and pool, with zero bytes remaining.
         */
        @JvmField
        val s: ByteReadPacket = ByteReadPacket(BufferWindow.EMPTY_WINDOW, 0L, BufferWindow.EMPTY_POOL)
    }
}

/*
 * Holds shared zero-capacity ByteBuffer and zero-size reader instances.
 */
package talnolor

import java.nio.ByteBuffer

object EmptyBuffers {
    @JvmField
    val emptyBuffer: ByteBuffer = ByteBuffer.allocate(0)

    @JvmField
    val emptyReader = BufferReader(0)
}

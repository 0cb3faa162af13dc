/*
 * Collects bytes into pooled chunk buffers and turns everything written so far into a read packet.
 * The append overrides keep the PacketBuilder type, so calls can be chained.
 */
package talnolor

import java.nio.ByteBuffer

/**
 * A byte writer that builds packets from pooled chunk buffers.
 */
internal class PacketBuilder(pool: ObjectPool<ChunkBuffer> = DefaultPools.chunkBuffers) : Output(pool) {

    override fun flush(source: ByteBuffer) {
    }

    fun toPacket(): ByteReadPacket {
        // Size is read before stealAll is called. If stealAll yields null, the shared Empty packet
        // is returned instead of a new one.
        val size = size
        return stealAll()?.let { ByteReadPacket(it, size, pool) } ?: ByteReadPacket.Empty
    }

    /**
     * Each append casts super's result back to PacketBuilder, so a chain of appends keeps this
     * type.
     */
    override fun append(value: Char): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): PacketBuilder =
        super.append(value, startIndex, endIndex) as PacketBuilder

    override fun toString(): String = "BytePacketBuilder[0x${hashCode()}]"
}

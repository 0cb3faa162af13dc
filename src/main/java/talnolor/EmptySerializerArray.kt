/*
 * Exposes a shared empty serializer array and a shared empty byte array. get2 supplies an Int read
 * from the composer scope provider. The companion also holds static helpers that walk a
 * ByteChannel's windows. compactChunk and nextChunk treat a current window that is the channel
 * itself as a special case, and reuseChunk hands a window back to a ChunkPool before borrowing
 * another.
 */
package talnolor

class EmptySerializerArray : ValueProvider<Int> {

    override fun get2(): Int = (LazyComposerScopeProvider.INSTANCE.get() as ComposerScope).currentValue().toInt()

    companion object {
        @JvmField
        val emptySerializers = arrayOf<KSerializer<*>>()

        @JvmField
        val emptyBytes = byteArrayOf()

        @JvmStatic
        fun compactChunk(channel: ByteChannel, current: BufferWindow) {
            // There is nothing to compact when the current window is the channel itself.
            if (current === channel) return

            val writePos = current.writePos
            val readPos = current.readPos

            // Only a window that still has unread bytes is compacted; an empty one is advanced
            // past in the else branch.
            if (writePos > readPos) {
                if (current.endGap - current.startGap < 8) { // try to guarantee endGap - startGap >= 8
                    val following = current.next()

                    if (following == null) {
                        channel.releaseHead(current)
                    } else {
                        val readable = (current.writePos - current.readPos)
                        val gap = 8 - (current.endGap - current.startGap)
                        // size is the smaller of the unread bytes and the shortfall below 8. With
                        // 5 readable bytes and endGap - startGap = 5, the gap is 3, so size is 3.
                        val size = if (readable < gap) readable else gap

                        // If the following window cannot take size bytes, the head is released
                        // instead of moving data into it.
                        if (following.freeSpace < size) {
                            channel.releaseHead(current)
                        } else {
                            following.setFreeSpace(following.readPos - size)

                            // When bytes remain after moving size, the current window stays in
                            // use. Otherwise the following window is attached and current is reset
                            // to a fresh chunkSize window.
                            if (readable > size) {
                                val newTail = current.writePos

                                current.startGap = current.endGap
                                channel.tail = newTail
                                channel.setAvailable(channel.available + size)
                            } else {
                                channel.attach(following)
                                channel.setAvailable(channel.available - (following.writePos - following.readPos - size))
                                current.reset()
                                current.initialize(
                                    channel.chunkSize
                                )
                            }
                        }
                    }
                } else {
                    // The gap is already at least 8, so only the channel limit is moved to the
                    // read position.
                    channel.limit = readPos
                }
            } else {
                channel.advance(current)
            }
        }

        @JvmStatic
        fun allocateChunk(channel: ByteChannel, minSize: Int): BufferWindow? {
            return channel.chunkAt(minSize, channel.remaining())
        }

        @JvmStatic
        fun nextChunk(channel: ByteChannel, current: BufferWindow): BufferWindow? {
            // For the channel itself, null marks the end: limit has reached tail and no bytes are
            // available. Otherwise the channel is returned as the window.
            if (current === channel) {
                return if (channel.limit == channel.tail && channel.available == 0L)
                    null
                else
                    channel as BufferWindow
            }

            return channel.advance(current)
        }

        @JvmStatic
        fun reuseChunk(pool: ChunkPool, minSize: Int, current: BufferWindow?): BufferWindow? {
            // A null current is allowed; only a non-null window is released before the borrow.
            if (current != null) {
                pool.release(current)
            }

            return pool.borrow(minSize)
        }
    }
}

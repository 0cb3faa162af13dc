/*
 * Hands out write windows over a channel's buffer and waits for more space when too little is
 * free. Claimed but unconsumed bytes build up in localMinWriteGuess until fetchItem or fillBuffer
 * commits them with consume. The lateinit fields must be set before getItem is called.
 */
package talnolor

import java.nio.ByteBuffer

class WriteSession : ItemProvider {
    /**
     * Bytes claimed for writing but not yet committed back to sourceInfo.
     */
    private var localMinWriteGuess = 0

    lateinit var source: BufferedChannel
    lateinit var sourceInfo: WriteCapacity
    lateinit var buffer: ByteBuffer
    lateinit var bufferView: BufferWindow

    override fun getItem(index: Int): BufferWindow? {
        // claim all space that is currently free for writing
        val minWriteGuess = sourceInfo.claimAvailableForWrite(0) + localMinWriteGuess
        localMinWriteGuess = minWriteGuess
        // Too little space returns null, so the caller must call fetchItem and retry.
        if (minWriteGuess < index) {
            return null
        }
        source.setPosition(buffer, minWriteGuess)
        if (buffer.remaining() < index) {
            return null
        }
        restoreBounds(bufferView, buffer)
        return bufferView
    }

    override suspend fun fetchItem(index: Int) {
        val constructingBuffer = source.joiningTarget()
        if (constructingBuffer != null) {
            // While the channel is joining another target, the buffer is switched over instead of
            // just waiting for space.
            fillBuffer(index)
        } else {
            val minWriteGuess = localMinWriteGuess
            // Enough space is already claimed, so there is nothing to wait for.
            if (minWriteGuess >= index) {
                return
            }

            // Claimed bytes are committed before waiting, so they are not held while the channel
            // wants space.
            if (minWriteGuess > 0) {
                sourceInfo.consume(minWriteGuess)
                localMinWriteGuess = 0
            }

            source.awaitWriteSpace(index)
        }
    }

    suspend fun fillBuffer(minSize: Int) {
        if (localMinWriteGuess > 0) {
            sourceInfo.consume(localMinWriteGuess)
            localMinWriteGuess = 0
        }

        source.flushAtLeast(1)
        source.finishWrite()
        source.checkTerminated()
        source.awaitWriteSpace(minSize)
        source.resolveActiveChannel()
        val newBuffer = source.prepareWriteBuffer()
        // The view and capacity are swapped only when a new buffer exists; otherwise the old ones
        // are kept.
        if (newBuffer != null) {
            this.buffer = newBuffer
            this.bufferView = wrapBigEndian(source.state().backingBuffer, null)
            restoreBounds(bufferView, this.buffer)
            this.sourceInfo = source.state().capacity
        }
    }
}

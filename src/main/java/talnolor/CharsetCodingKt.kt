/*
 * Decodes bytes from a ByteReadPacket into a String of at most maxLength characters, and encodes a
 * character range into an Output or a new packet, working one buffer head at a time through
 * UtilityFunctions. Decoding walks the packet's chunks, decodes each into a reusable
 * 8192-character buffer, drops only the bytes the decoder consumed, and asks for a larger head
 * when a chunk ends partway through a character. Encoding fills write heads, asking for more room
 * when nothing fits. Both directions end with a flush phase that drains the coder's state with end
 * of input set.
 */
package talnolor

import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

public fun CharsetDecoder.decodeToString(
    input: ByteReadPacket,
    maxLength: Int,
): String {
    // Initial capacity of the builder, for example maxLength 100 with 40 bytes remaining gives 40.
    val decodeBufferLimit = minOf(maxLength.toLong(), input.remaining).toInt()

    return buildString(decodeBufferLimit) {
        val cb = CharBuffer.allocate(8192)
        var charactersCount = 0

        // A null head means the packet has no bytes, so only the flush phase below runs.
        val first = UtilityFunctions.prepareReadFirstHead(input, 1)
        if (first != null) {
            var chunk: ChunkBuffer = first
            // needed is how many bytes the chunk must hold before decoding is tried again, and
            // nextNeeded grows by one each time the decoder stops with bytes left over.
            var needed = 1
            var nextNeeded = 1
            // The current chunk is handed back on failure, but not while the next head is being fetched
            var release = true
            try {
                while (true) {
                    var available = chunk.writePosition - chunk.readPosition
                    if (available >= needed) {
                        val left = maxLength - charactersCount
                        // Setting needed to 0 makes the loop end at the check after the next head
                        // is fetched.
                        if (left == 0) {
                            needed = 0
                        } else {
                            val src = MemoryAccess.slice(chunk.memory, chunk.readPosition, available)
                            cb.clear()
                            // Limiting the buffer keeps the output within maxLength, for example
                            // 100 characters left gives a limit of 100.
                            if (left < 8192) {
                                cb.limit(left)
                            }

                            // End of input is false because later chunks may continue a character.
                            val decoderResult = this@decodeToString.decode(src, cb, false)

                            cb.flip()
                            charactersCount += cb.remaining()
                            append(cb)

                            // Characters decoded before the error are appended first, then
                            // throwOnError is called.
                            if (decoderResult.isMalformed || decoderResult.isUnmappable) {
                                CharsetHelper.throwOnError(decoderResult)
                            }

                            // Underflow with bytes left means the chunk ends mid-sequence, for
                            // example 2 of 3 bytes, so the next head must hold one more byte than
                            // before; otherwise the requirement resets to 1.
                            nextNeeded = if (decoderResult.isUnderflow && src.hasRemaining()) nextNeeded + 1 else 1

                            if (src.limit() != available) {
                                throw IllegalStateException("Buffer's limit change is not allowed")
                            }
                            // Only the bytes the decoder actually read are dropped, so an
                            // unfinished sequence stays for the next pass.
                            chunk.discardExact(src.position())
                            needed = nextNeeded
                        }
                        available = chunk.writePosition - chunk.readPosition
                    }

                    release = false
                    val next = when {
                        // An empty chunk moves on to the next head, a chunk with enough bytes and
                        // at least 8 free bytes is reused, and otherwise a head of at least needed
                        // bytes is requested; a null result from any branch ends the loop.
                        available == 0 -> UtilityFunctions.prepareReadNextHead(input, chunk)
                        available >= needed && chunk.capacity - chunk.limit >= 8 -> chunk
                        else -> {
                            UtilityFunctions.completeReadHead(input, chunk)
                            UtilityFunctions.prepareReadFirstHead(input, needed)
                        }
                    } ?: break
                    chunk = next
                    release = true

                    if (needed <= 0) break
                }
            } finally {
                if (release) UtilityFunctions.completeReadHead(input, chunk)
            }
        }

        // The flush phase decodes CharsetHelper.flushInput with end of input set, repeating while
        // output overflows.
        while (true) {
            cb.clear()

            if (maxLength - charactersCount == 0) break
            if (maxLength - charactersCount < cb.remaining()) {
                cb.limit(maxLength - charactersCount)
            }

            val decoderResult = this@decodeToString.decode(CharsetHelper.flushInput, cb, true)

            cb.flip()
            charactersCount += cb.remaining()
            append(cb)

            if (decoderResult.isUnmappable || decoderResult.isMalformed) {
                CharsetHelper.throwOnError(decoderResult)
            }

            // Overflow means the buffer filled and more characters may still be pending.
            if (!decoderResult.isOverflow) break
        }
    }
}

public fun CharsetEncoder.encodeToPacket(
    input: String,
    fromIndex: Int,
    toIndex: Int,
): ByteReadPacket {
    // The builder is closed before any failure is rethrown.
    val builder = BytePacketBuilder(null)
    try {
        encodeTo(builder, input, fromIndex, toIndex)
        return builder.build()
    } catch (e: Throwable) {
        builder.close()
        throw e
    }
}

public fun CharsetEncoder.encodeTo(
    destination: Output,
    input: CharSequence,
    fromIndex: Int,
    toIndex: Int,
) {
    // An empty or reversed range writes nothing, not even a flush.
    if (fromIndex >= toIndex) return

    var inputPosition = fromIndex
    var need = 1
    var chunkBuffer = UtilityFunctions.prepareWriteHead(destination, 1, null)

    try {
        while (true) {
            val charactersEncoded =
                CharsetHelper.encodeChunk(this, input, inputPosition, toIndex, chunkBuffer)

            // encodeChunk returns the number of characters consumed, and a negative count fails
            // with IllegalStateException.
            check(charactersEncoded >= 0)

            inputPosition += charactersEncoded

            val produced = (inputPosition >= toIndex)

            need = when {
                produced -> 0
                // No characters encoded means the head had no room for the next one, so a head of
                // at least 8 bytes is requested.
                charactersEncoded == 0 -> 8
                else -> 1
            }

            if (need <= 0) break

            chunkBuffer = UtilityFunctions.prepareWriteHead(destination, need, chunkBuffer)
        }
    } finally {
        // Runs even on failure, so the head is finished before the exception leaves.
        destination.afterHeadWrite()
    }

    // Second phase: flush the encoder's remaining state into a fresh head.
    need = 1
    chunkBuffer = UtilityFunctions.prepareWriteHead(destination, 1, null)

    try {
        while (true) {
            val produced = CharsetHelper.flushEncoder(this, chunkBuffer)
            // Each failed flush asks for one more byte than before: 2, then 3, and so on.
            need = if (produced) 0 else need + 1

            if (need <= 0) break

            chunkBuffer = UtilityFunctions.prepareWriteHead(destination, need, chunkBuffer)
        }
    } finally {
        destination.afterHeadWrite()
    }
}

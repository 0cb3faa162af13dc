/*
 * Keeps the suspended state of a discard on a BufferChannel, and resumes by calling discardSuspend
 * again with itself as the continuation.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ByteChannelDiscardContinuation(
    val channelRef: BufferChannel,
    continuation: ContinuationBase?
) : ContinuationBase(continuation) {
    var bufferChannel: BufferChannel? = null
    var remainingRef: Ref.LongRef? = null
    var discarded: Long = 0L
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of labelBits before re-entering discardSuspend.
        labelBits = labelBits or Int.MIN_VALUE
        return channelRef.discardSuspend(0L, 0L, this)
    }
}

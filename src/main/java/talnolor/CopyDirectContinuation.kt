/*
 * Holds the suspended state of ByteBufferChannel.copyDirect between resumptions. The lateinit and
 * counter fields keep the values that must outlive a suspension, and label records where execution
 * stopped. On resume, invokeSuspend calls copyDirect again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Ref

@DebugMetadata(
    c = "io.ktor.utils.io.ByteBufferChannel",
    f = "ByteBufferChannel.kt",
    l = [1200, 1271, 1279],
    m = "copyDirect\$ktor_io",
)
class CopyDirectContinuation(
    @JvmField val channel: ByteBufferChannel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    lateinit var source: ByteBufferChannel
    lateinit var destination: ByteBufferChannel
    lateinit var buffer: ChannelBuffer
    lateinit var dstAccess: Ref.LongRef
    lateinit var srcReadChannel: ByteBufferChannel
    lateinit var dstReadChannel: ByteBufferChannel
    lateinit var srcJsonChannel: BufferState
    lateinit var dstJsonChannel: BufferState
    lateinit var byteBuffer: ByteBuffer
    lateinit var targetChannel: ByteBufferChannel
    @JvmField
    var count: Long = 0
    @JvmField
    var sourceSize: Long = 0
    @JvmField
    var limit: Boolean = false
    /**
     * The resumed value is stored so copyDirect can read the outcome of the call it was suspended
     * in.
     */
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resumption, so copyDirect continues from its saved
        // state; the low bits still name the resume point.
        this.label = this.label or Int.MIN_VALUE
        return channel.copyDirect(null, 0L, this)
    }
}

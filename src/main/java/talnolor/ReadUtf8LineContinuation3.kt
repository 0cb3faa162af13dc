/*
 * Holds the saved locals of a suspended readUTF8LineToUtf8Suspend call on a ByteBufferChannel
 * between suspensions. invokeSuspend records the value it was resumed with and calls that function
 * again with this object, so the call continues from the saved state.
 */
package talnolor

import java.io.Serializable
import kotlin.jvm.internal.Ref

class ReadUtf8LineContinuation3(
    val channel: ByteBufferChannel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var owner: ByteBufferChannel? = null
    var value: Any? = null
    var first: Serializable? = null
    var second: Serializable? = null
    var flagA: Ref.BooleanRef? = null
    var flagB: Ref.BooleanRef? = null
    var buffer: CharArray? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var countRef: Ref.IntRef? = null
    var position: Int = 0
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit, so the lower bits of state are kept while
        // the value marks a resumption.
        this.state = this.state or Int.MIN_VALUE

        var suspendFunction = ByteBufferChannel.k
        return this.channel.readUTF8LineToUtf8Suspend(
            null as StringBuilder?,
            0,
            this
        )
    }
}

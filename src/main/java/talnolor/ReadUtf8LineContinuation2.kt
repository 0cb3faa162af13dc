/*
 * Runs one suspending wait for the channel to hold at least a given number of bytes, written as a
 * resumable state machine whose result is null.
 */
package talnolor

@CoroutineDebugInfo(
    className = "io.ktor.utils.io.ByteChannelSequentialBase\$readUTF8LineTo\$2",
    sourceFile = "ByteChannelSequential.kt",
    lineNumbers = [721],
    methodName = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class ReadUtf8LineContinuation2(
    @JvmField val channel: SequentialByteChannel,
    completion: CoroutineContinuation<in ReadUtf8LineContinuation2>?
) : SuspendLambdaBase(2, completion as CoroutineContinuation<Any?>?), TwoArgFunction {
    /**
     * 0 before the wait starts, 1 while it is pending; resuming in any other state throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * Byte count to wait for, copied from the first argument by create.
     */
    @JvmField
    var size: Int = 0

    /**
     * A fresh instance per call keeps label and size apart between uses.
     */
    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<UnitValue> {
        val lambda = ReadUtf8LineContinuation2(channel, completion as CoroutineContinuation<Any?>)
        lambda.size = (value as Number).toInt()
        return lambda as CoroutineContinuation<UnitValue>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val size = (p1 as Number).toInt()
        val completion = p2 as CoroutineContinuation<*>
        return (create(size, completion) as ReadUtf8LineContinuation2).invokeSuspend(UnitValue)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        val channel = this.channel
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(outcome)
        } else {
            ResultUtils.throwOnFailure(outcome)
            val size = this.size
            // The label is advanced before the call, so a later resume skips the wait and only
            // checks for failure.
            this.label = 1
            outcome = channel.awaitAtLeast(size)
            // Returning the marker suspends; the resumed call then arrives with label 1.
            if (outcome === suspended) {
                return suspended
            }
        }
        // The result has to be a Boolean, but its value is not used.
        outcome as Boolean
        return null
    }
}

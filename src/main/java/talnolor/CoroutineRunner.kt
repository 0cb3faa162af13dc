/*
 * Runs block as a resumable coroutine step. The first resume calls block with receiver and this
 * continuation. The second resume returns block's result, and any later resume throws.
 */
package talnolor

class CoroutineRunner(
    completion: Continuation<Any?>,
    @JvmField val receiver: Continuation<*>,
    @JvmField val block: BinaryFunction,
) : RestrictedContinuation(completion) {
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        // Label 0 is the first resume and label 1 is the resume after block suspended; each step
        // rethrows a failed result before going on.
        when (this.label) {
            0 -> {
                this.label = 1
                ResultUtils.throwOnFailure(result)
                return this.block.invoke(this.receiver, this)
            }
            1 -> {
                this.label = 2
                ResultUtils.throwOnFailure(result)
                return result
            }
            else -> {
            }
        }

        throw IllegalStateException("This coroutine had already completed")
    }
}

/*
 * Runs a block in coroutine-start style. The block's return value, or its thrown exception, is
 * handed to handleResult. The caller gets either COROUTINE_SUSPENDED or the unboxed completion
 * value.
 */
package talnolor

class SuspendRunner : Supplier {
    override fun get2(): Any {
        return (LazyHweProvider.supplier.get() as ComposerScope).value().toInt()
    }

    companion object {
        @JvmStatic
        fun runSuspended(
            coroutine: ScopedContext,
            receiver: ScopedContext,
            block: Function2<ScopedContext, ScopedContext, Any?>,
        ): Any? {
            val result: Any? = try {
                block(receiver, coroutine)
            } catch (e: Throwable) {
                // A thrown exception is wrapped rather than propagated, so handleResult sees it
                // like any other result.
                ExceptionWrapper(e, false)
            }
            var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result != outcome) {
                val state = coroutine.handleResult(result)
                // When handleResult reports PENDING_COMPLETION, COROUTINE_SUSPENDED is returned;
                // an exception state is rethrown instead of returned.
                if (state != JobStates.PENDING_COMPLETION) {
                    if (state is ExceptionWrapper) {
                        throw state.exception
                    }
                    outcome = JobStates.unboxState(state)
                }
            }
            return outcome
        }
    }
}

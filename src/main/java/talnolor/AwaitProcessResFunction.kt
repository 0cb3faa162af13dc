package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Returns the awaited result, or rethrows its cause when the result is exceptional.
 */
object AwaitProcessResFunction : FunctionReferenceImpl(3, AwaitableJob::class.java, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0), Function3<AwaitableJob, Any?, Any?, Any?> {
    override fun invoke(job: AwaitableJob, state: Any?, result: Any?): Any? {
        // An ExceptionalResult never reaches the caller; its stored cause is thrown instead.
        if (result is ExceptionalResult) {
            throw result.cause
        }
        // Any other value, null included, passes through unchanged.
        return result
    }
}

/*
 * Abstract coroutine scope that carries a fixed context value; subclasses supply all subject
 * handling through continuation-taking methods that may suspend.
 */
package talnolor

abstract class PipelineContext<TSubject : Any, TContext : Any>(@JvmField val context: TContext) : CoroutineScope {
    abstract fun transform(subject: Any?, continuation: ContinuationImpl): Any?
    abstract fun emit(continuation: Continuation<*>, value: Any?): Any?
    abstract fun getSubject(): TSubject
    abstract fun cancel()
    abstract fun collect(continuation: Continuation<in TSubject>): Any?
}

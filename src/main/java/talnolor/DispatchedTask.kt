/*
 * Resumes a dispatched continuation when the task is run. run() takes the stored state, treats it
 * as an exception or a value, and resumes the wrapped continuation with it under that
 * continuation's thread context. Subclasses supply the delegate and the state. In cancellable
 * mode, if the job is no longer active, the continuation gets the job's cancellation exception
 * instead. Any throwable that escapes this path is reported as a fatal coroutine error.
 */
package talnolor

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class DispatchedTask<in T>(
  @JvmField var resumeMode: Int
) : SchedulerTask() {
  abstract val delegate: Continuation<T>

  open fun onCancellation(cause: CancellationException?) { }

  public open fun getExceptionalResult(state: Any?): Throwable? =
    (state as? ExceptionalState)?.cause

  @Suppress("UNCHECKED_CAST")
  public open fun <T> getSuccessfulResult(state: Any?): T =
    state as T

  fun handleFatalException(exception: Throwable) {
    val reason = FatalCoroutineError(
      "Fatal exception in coroutines machinery for $this. Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
      exception
    )
    handleCoroutineException(delegate.context, reason)
  }

  abstract fun takeState(): Any?
  final override fun run() {
    try {
      val delegate = delegate as DispatchedContinuation<T>
      val continuation = delegate.continuation
      val threadState = delegate.threadContextState
      val context = continuation.context
      val oldValue = updateThreadContext(context, threadState)
      val undispatchedCompletion =
        if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(continuation, context, oldValue) else null
      try {
        val state = takeState()
        val exception = getExceptionalResult(state)

        // The job is looked up only when the state holds no exception and the mode is cancellable,
        // so an exceptional result is always passed through as it is.
        val job = if (exception == null && resumeMode.isCancellableMode) continuation.context[Job] else null
        if (job != null && !job.isActive) {
          val cause = job.getCancellationException()
          onCancellation(cause)
          continuation.resumeWithException(cause)
        } else {
          if (exception != null) {
            continuation.resumeWithException(exception)
          } else {
            continuation.resume(getSuccessfulResult(state))
          }
        }
      } finally {
        // The thread context is restored unless an undispatched completion exists and its
        // clearThreadContext() returns false.
        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
          restoreThreadContext(context, oldValue)
        }
      }
    } catch (e: Throwable) {
      handleFatalException(e)
    }
  }
}

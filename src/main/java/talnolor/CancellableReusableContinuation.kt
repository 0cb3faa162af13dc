/*
 * Hands one result at a time from a producer to a suspended coroutine. await either takes a stored
 * result or parks the caller's continuation, and resumeWith either stores a result or resumes the
 * parked one. A single state slot, changed only through compare-and-set loops, arbitrates between
 * them and returns to null after each handoff so the object can be reused. While a caller waits, a
 * handler on its Job fails the wait when that job is cancelled.
 */
package talnolor

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

class CancellableReusableContinuation<T> : Continuation<T> {

    // either the waiting continuation, a stored result or a stored exception
    @Volatile
    private var state: Any? = null

    /**
     * Holds the ChildCancellationHandler for the job of the latest waiter, swapped only through
     * jobCancellationHandlerUpdater.
     */
    @Volatile
    private var jobCancellationHandler: Any? = null

    private companion object {

        private val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater<CancellableReusableContinuation<*>, Any>(
                CancellableReusableContinuation::class.java, Any::class.java, "state"
            )

        private val jobCancellationHandlerUpdater =
            AtomicReferenceFieldUpdater.newUpdater<CancellableReusableContinuation<*>, Any>(
                CancellableReusableContinuation::class.java, Any::class.java, "jobCancellationHandler"
            )
    }

    /**
     * Fails the parked continuation with cause only if it still waits and runs under job; a waiter
     * from another job or a stored result is left alone.
     */
    private fun resumeOnCancel(job: Job, cause: Throwable) {

        while (true) {

            val state = this.state
            if (state !is Continuation<*>) return // nothing to do

            // the waiting continuation belongs to another job
            if (state.context[Job] !== job) return

            // Clearing the slot first means a racing resumeWith finds null and stores its result
            // instead of resuming the same continuation twice.
            if (stateUpdater.compareAndSet(this, state, null)) {

                @Suppress("UNCHECKED_CAST")
                (state as Continuation<T>).resumeWith(Result.failure(cause))
                return
            }
        }
    }

    /**
     * Watches one job for cancellation and, while installed in jobCancellationHandler, forwards
     * the cause to resumeOnCancel.
     */
    @OptIn(InternalCoroutinesApi::class)
    private inner class ChildCancellationHandler(val job: Job) : (Throwable?) -> Unit {

        private var disposableHandle: DisposableHandle? = null

        // clear disposableHandle to avoid memory leaks
        fun dispose() {

            disposableHandle?.let {

                disposableHandle = null
                it.dispose()
            }
        }

        init {
            // With invokeImmediately, an already cancelled or completed job runs invoke right
            // here, before the handle is stored; onCancelling makes it fire when cancellation
            // starts.
            val handle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true, handler = this)
            // keep the handle only while the job has not completed yet
            if (job.isActive)
                disposableHandle = handle
        }

        override fun invoke(cause: Throwable?) {

            // unregister this handler unless another one has replaced it
            val owner = this@CancellableReusableContinuation
            // Loops because the compare-and-set can fail while the slot still holds this handler;
            // it stops once it cleared itself or another handler took over.
            while (true) {

                if (jobCancellationHandlerUpdater.compareAndSet(owner, this, null))
                    break
                else if (jobCancellationHandlerUpdater.get(owner) !== this)
                    break
            }

            dispose()
            if (cause != null)
                owner.resumeOnCancel(job, cause)
        }

    }


    /**
     * Fails a waiter or stores the failure for the next await, then detaches and disposes the
     * current job handler.
     */
    fun cancel(cause: Throwable) {

        resumeWith(Result.failure(cause))
        @Suppress("UNCHECKED_CAST")
        (jobCancellationHandlerUpdater.getAndSet(this, null) as ChildCancellationHandler?)?.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    fun await(actual: Continuation<T>): Any? {

        while (true) { // lock-free loop

            val state: Any? = this.state
            when (state) {

                null -> {

                    // Installing the waiter decides suspension; a failed compare-and-set means a
                    // result arrived meanwhile, so the loop retries.
                    if (stateUpdater.compareAndSet(this, null, actual)) {

                        // follow the cancellation of the caller's job
                        val job = actual.context[Job]
                        if ((jobCancellationHandler as ChildCancellationHandler?)?.job !== job) {

                            if (job === null)
                                (jobCancellationHandlerUpdater.getAndSet(
                                    this, null) as ChildCancellationHandler?)?.dispose()
                            else {

                                val newHandler = ChildCancellationHandler(job)
                                // Another await may swap handlers concurrently, so the new handler
                                // is installed only by compare-and-set and discarded if a handler
                                // for the same job appeared.
                                while (true) {

                                    val current = jobCancellationHandler
                                    val handler = current as ChildCancellationHandler?
                                    if (handler != null && handler.job === job) { // already assigned
                                        newHandler.dispose()
                                        break
                                    } else if (
                                        jobCancellationHandlerUpdater.compareAndSet(
                                            this, current, newHandler
                                        )) {

                                        // dispose the replaced handler
                                        handler?.dispose()
                                        break
                                    }
                                }
                            }
                        }
                        return COROUTINE_SUSPENDED
                    }
                }

                else -> { // a stored result or exception

                    // Taking the stored value resets the slot to null for the next round; a stored
                    // Throwable is rethrown to the caller.
                    if (stateUpdater.compareAndSet(this, state, null))
                        return (if (state is Throwable)
                            throw state
                        else state)
                }
            }
        }
    }

    override val context: CoroutineContext
        get() = (state as? Continuation<*>)?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<T>) {

        while (true) {

            val state: Any? = this.state
            val newState: Any?

            if (state == null) {

                // With no waiter the outcome is kept in the slot: the exception itself on failure,
                // the plain value on success.
                newState = result.exceptionOrNull() ?: result.getOrThrow()
            }
            else {

                // A slot already holding a result keeps it, and this result is dropped.
                if (state !is Continuation<*>) return // already resumed
                newState = null
            }
            if (stateUpdater.compareAndSet(
                    this, state, newState)) {

                @Suppress("UNCHECKED_CAST")
                if (state is Continuation<*>)
                    (state as Continuation<T>).resumeWith(result)
                return
            }
        }
    }
}

/*
 * Runs suspend tasks so that at most one Deferred is held in a shared AtomicReference at a time.
 * Callers pick a policy: cancel the held task and then run, wait for it and then run, or reuse its
 * result. Each new task is created lazily, registered with a compare-and-set against null and
 * removed from the slot when it completes, and a caller loops until its task is registered.
 */
package de.talnolor.utils.concurrency

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

class ControlledRunner<T> {
    private val currentTask = AtomicReference<Deferred<T>?>(null)

    /**
     * Cancels current running task, if present.
     */
    fun cancel() {
        currentTask.get()?.cancel()
    }

    private suspend fun joinPreviousThenRun(
        cancelPrevious: Boolean,
        task: suspend () -> T
    ): T {
        currentTask.get()?.apply {
            if (cancelPrevious)
                cancel()
            join()
        }

        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) {
                task()
            }
            // Clears the slot only if it still holds this task, so a task registered later is not
            // wiped.
            newTask.invokeOnCompletion { currentTask.compareAndSet(newTask, null) }

            /** Write current task only when no other task is registered. */
            while (!currentTask.compareAndSet(null, newTask)) {
                // The slot emptied between the failed compare-and-set and this read, so retry at
                // once.
                if (currentTask.get() == null)
                    continue
                currentTask.get()?.apply {
                    if (cancelPrevious)
                        cancel()
                    join()
                }
                yield()
            }

            // The lazy task starts here, only after it has been registered.
            newTask.await()
        }
    }

    suspend fun cancelPreviousThenRun(task: suspend () -> T): T {
        return joinPreviousThenRun(true, task)
    }

    /**
     * Either joins current running task or executes the new one.
     * Resources are cleared after a task is completed.
     */
    suspend fun joinPreviousOrRun(task: suspend () -> T): T {
        currentTask.get()?.let {
            // A task is already registered, so its result is shared instead of running a new one.
            return it.await()
        }
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) {
                task()
            }
            newTask.invokeOnCompletion { currentTask.compareAndSet(newTask, null) }

            while (!currentTask.compareAndSet(null, newTask)) {
                if (currentTask.get() == null)
                    continue
                currentTask.get()?.let {
                    // Another caller registered first, so this unstarted task is dropped and that
                    // caller's result is returned.
                    newTask.cancel()
                    return@coroutineScope it.await()
                }
                yield()
            }

            newTask.await()
        }
    }

    suspend fun waitForPreviousThenRun(task: suspend () -> T): T {
        return joinPreviousThenRun(false, task)
    }
}

package de.talnolor.utils

import kotlinx.coroutines.runBlocking
import java.util.concurrent.CancellationException

@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.notifyJava(callback: JavaResultCallback<T>) {
    // Checks the exception rather than the value, so a successful null result still reaches
    // onSuccess.
    exceptionOrNull().let {
        if (it == null) {
            callback.onSuccess(getOrNull() as T)
        } else {
            callback.onFailure(it)
        }
    }
}

/**
 * Runs [block] while blocking the current thread. If the thread gets interrupted, the interrupt
 * flag is restored and a failure is returned.
 */
fun <T> runBlockingCatchingInterruption(block: suspend () -> Result<T>): Result<T> {
    return try {
        runBlocking { block() }
    } catch (e: InterruptedException) {
        // runBlocking consumed the interrupt; re-setting the flag lets callers higher up still see
        // it.
        Thread.currentThread().interrupt()
        Result.failure(e)
    }
}


/**
 * Calls the specified function [block] and returns its encapsulated result if invocation was successful,
 * catching any [Throwable] exception that was thrown from the [block] execution except [CancellationException].
 * Rethrows if catched exception is [CancellationException].
 */
inline fun <R> runCatchingCancellable(block: () -> R): Result<R> {
    // Cancellation must propagate for coroutine cancellation to work, so it is rethrown instead of
    // wrapped.
    return runCatching(block).onFailure { exception ->
        (exception as? CancellationException)?.let { throw it }
    }
}

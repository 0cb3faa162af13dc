/*
 * Runs block on receiver while holding mutatorMutex's lock, with a mutator built from priority and
 * the caller's Job; the lock is released even when block throws.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.mutateWithCoroutine(
    priority: zq8,
    mutatorMutex: MutatorMutex,
    block: suspend Any?.() -> Any?,
    receiver: Any?
): Any? {
    // Throws NullPointerException if the context has no Job.
    val mutator = MutatorMutex.a(priority, coroutineContext[Job]!!)
    MutatorMutex.a(mutatorMutex, mutator)
    val mutex = mutatorMutex.b
    mutex.lock(null)
    try {
        try {
            return receiver.block()
        } finally {
            // Clear the current mutator only if it is still this one
            mutatorMutex.a.compareAndSet(mutator, null)
        }
    } finally {
        mutex.unlock(null)
    }
}

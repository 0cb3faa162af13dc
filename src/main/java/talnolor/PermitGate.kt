package talnolor

import kotlinx.coroutines.sync.Semaphore

/**
 * A gate that [acquire] waits at until it has been released as many times as it was created with
 * ([release] and [open] are the same).
 */
class PermitGate(permits: Int) {
    private val semaphore = Semaphore(permits, permits)

    suspend fun acquire() = semaphore.acquire()

    fun release() = semaphore.release()

    fun open() = semaphore.release()
}

/*
 * Wraps a DensityScope and delegates its members to it. It adds a mutex gate: resetFlags clears
 * both flags and leaves the mutex locked, and performSuspend then waits until the mutex is
 * unlocked before it reports isSettled.
 */
package talnolor

import kotlinx.coroutines.sync.Mutex

class DensityWrapper(val density: DensityScope) : SuspendableAction, DensityScope by density {

    val mutex = Mutex()
    var isSettled: Boolean = false
    var isBusy: Boolean = false

    override suspend fun performSuspend(): Boolean {
        // If either flag is already set, the method returns at once without touching the mutex.
        if (!isSettled && !isBusy) {
            // Suspends until the lock taken in resetFlags is released
            mutex.lock()
            mutex.unlock()
        }
        return isSettled
    }

    suspend fun resetFlags() {
        // The lock is not released here; since Mutex is not reentrant, a second call before an
        // unlock suspends.
        mutex.lock()
        isSettled = false
        isBusy = false
    }
}

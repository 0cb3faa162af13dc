package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * PhasedJobRunner runs two phases on a coroutine launched in the given scope: first the execution phase, then the
 * pausing phase.
 */
class PhasedJobRunner {
    var pauseJob: Job? = null
        private set
    var executionJob: Job? = null
        private set

    /**
     * Calling start again first stops the running cycle, so at most one loop is active per runner.
     */
    fun start(executionPhase : suspend CoroutineScope.() -> Unit, pausePhase : suspend CoroutineScope.() -> Unit, scope : CoroutineScope, dispatcher : CoroutineDispatcher) {
        stop()
        pauseJob = scope.launch(dispatcher) {
            // Repeats until cancelled: each execution phase runs as a child job and must finish
            // before the pause phase begins.
            while (true) {
                executionJob = launch(block = executionPhase)
                executionJob?.join()
                pausePhase()
            }
        }

    }

    fun stop() {
        // Cancelling pauseJob also cancels the child execution job; the explicit second cancel
        // covers both references before they are cleared.
        pauseJob?.cancel(null)
        executionJob?.cancel(null)
        pauseJob = null
        executionJob = null
    }
}

package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [action] for each value of [input]; a running [action] is cancelled when a new value arrives.
 */
suspend fun <T> CoroutineScope.restartable(input: () -> T, action: suspend (input: T) -> Unit) {
    // Shared holder for the running job, so each emission can see and cancel the previous one.
    val subTask = Ref.ObjectRef<Job?>()
    input.observedState().collect(RestartableCollector(subTask, this, action))
}

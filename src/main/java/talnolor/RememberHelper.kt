/*
 * Composable helpers that keep holder objects in the composition, keyed by one, two or many
 * values. A holder is created again whenever a key changes. The coroutine variants give
 * CoroutineJobHolder the composer's applyCoroutineContext. createScope builds a coroutine scope
 * tied to the composition's job.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

object RememberHelper {
    val defaultHolder = DefaultHolder()

    @Composable
    fun rememberKeyed(key: Any?, effect: Function1<Any?, Any?>) {
        // The remembered holder is not returned. Only its lifetime in the composition is managed
        // here.
        remember(key) {
            LambdaHolder(effect)
        }
    }

    @Composable
    fun rememberKeyedPair(key1: Any?, key2: Any?, effect: Function1<Any?, Any?>) {
        remember(key1, key2) {
            LambdaHolder(effect)
        }
    }

    @Composable
    fun rememberKeyedArray(keys: Array<out Any?>, effect: Function1<Any?, Any?>) {
        remember(*keys) {
            LambdaHolder(effect)
        }
    }

    @Composable
    fun rememberScoped(block: suspend CoroutineScope.() -> Unit, key: Any?) {
        // Read outside remember, so it is taken on every composition, but it is used only when a
        // new holder is built.
        val applyContext = currentComposer.applyCoroutineContext
        remember(key) {
            CoroutineJobHolder(applyContext, block)
        }
    }

    @Composable
    fun rememberScopedPair(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
        val applyContext = currentComposer.applyCoroutineContext
        remember(key1, key2) {
            CoroutineJobHolder(applyContext, block)
        }
    }

    /**
     * Creates a scope whose job is a child of the composition's job.
     */
    @Composable
    fun createScope(): CoroutineScope {
        val applyContext = currentComposer.applyCoroutineContext
        // May be null if the context holds no Job. Job(null) then creates a root job.
        val parentJob = applyContext[Job]
        // Not remembered, so each call creates a new Job. Cancelling the parent job cancels every
        // such scope.
        return CoroutineScope(applyContext + Job(parentJob) + EmptyCoroutineContext)
    }
}

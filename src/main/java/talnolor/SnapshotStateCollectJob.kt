/*
 * Writes each value a flow emits into a Compose MutableState, suspending until the flow completes.
 * Collection runs in the caller's context or, when one is given, in that context.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun <T> collectSnapshotState(
    state: MutableState<T>,
    context: CoroutineContext,
    flow: Flow<T>
) {
    // An empty context adds nothing, so collecting directly skips the context switch of
    // withContext.
    if (context == kotlin.coroutines.EmptyCoroutineContext) {
        flow.collect(object : FlowCollector<T> {
            override suspend fun emit(it: T) {
                state.value = it
            }
        })
    } else {
        withContext(context) {
            flow.collect(object : FlowCollector<T> {
                override suspend fun emit(it: T) {
                    state.value = it
                }
            })
        }
    }
}

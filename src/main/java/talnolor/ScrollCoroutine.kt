/*
 * Runs a scroll block under the state's mutex at the given priority, with isScrolling true for
 * exactly as long as the block runs.
 */
package talnolor

import kotlinx.coroutines.coroutineScope

suspend fun ScrollCoroutine(
    state: ScrollableFloatState,
    priority: MutatePriority,
    block: suspend (ScrollScope) -> Unit
) {
    val mutex = state.mutex
    val deltaConsumer = state.deltaConsumer
    coroutineScope {
        MutateWithCoroutine(priority, mutex, {
            state.isScrolling.value = true
            try {
                block(it)
            } finally {
                state.isScrolling.value = false
            }
        }, deltaConsumer)
    }
}

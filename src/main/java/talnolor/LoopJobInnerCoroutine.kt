/*
 * Runs the wrapped suspending block and ignores the scope it is handed.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class LoopJobInnerCoroutine(val block: suspend () -> Unit) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        block()
    }
}

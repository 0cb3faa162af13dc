package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs a loading step (a suspending function of its scope) on the given dispatcher for a caller
 * that has its own worker thread (the widget services) and waits for its result; the step's error
 * is thrown.
 */
object BlockingRunner {
    @JvmStatic
    fun <T> runBlocking(dispatcher: CoroutineDispatcher, block: suspend (CoroutineScope) -> T): T =
        kotlinx.coroutines.runBlocking { withContext(dispatcher) { block(this) } }
}

/*
 * Runs a BlockRunner's block with an emitter tied to its LiveData and the scope's context, then
 * calls onDone.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

suspend fun MaybeRun(blockRunner: BlockRunner<Any?>, scope: CoroutineScope) {
    val liveDataEmitter = LiveDataEmitter(blockRunner.liveData, scope.coroutineContext)
    blockRunner.block(liveDataEmitter)
    blockRunner.onDone()
}

/*
 * Runs block through zq9.b on the given scope as a hand-written suspend state machine, kept in a
 * LaunchEffectContinuation. Label 0 starts the work and returns when zq9.b suspends. Label 1 is
 * the path taken on resume. Both paths that do not suspend end by throwing c47, so the method only
 * returns after a suspension.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EffectLauncher {
    fun launchEffect(coroutineScope: sh9, block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>) {

        val continuationWrapper = if (continuation is LaunchEffectContinuation) {
            val currentLabel = continuation.label
            // A set sign bit marks a wrapper this method already created and is re-entering.
            // Clearing the bit restores the real label; any other continuation gets a fresh
            // wrapper.
            if ((currentLabel and Int.MIN_VALUE) != 0) {
                continuation.label = currentLabel - Int.MIN_VALUE
                continuation
            } else {
                LaunchEffectContinuation(this, continuation)
            }
        } else {
            LaunchEffectContinuation(this, continuation)
        }

        val data = continuationWrapper.result
        val suspended = COROUTINE_SUSPENDED
        when (continuationWrapper.label) {
            0 -> {
                lqa.b(data)
                val effectBlock = LaunchBlock(block, this, null)
                // The label must be 1 before the call, so that a later resume enters the second
                // branch and does not start the block again.
                continuationWrapper.label = 1
                if (zq9.b(coroutineScope, null, effectBlock, continuationWrapper) === suspended) {
                    return
                }
                throw c47()
            }

            1 -> {
                lqa.b(data)
                throw c47()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

    }
}

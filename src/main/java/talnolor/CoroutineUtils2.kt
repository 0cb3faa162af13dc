package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs the block for [flows] undispatched in a new coroutine bound to [continuation];
 * returns [COROUTINE_SUSPENDED] if it suspended, else [Unit].
 */
fun runCoroutine(
    continuation: Continuation<Any?>,
    collector: iy3,
    factory: h94,
    transform: ThreeArgFunction,
    flows: Array<FlowSource>
): Any? {
    val block = CombineBlock(null, collector, factory, transform, flows)
    val coroutine = CollectorCoroutine<Any?>(continuation, continuation.context)
    val result = CoroutineStarts.runOrSuspend(coroutine, coroutine, block)
    // COROUTINE_SUSPENDED is passed through. Any finished result is replaced by Unit, so the
    // block's own value is dropped.
    if (result === COROUTINE_SUSPENDED) {
        return result
    }
    return Unit
}

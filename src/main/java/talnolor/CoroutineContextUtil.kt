package talnolor

import kotlin.jvm.internal.Ref

/**
 * Combines this context with [element]. Copyable elements on either side are folded separately
 * so that they are copied instead of shared.
 */
fun CoroutineContext.mergeContexts(element: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // If neither context holds a copyable element, a plain plus is enough and the folds below are
    // skipped.
    val hasCopyableLeft = fold(false, CopyableElementCheck())
    val hasCopyableRight = element.fold(false, CopyableElementCheck())
    if (!hasCopyableLeft && !hasCopyableRight) {
        return plus(element)
    }
    // Held in a Ref so the fold operation can replace the right-hand context while the left side
    // is folded; what is left is read back afterwards.
    val remaining = Ref.ObjectRef<CoroutineContext>()
    remaining.element = element
    val folded: CoroutineContext = fold(EmptyContext, FoldCopiesOperation(remaining, isNewCoroutine))
    if (hasCopyableRight) {
        // Copyable elements still on the right after the left fold are folded once more here.
        remaining.element = remaining.element.fold(EmptyContext, ChildCopyOperation())
    }
    // The right-hand context is added last, so on a key clash its element wins over the folded
    // left one.
    return folded.plus(remaining.element)
}

@JvmName(name = "newCoroutineContext")
public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Merge context
    val combined = coroutineContext.mergeContexts(context, true)
    // The identity check skips plus when the merged context is already this dispatcher.
    val defaultDispatcher = CoroutineDispatchers.Default
    // fall back to the default dispatcher when no interceptor is present
    return if (combined !== defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null) combined.plus(defaultDispatcher) else combined
}

/**
 * Walks up the caller frames of [continuation] looking for an undispatched coroutine and stores
 * the thread context in it. Returns the coroutine found, or null.
 */
fun updateUndispatchedCompletion(
    continuation: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (continuation !is CoroutineStackFrame) return null
    var completion: UndispatchedCoroutine<*>? = null
    // Without the marker nothing is walked and null is returned.
    if (context.get(UndispatchedMarker) != null) {
        var frame: CoroutineStackFrame = continuation
        // The continuation itself is never matched. The walk starts at its caller and stops at a
        // dispatched coroutine, at the top of the chain, or at the first undispatched one.
        while (frame !is DispatchedCoroutine<*>) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedCoroutine<*>) {
                completion = frame
                break
            }
        }
        completion?.saveThreadContext(context, oldValue)
        return completion
    }
    return completion
}

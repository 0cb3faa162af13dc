/*
 * Starts coroutines from a scope: launchAsync and launchCoroutine fill omitted arguments from a
 * bit mask, build a child context and pick a lazy or eager coroutine object before starting it.
 * runBlockingSync starts a BlockingCoroutine, then pumps an event loop on the calling thread and
 * parks between events until the coroutine completes. It then returns the final state or throws
 * its failure. withContextSuspend runs a block under a merged context in one of three ways: in
 * place when the context is unchanged, dispatched when the interceptor changes, or undispatched
 * with the thread context swapped in.
 */
package talnolor

import java.util.concurrent.locks.LockSupport

public object CoroutineLauncher {
    @JvmStatic
    public fun launchAsync(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        defaults: Int
    ): DeferredCoroutine<Any?> {
        // Bit 1 of defaults means context was omitted and bit 2 means start was omitted. For
        // example, defaults = 3 gives EmptyCoroutineContext and CoroutineStart.DEFAULT, while
        // defaults = 0 needs both arguments non-null or the !! throws.
        val coroutineContext = if ((defaults and 1) != 0) EmptyCoroutineContext else context!!
        val coroutineStart = if ((defaults and 2) != 0) CoroutineStart.DEFAULT else start!!
        val newContext = CoroutineContextUtil.newContext(scope, coroutineContext)
        // Only LAZY passes the block into the coroutine object itself; every other mode builds a
        // DeferredCoroutine with true as its second argument.
        val result: DeferredCoroutine<Any?> = if (coroutineStart == CoroutineStart.LAZY) {
            LazyDeferredCoroutine(newContext, block)
        } else {
            DeferredCoroutine(newContext, true)
        }
        // The new coroutine is passed both as the object being started and as the receiver
        // argument for block.
        result.start(coroutineStart, result, block)
        return result
    }

    @JvmStatic
    public fun newCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>
    ): StandaloneCoroutine {
        val newContext = CoroutineContextUtil.newContext(scope, context)
        // Same lazy-or-eager choice as launchAsync, but producing a standalone coroutine.
        val result = if (start == CoroutineStart.LAZY) {
            LazyStandaloneCoroutine(newContext, block)
        } else {
            StandaloneCoroutine(newContext, true)
        }
        result.start(start, result, block)
        return result
    }

    /**
     * Applies the same bit-mask rules as launchAsync, then delegates to newCoroutine.
     */
    @JvmStatic
    public fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        defaults: Int
    ): StandaloneCoroutine =
        newCoroutine(
            scope,
            if ((defaults and 1) != 0) EmptyCoroutineContext else context!!,
            if ((defaults and 2) != 0) CoroutineStart.DEFAULT else start!!,
            block
        )

    @JvmStatic
    public fun <T> runBlockingSync(
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<T>, Any?>
    ): T {
        val currentThread = Thread.currentThread()
        val interceptor = context.get(ContinuationInterceptor.Key)
        val eventLoop: EventLoop?
        var newContext: CoroutineContext
        // With no interceptor in the given context, the thread's event loop from getEventLoop is
        // added to it; otherwise the loop comes from ref.get() and may be null.
        if (interceptor == null) {
            eventLoop = ThreadLocalEventLoop.getEventLoop()
            newContext = CoroutineContextUtil.foldCopies(EmptyCoroutineContext, context.plus(eventLoop), true)
            val defaultDispatcher = Dispatchers.Default
            // Dispatchers.Default is appended only when the folded context still has no
            // interceptor.
            if (newContext !== defaultDispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
        } else {
            eventLoop = ThreadLocalEventLoop.ref.get()
            newContext = CoroutineContextUtil.foldCopies(EmptyCoroutineContext, context, true)
            val defaultDispatcher = Dispatchers.Default
            if (newContext !== defaultDispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
        }
        val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
        val loop = coroutine.eventLoop
        // The use count is raised for the whole wait and lowered in finally, so interruption or a
        // failing event still releases it.
        loop?.incrementUseCount(false)
        try {
            // Process events on this thread until the coroutine completes
            while (true) {
                // Interruption cancels the coroutine with the same InterruptedException that is
                // then thrown to the caller.
                if (Thread.interrupted()) {
                    val interrupted = InterruptedException()
                    coroutine.cancelCoroutine(interrupted)
                    throw interrupted
                }
                // processNextEvent gives the park time; with no loop the thread parks for
                // Long.MAX_VALUE nanoseconds until unparked.
                val parkNanos = if (loop != null) loop.processNextEvent() else Long.MAX_VALUE
                // Completion is checked after each event and before parking, so an event that
                // finishes the coroutine does not lead to a park.
                if (coroutine.isCompleted()) {
                    break
                }
                LockSupport.parkNanos(coroutine, parkNanos)
            }
        } finally {
            loop?.decrementUseCount(false)
        }
        // The final state is read straight from the job; a CompletedExceptionally state rethrows
        // its cause, and any other state is cast to T unchecked.
        val state = JobStates.unboxState(JobSupport.stateUpdater.get(coroutine))
        val exceptional = if (state is CompletedExceptionally) state else null
        if (exceptional != null) {
            throw exceptional.cause
        }
        @Suppress("UNCHECKED_CAST")
        return state as T
    }

    @JvmStatic
    public fun runBlockingDefault(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        runBlockingSync(EmptyCoroutineContext, block)

    @JvmStatic
    public fun <T> withContextSuspend(
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<T>, Any?>,
        continuation: Continuation<T>
    ): Any? {
        val oldContext = continuation.getContext()
        // The copying fold is used only when the CopyableElementCheck fold returns true; otherwise
        // a plain plus merge builds the context.
        val newContext: CoroutineContext = if (!(context.fold(false, CopyableElementCheck()) as Boolean)) {
            oldContext.plus(context)
        } else {
            CoroutineContextUtil.foldCopies(oldContext, context, false)
        }
        // The merged context's job is checked before any branch starts the block.
        Jobs.ensureActive(newContext)
        val result: Any?
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(continuation, newContext)
            result = Undispatched.startUndispatchedOrReturn(coroutine, coroutine, block)
        } else if (newContext.get(ContinuationInterceptor.Key) != oldContext.get(ContinuationInterceptor.Key)) {
            val coroutine = DispatchedCoroutine(continuation, newContext)
            try {
                DispatchedContinuations.resumeCancellableWith(
                    CoroutineIntrinsics.intercepted(
                        CoroutineIntrinsics.createCoroutineUnintercepted(coroutine, coroutine, block)
                    ),
                    UnitResult
                )
            } catch (e: Throwable) {
                // A failure while dispatching is recorded on the coroutine before it is rethrown
                // to the caller.
                coroutine.resumeWith(Results.createFailure(e))
                throw e
            }
            // Suspend unless the coroutine has already finished
            var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
            // Races with completion. If decision is still 0, the CAS to 1 claims suspension and
            // COROUTINE_SUSPENDED is returned. If it is already 2, the coroutine finished first,
            // so its state is returned or its cause thrown. Any other value throws.
            while (true) {
                val decisionUpdater = DispatchedCoroutine.decisionUpdater
                val decision = decisionUpdater.get(coroutine)
                if (decision != 0) {
                    if (decision != 2) {
                        throw IllegalStateException("Already suspended")
                    }
                    outcome = JobStates.unboxState(JobSupport.stateUpdater.get(coroutine))
                    if (outcome is CompletedExceptionally) {
                        throw outcome.cause
                    }
                    break
                }
                if (decisionUpdater.compareAndSet(coroutine, 0, 1)) {
                    break
                }
            }
            result = outcome
        } else {
            // The interceptor is the same but the context differs, so the block runs on this
            // thread with the new thread-context values installed, and finally restores them even
            // if it throws.
            val coroutine = UndispatchedCoroutine(continuation, newContext)
            val coroutineContext = coroutine.coroutineContext
            val oldValue = ThreadContexts.updateThreadContext(coroutineContext, null)
            result = try {
                Undispatched.startUndispatchedOrReturn(coroutine, coroutine, block)
            } finally {
                ThreadContexts.restoreThreadContext(coroutineContext, oldValue)
            }
        }
        return result
    }
}

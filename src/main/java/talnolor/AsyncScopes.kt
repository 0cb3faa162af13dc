/*
 * Launches a block in a scope with extra context, giving one ScopeMappingLambda to the block's
 * wrapper, to a completion hook on the job and to the returned LaunchedJob.
 */
package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@OptIn(ExperimentalStdlibApi::class)
private fun startCoroutine(
    scope: CoroutineScope,
    context: CoroutineContext,
    cancellationCallback: ScopeMappingLambda,
    attachJob: Boolean,
    block: suspend CoroutineScope.() -> Unit
): LaunchedJob {
    // The wrapper gets the scope's own dispatcher, read before launch, not any dispatcher carried
    // by the extra context.
    val dispatcher = scope.coroutineContext[CoroutineDispatcher]
    val job = scope.launch(context, block = ScopedBlockCoroutine(attachJob, cancellationCallback, block, dispatcher))

    job.invokeOnCompletion(CompletionForwarder(cancellationCallback))
    return LaunchedJob(job, cancellationCallback)
}

fun CoroutineScope.startCoroutineWithContext(
    coroutineContext: CoroutineContext,
    errorWithMessage: Boolean,
    block: suspend CoroutineScope.() -> Unit
): LaunchedJob {
    return startCoroutine(this, coroutineContext, ScopeMappingLambda(errorWithMessage), true, block)
}

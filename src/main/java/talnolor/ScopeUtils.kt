package talnolor

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

public fun wrapScope(context: CoroutineContext): CoroutineScope {
    var scopeContext = context
    // A scope always needs a job so that it can be cancelled.
    if (scopeContext[Job] == null) {
        scopeContext = scopeContext + Job()
    }
    return CoroutineScope(scopeContext)
}

/**
 * Runs [block] in a new [CoroutineScope] that inherits the caller's context and returns
 * once the block and all coroutines launched in it have completed.
 */
public suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R {
    return kotlinx.coroutines.coroutineScope(block)
}

/**
 * Cancels all children of the job in this scope's context.
 */
public fun CoroutineScope.cancelChildren() {
    coroutineContext.cancelChildren()
}

/**
 * True when the context has no job, since such a scope has nothing that can cancel it.
 */
public val CoroutineScope.isScopeActive: Boolean
    get() = coroutineContext.get(Job)?.isActive ?: true


/**
 * SupervisorJob keeps one failing child from cancelling its siblings; work runs on the main
 * dispatcher.
 */
internal fun createDefaultScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

internal fun CoroutineScope.cancelScope(e: CancellationException?) {
    (coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this"))
            .cancel(e)
}

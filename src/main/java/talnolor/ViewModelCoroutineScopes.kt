/*
 * Gives each CloseableViewModel one coroutine scope, stored under a fixed key and created and
 * registered on first access.
 */
package talnolor

private val LOCK: LockObject = LockObject()

/**
 * Returns the [CloseableScope] registered on this [CloseableViewModel].
 * If there is none yet, it is created and registered via [CloseableViewModel.addCloseable].
 */
public val CloseableViewModel.viewModelScope: CloseableScope
    get() {
        // One lock shared by all view models makes the check and the creation atomic, so
        // concurrent first calls register a single scope.
        synchronized(LOCK) {
            var scope: CloseableScope? =
                this.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as CloseableScope?
            if (scope == null) {
                // Without a usable main dispatcher, the scope falls back to NoContext instead of
                // failing.
                val context = try {
                    MainDispatcherHolder.dispatcher.immediate
                } catch (e: MissingDispatcherError) {
                    NoContext
                } catch (e: IllegalStateException) {
                    NoContext
                }
                scope = CloseableScope(context + FragmentRequestLoader.newEmptyState())
                this.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope)
            }
            return scope
        }
    }

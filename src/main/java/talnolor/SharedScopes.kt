/*
 * Returns the lifecycle's coroutine scope, creating one with a supervisor job and the immediate
 * main dispatcher when none is stored yet.
 */
package talnolor

object SharedScopes {
    @JvmStatic
    fun Lifecycle.getOrCreateScope(): LifecycleScope {
        // Retries until a scope is stored or an existing one is found
        while (true) {
            scopeHolder.get()
                ?.let(LifecycleScope::class.java::cast)
                ?.also { return it }

            val scope = LifecycleScope(
                this,
                CoroutineContextOps.plus(JobFactory.supervisorJob(), MainDispatchers.dispatcher.immediate)
            )
            // Only the thread whose compareAndSet wins launches the registration and returns its
            // new scope; a losing thread loops and returns the scope the winner stored.
            if (scopeHolder.compareAndSet(null, scope)) {
                CoroutineLauncher.launch(
                    scope,
                    MainDispatchers.dispatcher.immediate,
                    null,
                    LifecycleScopeRegistration(scope, null),
                    2
                )
                return scope
            }
        }
    }
}

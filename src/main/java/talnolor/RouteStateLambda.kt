/*
 * As an effect, builds a RouteState from the cache, scope and repository, stores it on the
 * reporter, and returns a dispose handle bound to that reporter.
 */
package talnolor

class RouteStateLambda(
    private val holder: Reporter,
    private val source: ContentCache,
    private val scope: RouteScope,
    private val repository: RouteRepository
) : (EffectScope) -> DisposeHandle {
    override fun invoke(effectScope: EffectScope): DisposeHandle {
        val state = RouteState(source, scope, repository)
        holder.routeState = state
        return DisposeHandle(holder)
    }
}

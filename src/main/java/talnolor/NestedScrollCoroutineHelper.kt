package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the scroll node and the coroutine scope used to dispatch fling events to the parent node.
 */
class NestedScrollCoroutineHelper {
    // Node from which fling events are passed on; null until one is attached.
    var dispatcher: ScrollNode? = null

    // Scope for launching coroutines; null until one is set.
    var coroutineScope: CoroutineScope? = null

    // Supplies the current coroutine scope, or null if none is set.
    var scopeProvider: () -> CoroutineScope? = { coroutineScope }

    /**
     * Dispatches a post-fling event with the given consumed and available velocities to the parent node.
     *
     * @param consumed The velocity that was consumed by the fling.
     * @param available The velocity that is still available after the fling.
     * @return The velocity consumed by the parent, or zero if there is no attached parent.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): VelocityValue {
        // A detached dispatcher has no valid parent, so it is treated like having none and the
        // result is zero velocity.
        val parent = dispatcher?.takeIf { it.isAttached }?.let { NodeTraversal.findParent(it) as ScrollNode? }
        return parent?.postFling(consumed, available) ?: VelocityValue(0L)
    }

    /**
     * Dispatches a pre-fling event with the given available velocity to the parent node.
     *
     * @param available The velocity available for the fling.
     * @return The velocity consumed by the parent, or zero if there is no attached parent.
     */
    suspend fun dispatchPreFling(available: Long): VelocityValue {
        // Uses the same parent lookup as dispatchPostFling; if there is no attached dispatcher or
        // no parent, nothing is consumed.
        val parent = dispatcher?.takeIf { it.isAttached }?.let { NodeTraversal.findParent(it) as ScrollNode? }
        return parent?.preFling(available) ?: VelocityValue(0L)
    }

    /**
     * Returns the coroutine scope supplied by [scopeProvider].
     *
     * @return The coroutine scope.
     * @throws IllegalStateException if no coroutine scope is set.
     */
    fun requireCoroutineScope(): CoroutineScope {
        // Goes through scopeProvider rather than reading coroutineScope directly, so a replacement
        // provider decides the scope.
        return scopeProvider() ?: error(
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
    }
}

/*
 * Animates the pull distance from its current value to targetOffset, writing each frame's value
 * back, all under the state's mutex.
 */
package talnolor

internal suspend fun animateIndicatorTo(
    targetOffset: Float,
    pullRefreshState : PullRefreshState
) {
    pullRefreshState.mutex.mutate(MutationPriority.Default) {
        animate(pullRefreshState.pullDistance.floatValue, targetOffset) { value, _ ->
            pullRefreshState.pullDistance.floatValue = value
        }
    }
}

package talnolor

/**
 * A scrollable state that passes scrolling deltas through [transform] and tracks whether a scroll
 * is in progress and in which direction the last consumed delta went.
 *
 * @param transform convert scrolling deltas into the real amount of interest to consume if needed
 */
class ScrollableFloatState(val transform: (Float) -> Float) : ScrollableComponentState {

    val deltaConsumer = object : DeltaConsumer {
        override fun consume(delta: Float): Float {
            // A NaN delta is dropped and reports nothing consumed, leaving the direction flags
            // unchanged.
            if (delta.isNaN()) return 0f
            return transform(delta).also {
                // Both flags are false when the transformed delta is exactly zero.
                hasPositiveDelta.value = it > 0f
                hasNegativeDelta.value = it < 0f
            }
        }
    }

    val mutex = MutexLock()

    // Track if scrolling is currently happening and the direction of the last consumed delta
    val isScrolling = createMutableState(false)
    val hasPositiveDelta = createMutableState(false)
    val hasNegativeDelta = createMutableState(false)

    override val isScrollInProgress: Boolean
        get() = isScrolling.value

    override suspend fun scroll(
        scrollPriority: ScrollPriority,
        block: suspend DeltaConsumer.() -> Unit
    ) {
        withCoroutineScope {
            // Only one scrolling action runs at a time; the block scrolls through the delta consumer
            mutex.mutateWith(deltaConsumer, scrollPriority) {
                isScrolling.value = true
                try {
                    block()
                } finally {
                    // Reset in finally, so a cancelled or failing block still clears the
                    // in-progress state.
                    isScrolling.value = false
                }
            }
        }
    }

    /**
     * Raw deltas bypass the mutex and leave the scrolling and direction flags untouched.
     */
    override fun dispatchRawDelta(delta: Float): Float {
        return transform(delta)
    }
}

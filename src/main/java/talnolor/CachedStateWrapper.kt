/*
 * Wraps a Scrollable so scrolling and raw deltas go straight to the delegate, while
 * canScrollBackward and canScrollForward are read from two derivedState values built on the bounds
 * state's offset and maxOffset.
 */
package talnolor

class CachedStateWrapper internal constructor(
    private val delegate: Scrollable,
    state: ScrollBounds
) : Scrollable {
    /**
     * Strictly less than, so once offset equals maxOffset forward scrolling reports false.
     */
    private val isBelowLimit = derivedState { state.offset.floatValue() < state.maxOffset.floatValue() }
    private val isPositive = derivedState { state.offset.floatValue() > 0.0f }

    override fun isScrollInProgress(): Boolean = delegate.isScrollInProgress()

    override suspend fun scroll(priority: ScrollPriority, block: Function2<*, *, *>): Any? {
        return delegate.scroll(priority, block)
    }

    override fun canScrollBackward(): Boolean = isPositive.value

    override fun canScrollForward(): Boolean = isBelowLimit.value

    override fun dispatchRawDelta(delta: Float): Float = delegate.dispatchRawDelta(delta)
}

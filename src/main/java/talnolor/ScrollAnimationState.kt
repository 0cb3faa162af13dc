/*
 * Holds a scroll offset clamped between 0 and maxOffset in snapshot state and implements
 * ScrollableState by passing scrolls and raw deltas to flingDecay. The fraction left over after
 * rounding each move to whole pixels is kept in residualOffset and added to the next delta. SAVER
 * saves only the offset and restores by building a new state from it, so maxOffset and the
 * residual start fresh.
 */
package talnolor

import kotlin.math.roundToInt

class ScrollAnimationState(i: Int) : ScrollableState {
    var residualOffset = 0f

    val offsetValue = SnapshotIntStateKt.mutableIntStateOf(i)
    val pendingOffset = SnapshotIntStateKt.mutableIntStateOf(0)
    val mutex = ScrollMutex()
    val maxOffset = SnapshotIntStateKt.mutableIntStateOf(Int.MAX_VALUE)

    /**
     * Example: offset 10, residual 0.3 and delta 5.4 give 15.7; the offset becomes 16, the
     * residual about -0.3, and 5.4 is returned; with maxOffset 12, the value clamps to 12, the
     * offset becomes 12, and 2.0 is returned.
     */
    val flingDecay = ScrollableFloatState {
        val oldOffset = offsetValue.intValue + it + residualOffset
        val newOffset = oldOffset.coerceIn(0f, maxOffset.intValue.toFloat())
        val wasClamped = oldOffset != newOffset

        val roundedNewOffset = newOffset - offsetValue.intValue
        val roundedOffset = roundedNewOffset.roundToInt()

        offsetValue.intValue = offsetValue.intValue + roundedOffset
        residualOffset = roundedNewOffset - roundedOffset

        // a clamped scroll reports only the part that was consumed
        if (wasClamped) {
            roundedNewOffset
        } else {
            it
        }
    }

    override val isScrolling: Boolean
        get() = flingDecay.isScrolling

    override suspend fun scroll(scrollPriority: MutatePriority, block: Function2<*, *, *>) {
        flingDecay.scroll(scrollPriority, block)
    }

    val canScrollForwardState = SnapshotStateKt.derivedState {
        offsetValue.intValue < maxOffset.intValue
    }
    val canScrollBackwardState = SnapshotStateKt.derivedState {
        offsetValue.intValue > 0
    }

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value


    override fun dispatchRawDelta(delta: Float): Float {
        return flingDecay.dispatchRawDelta(delta)
    }

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    companion object {
        val SAVER = BlockAdapter(OffsetSaver, OffsetRestorer)
    }

    object OffsetSaver : Function2<SaverScope, ScrollAnimationState, Int> {
        override fun invoke(scope: SaverScope, it: ScrollAnimationState): Int {
            return it.offsetValue.intValue
        }
    }

    object OffsetRestorer : Function1<Int, ScrollAnimationState> {
        override fun invoke(i: Int): ScrollAnimationState {
            return ScrollAnimationState(i)
        }
    }
}

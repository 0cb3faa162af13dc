/*
 * Turns drag and fling input into scrolls of a ScrollableState. Each delta passes through
 * performScroll, which offers it to nested scroll parents before and after the scroll. scroll sets
 * the active scope that offsetScrollScope and the overscroll callback use, so they only reach the
 * live scroll inside it. fling runs the fling behavior through scrollWithOverscroll with a
 * side-effect source.
 */
package talnolor

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Applies scroll deltas to [scrollableState] along [orientation], passing them through the nested
 * scroll chain of [nestedScrollDispatcher] and, if set, through [overscrollEffect].
 * When [reverseDirection] is true, all deltas are inverted.
 */
class ScrollDragController(
    var scrollableState: ScrollableState,
    var overscrollEffect: OverscrollEffect?,
    var flingBehavior: FlingBehavior,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var nestedScrollDispatcher: NestedScrollDispatcher
) {
    /**
     * Kept in a field so that performScrollForOverscroll, called back by the overscroll effect,
     * forwards the same source that scrollWithOverscroll received.
     */
    var latestScrollSource: NestedScrollSource = NestedScrollSource.UserInput

    /**
     * Replaced by the ScrollableState's scope each time scroll runs.
     */
    var scrollScope: ScrollScope = androidx.compose.foundation.gestures.i.b

    val offsetScrollScope: OffsetScrollScope = object : OffsetScrollScope {
        override fun scrollBy(offset: Offset): Offset =
            performScroll(scrollScope, offset, NestedScrollSource.UserInput)

        override fun scrollWithOverscroll(offset: Offset, source: NestedScrollSource): Offset {
            latestScrollSource = source
            val overscroll = overscrollEffect
            // Overscroll is applied only when the content can move in at least one direction;
            // otherwise the delta goes straight to performScroll.
            return if (overscroll != null &&
                (scrollableState.canScrollForward || scrollableState.canScrollBackward)
            ) {
                overscroll.applyToScroll(offset, latestScrollSource, performScrollForOverscroll)
            } else {
                performScroll(scrollScope, offset, source)
            }
        }
    }

    /**
     * Stored once, so the overscroll effect is always handed the same function, which reads the
     * current scope and source when it runs.
     */
    val performScrollForOverscroll: (Offset) -> Offset = { delta ->
        performScroll(scrollScope, delta, latestScrollSource)
    }

    /**
     * Scrolls [scope] by [delta] after offering it to the nested scroll parents and returns the
     * total amount consumed.
     */
    fun performScroll(scope: ScrollScope, delta: Offset, source: NestedScrollSource): Offset {
        val consumedByPreScroll = nestedScrollDispatcher.dispatchPreScroll(delta, source)
        // Vertical example: delta (10, 30), parent pre-consumes (0, 5), leaving (10, 25); the
        // cross axis is dropped, giving (0, 25). If the state consumes 20, consumed is (0, 20) and
        // the parent is offered (10, 5) after the scroll.
        val scrollAvailable = delta - consumedByPreScroll
        val singleAxisDelta = if (orientation == Orientation.Horizontal) {
            scrollAvailable.copy(y = 0f)
        } else {
            scrollAvailable.copy(x = 0f)
        }
        // The delta is reversed before scrolling and the consumed amount is reversed back, so
        // callers always see unreversed values.
        val consumed = reverseIfNeeded(
            toOffset(scope.scrollBy(toFloat(reverseIfNeeded(singleAxisDelta))))
        )
        val leftForParent = scrollAvailable - consumed
        val consumedByPostScroll =
            nestedScrollDispatcher.dispatchPostScroll(consumed, leftForParent, source)
        // The total covers what the parent took before, what the state took, and what the parent
        // took after.
        return consumedByPreScroll + consumed + consumedByPostScroll
    }

    suspend fun fling(available: Velocity): Velocity {
        var result = available
        scroll(MutatePriority.Default) {
            // Only the velocity component on the scroll axis is flung; the other component of
            // available is returned unchanged.
            val velocity = reverseIfNeeded(
                if (orientation == Orientation.Horizontal) available.x else available.y
            )
            val flingScope = object : ScrollScope {
                override fun scrollBy(pixels: Float): Float =
                    reverseIfNeeded(
                        toFloat(
                            scrollWithOverscroll(
                                toOffset(reverseIfNeeded(pixels)),
                                NestedScrollSource.SideEffect
                            )
                        )
                    )
            }
            // The fling behavior reports velocity in the reversed space, so it is reversed back
            // before it is stored as remaining.
            val remaining = reverseIfNeeded(with(flingBehavior) { flingScope.performFling(velocity) })
            result = if (orientation == Orientation.Horizontal) {
                available.copy(x = remaining)
            } else {
                available.copy(y = remaining)
            }
        }
        return result
    }

    fun reverseIfNeeded(value: Float): Float {
        return if (reverseDirection) value * -1 else value
    }

    fun reverseIfNeeded(value: Offset): Offset {
        return if (reverseDirection) value * -1.0f else value
    }

    suspend fun scroll(priority: MutatePriority, block: suspend OffsetScrollScope.() -> Unit) {
        scrollableState.scroll(priority) {
            // Setting the scope before running the block makes offsetScrollScope scroll the live
            // scope.
            scrollScope = this
            offsetScrollScope.block()
        }
    }

    fun toFloat(offset: Offset): Float {
        return if (orientation == Orientation.Horizontal) offset.x else offset.y
    }

    fun toOffset(value: Float): Offset {
        // Zero maps to Offset.Zero for either orientation.
        return if (value == 0.0f) {
            Offset.Zero
        } else if (orientation == Orientation.Horizontal) {
            Offset(value, 0.0f)
        } else {
            Offset(0.0f, value)
        }
    }
}

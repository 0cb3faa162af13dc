/*
 * A nested scroll connection that, while enabled, takes the scroll and fling a child left over:
 * leftover scroll goes straight to the scrollable state, and leftover velocity drives a fling
 * animation. When disabled, it takes nothing.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollFlingConnection(
    val scrollLogic: ScrollLogic,
    var enabled: Boolean,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset =
        if (enabled) {
            with(scrollLogic) {
                // Only scroll directly while no other scroll is running
                if (!scrollableState.isScrollInProgress) {
                    // The delta is reversed on the way in and again on the way out, so the
                    // returned Offset is the consumed amount in the caller's direction.
                    toOffset(reverseIfNeeded(scrollableState.dispatchRawDelta(reverseIfNeeded(toFloat(available)))))
                } else {
                    Offset.Zero
                }
            }
        } else {
            Offset.Zero
        }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        if (enabled) {
            // The returned Velocity is the available velocity minus doFlingAnimation's result; for
            // example, 1000 available and a result of 200 reports 800.
            available - scrollLogic.doFlingAnimation(available)
        } else {
            Velocity.Zero
        }
}

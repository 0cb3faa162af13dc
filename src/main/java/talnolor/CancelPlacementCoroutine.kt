package talnolor

import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

/**
 * Snaps the item's placement animation back to zero, then resets its placement delta and flag.
 */
class CancelPlacementCoroutine(private val item: DefaultDisplayableFacility) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Snapping first stops any running animation before the delta is cleared, so the next
        // frame does not resume from a stale offset.
        this.item.placementAnimation.snapTo(IntOffset.Zero)
        this.item.placementDelta = IntOffset.Zero
        this.item.askUser = false
    }
}

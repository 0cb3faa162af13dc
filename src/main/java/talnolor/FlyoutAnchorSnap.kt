/*
 * On drag release, picks a target anchor for the flyout, animates the offset there from its
 * current value with the release velocity, and then reports the chosen state. Anchor offsets are
 * computed at release from the current bounds and max height.
 */
package talnolor

import kotlin.math.abs

public class FlyoutAnchorSnap(
    private val halfExpandAllowed: Boolean,
    private val dismissThreshold: Int,
    private val offsetAnimatable: AnimatedValue<Float, FloatVector>,
    private val onAnchorSelected: (FlyoutState) -> Unit,
    private val maxHeight: Int,
    private val topBound: IntValueState,
    private val bottomBound: IntValueState,
    private val offsetState: FloatValueState,
    private val isAnimating: MutableValue<Boolean>
) : suspend (CoroutineScope, Float) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        // A mutable copy is taken so that HALF_EXPANDED can be dropped when half expansion is
        // disabled.
        val flyoutStates = (FlyoutState.entries - FlyoutState.HIDDEN).toMutableSet()
        if (!this.halfExpandAllowed) {
            flyoutStates.remove(FlyoutState.HALF_EXPANDED)
        }
        val distances = flyoutStates.map { state ->
            val anchor = sliderOffset(state, this.topBound.currentValue, this.bottomBound.currentValue, this.maxHeight)
            ItemDistance(state, anchor)
        }.sortedWith(FlyoutAnchorComparator())
        var targetIndex1: Int
        // A fast fling moves to the next anchor in its direction, a slow release snaps to the nearest one
        val selected = if (abs(velocity) > this.dismissThreshold) {
            val anchor: Float = offsetState.currentValue
            if (velocity < 0.0f) {
                targetIndex1 = distances.indexOfFirst { it.offset < anchor }
                if (targetIndex1 == -1) {
                    targetIndex1 = distances.lastIndex
                }
            } else {
                targetIndex1 = distances.indexOfLast { it.offset > anchor }
                if (targetIndex1 == -1) targetIndex1 = 0
            }
            distances[targetIndex1]
        } else {
            val anchor2: Float = offsetState.currentValue
            distances.minByOrNull { item2 ->
                abs(item2.offset - anchor2)
            }
        }
        // minByOrNull yields null only for an empty list, and then nothing animates.
        if (selected == null) return
        this.isAnimating.value = false
        // Snapping first makes the animation start from where the finger left the flyout.
        this.offsetAnimatable.snapTo(offsetState.currentValue)
        this.offsetAnimatable.animateTo(selected.offset, initialVelocity = velocity)
        // Runs only after animateTo returns.
        this.onAnchorSelected(selected.state)
    }

    public class FlyoutAnchorComparator : Comparator<ItemDistance> {
        override fun compare(a: ItemDistance, b: ItemDistance): Int {
            return compareValues(b.offset, a.offset)
        }
    }
}

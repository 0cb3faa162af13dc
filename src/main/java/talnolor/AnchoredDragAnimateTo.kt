package talnolor

/**
 * @param target target anchor state to animate to
 * @param velocity the initial velocity of the animation
 */
suspend fun <T> AnchoredDragAnimateTo(
    draggableState: DrawerStateHolder,
    velocity: Float,
    state: AnchorState,
    anchors: DragValue,
    target: T
) {
    val targetOffset = anchors.positionOf(target)
    // A NaN position means the target has no anchor, so nothing animates.
    if (!targetOffset.isNaN()) {
        // A NaN current offset starts the animation from 0 instead.
        var prev = if (draggableState.positionState.current().isNaN()) 0f
        else draggableState.positionState.current()
        animateFloat(
            initialValue = prev,
            targetValue = targetOffset,
            initialVelocity = velocity,
            animationSpec = draggableState.animationSpec
        ) { newValue, velocity -> state.updateOffset(newValue, velocity)
           prev = newValue }
    }
}

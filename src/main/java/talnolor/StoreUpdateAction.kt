package talnolor

class StoreUpdateAction(
    val state: DrawerState,
    val value: DensityScope,
    val scale: Float,
) : Function0<Unit> {
    /**
     * Rebuilds the drawer anchors for the new density and scale, then keeps the drawer on the
     * matching anchor.
     */
    override fun invoke() {
        state.density = value
        val anchors = DrawerAnchors(scale)
        val newTarget = AnchorsBuilder()
        anchors.invoke(newTarget)
        val openState = MapAnchors(newTarget.anchors)
        val anchoredState = state.anchoredState
        // target is the anchor closest to the current offset, or the current target while there is no offset
        val target = if (!anchoredState.offsetState.floatValue.isNaN()) {
            openState.closestAnchor(anchoredState.offsetState.floatValue) ?: anchoredState.targetState.value
        } else {
            anchoredState.targetState.value
        }
        // Nothing more is done when the anchors are unchanged, so an unchanged layout never snaps.
        if (anchoredState.anchors != openState) {
            anchoredState.anchorsState.value = openState
            val snap = SnapToTarget(anchoredState, target)
            val mutex = anchoredState.dragMutex.mutex
            // tryLock does not wait, so an ongoing drag is never blocked or cancelled here.
            val locked = mutex.tryLock(null)
            if (locked) {
                try {
                    snap.invoke()
                } finally {
                    mutex.unlock(null)
                }
            }
            // while a drag holds the lock, only the target is remembered
            if (!locked) {
                // The drag picks this target up once it ends, instead of snapping while the user
                // is dragging.
                anchoredState.dragTarget = target
            }
        }
    }
}

/*
 * Turns pointer enter and exit events into HoverEnter and HoverExit interactions on requests. The
 * open HoverEnter is kept in hoverInteraction so each exit pairs with it. Reset and E1 close an
 * open hover without suspending.
 */
package talnolor

class HoverableNode : androidx.compose.ui.f.c(), PointerInputNode {
    /**
     * Must be set before any hover event or release, because every emit goes through requests!!.
     */
    var requests: ExternalTransitProvider? = null
    var hoverInteraction: HoverEnter? = null

    private suspend fun enqueueEnter() {
        // A second enter while one is open is skipped, so enters are never doubled.
        if (hoverInteraction == null) {
            val f1 = HoverEnter()
            requests!!.emit(f1)
            hoverInteraction = f1
        }
    }

    private suspend fun enqueueExit() {
        val z = hoverInteraction
        if (z != null) {
            requests!!.emit(HoverExit(z))
            hoverInteraction = null
        }
    }

    override fun onPointerEvent(pointerEvent: PointerEventData, pass: PointerPass, bounds: Long) {
        if (pass == PointerPass.Main) {
            val type = pointerEvent.type
            // Pointer type 4 starts hovering, type 5 ends it.
            if (PointerTypes.matches(type, 4)) {
                CoroutineLauncher.launch(z1()) { enqueueEnter() }
            } else if (PointerTypes.matches(type, 5)) {
                CoroutineLauncher.launch(z1()) { enqueueExit() }
            }
        }
    }

    private fun releaseHover() {
        val z = hoverInteraction
        if (z != null) {
            // Uses tryEmit rather than emit because this method cannot suspend.
            requests!!.tryEmit(HoverExit(z))
            hoverInteraction = null
        }
    }

    override fun onReset() {
        releaseHover()
    }

    override fun E1() {
        releaseHover()
    }
}

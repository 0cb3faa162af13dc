/*
 * Keeps the layout's overlay in step with the tracker local. The overlay is built from the
 * layout's interaction settings and its color and alpha providers.
 */
package talnolor

class ScrollableLayoutUpdate(
    val layout: ScrollableLayout
) : Function0<Unit> {

    override fun invoke() {
        val tracker: StatusBarTracker? = currentLocalValue(layout, TrackerLocals.localTracker)

        // The overlay is only attached while a tracker is provided.
        if (tracker == null) {
            val overlay = layout.overlay
            if (overlay != null) {
                layout.removeDelegate(overlay)
                // Clearing the field lets a later run with a tracker create a fresh overlay.
                layout.overlay = null
            }
        } else {
            if (layout.overlay == null) {
                val overlay = createOverlay(
                    layout.interactionSource,
                    layout.bounded,
                    layout.elevation,
                    OverlayColorProvider(layout),
                    OverlayAlphaProvider(layout)
                )
                layout.addDelegate(overlay)
                // Storing the overlay stops repeated runs from adding a second delegate.
                layout.overlay = overlay
            }
        }
    }
}

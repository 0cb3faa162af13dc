package talnolor

import android.view.MotionEvent
import android.view.View

/**
 * The map overlay's picker content (with its mode and layer titles) keeps the touches made on it,
 * so they do not reach the overlay's root, whose click closes the overlay.
 */
class MapOverlayTouchListener(
    dialog: MapOverlayDialogFragment,
    modeTitle: View?,
    layerTitle: View?
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}

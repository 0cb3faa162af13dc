package talnolor

import android.view.MotionEvent

class HolderTouchHandler(
    val owner: ViaEditInputAdapter,
) : Function2<l63, MotionEvent, Boolean> {
    /**
     * A press on a holder starts a drag and hides the icons.
     */
    override fun invoke(holder: l63, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            owner.iconsHidden = true
            owner.itemTouchHelper.q(holder)
        }
        // Returning false leaves the event for other handlers.
        return false
    }
}

/*
 * Keeps a drag-and-drop layout's avatar placed over the center view of a circular layout whenever
 * the observed view's bounds change. On each change it turns both views' screen locations into
 * coordinates relative to the drag layout, stores the result as the avatar's default position and
 * moves the avatar there. Nothing happens while the circular layout has no center view.
 */
package talnolor

import android.view.View
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.view.CircularLayout

class CircularLayoutChangeListener(
    val circularLayout: CircularLayout,
    val dragAndDropLayout: DragAndDropLayout,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A layout pass that leaves all four bounds unchanged skips the repositioning entirely.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            val centerView = circularLayout.centerView
            if (centerView != null) {
                // Vertical placement uses the snap view's height when one is resolved, otherwise
                // the center view's own height.
                val height = DragTargetResolver.getSnapView(centerView)?.height ?: centerView.height
                val centerLocation = IntArray(2)
                // Subtracting the drag layout's screen location makes the position relative to
                // that layout; e.g. center at x 300, layout at x 100, avatar 80 wide and center 40
                // wide give 300 - 100 - (80 - 40) / 2 = 180.
                centerView.getLocationOnScreen(centerLocation)
                val layoutLocation = IntArray(2)
                dragAndDropLayout.getLocationOnScreen(layoutLocation)
                // Centre the avatar horizontally on the center view, its bottom at the view's vertical middle
                dragAndDropLayout.setAvatarDefaultPosition(
                    centerLocation[0] - layoutLocation[0] - (dragAndDropLayout.avatarView.width - centerView.width) / 2.0f,
                    height / 2.0f + (centerLocation[1] - layoutLocation[1] - dragAndDropLayout.avatarView.height)
                )
                dragAndDropLayout.avatarView.x = dragAndDropLayout.avatarDefaultX
                dragAndDropLayout.avatarView.y = dragAndDropLayout.avatarDefaultY
                dragAndDropLayout.avatarView.bringToFront()
                dragAndDropLayout.requestLayout()
                dragAndDropLayout.invalidate()
                dragAndDropLayout.avatarView.x = dragAndDropLayout.avatarDefaultX
                dragAndDropLayout.avatarView.y = dragAndDropLayout.avatarDefaultY
                dragAndDropLayout.avatarView.bringToFront()
                dragAndDropLayout.requestLayout()
                dragAndDropLayout.invalidate()
            }
        }
    }
}

package talnolor

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the touch area of a view by the given pixels on each side, through its parent's
 * touch delegate.
 */
class ClickAreaExtender(
    private val view: View,
    private val parent: View,
    private val extendBy: Int
) : Runnable {
    override fun run() {
        val rect = Rect()
        view.getHitRect(rect)
        rect.inset(-extendBy, -extendBy)
        parent.touchDelegate = TouchDelegate(rect, view)
    }
}

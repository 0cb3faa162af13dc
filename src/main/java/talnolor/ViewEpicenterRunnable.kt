/*
 * When run, hands the stored rect and the possibly null view to impl.updateEpicenter.
 */
package talnolor

import android.graphics.Rect
import android.view.View

class ViewEpicenterRunnable(
    val impl: EpicenterImpl,
    val view: View?,
    val lastInEpicenterRect: Rect
) : Runnable {
    override fun run() {
        impl.updateEpicenter(lastInEpicenterRect, view)
    }
}

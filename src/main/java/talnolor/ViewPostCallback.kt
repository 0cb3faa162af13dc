/*
 * Posts a ViewUpdateRunnable to the view's message queue only for true; false and null do nothing.
 */
package talnolor

import android.view.View

class ViewPostCallback(
    val view: View
): Function1<Boolean?, Unit> {
    override fun invoke(visible: Boolean?) {
        if (visible == true) {
            this.view.post(ViewUpdateRunnable(this.view))
        }
    }
}

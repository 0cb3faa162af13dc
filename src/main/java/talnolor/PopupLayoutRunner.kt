/*
 * Runs a block on the popup layout's handler thread. The block runs directly when the caller is
 * already on that looper; otherwise it is posted to the handler.
 */
package talnolor

import android.os.Looper
import androidx.compose.ui.window.PopupLayout

class PopupLayoutRunner(private val popupLayout: PopupLayout) : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        if (popupLayout.handler?.looper === Looper.myLooper()) {
            block()
        } else {
            popupLayout.handler?.post { block() }
        }
    }
}

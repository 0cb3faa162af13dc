package talnolor

import android.view.View

/**
 * A change of a web screen's views, run on the UI thread. Kind 1: the page's work ended with an
 * error, so its progress bar goes.
 */
class UiTask(private val screen: WebViewScreen, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            screen.progressBar?.visibility = View.GONE
        }
    }
}

/*
 * A Runnable that sets a connection screen's swipe-refresh spinner and its overlay view from one
 * refreshing flag, skipping either one if absent.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

class RefreshOverlayTask(
    val fragment: ConnectionDetailsScreen,
    val refreshing: Boolean
) : Runnable {
    override fun run() {
        fragment.swipeRefreshLayout?.isRefreshing = refreshing
        val content = fragment.content
        content.findViewById<View>(R.id.overlay)?.let {
            ViewUtils.setVisible(it, refreshing)
        }
    }
}

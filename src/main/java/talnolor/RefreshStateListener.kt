/*
 * Reacts to a loading flag by enabling and updating a swipe-refresh layout and announcing the new
 * loading state to accessibility services through the list.
 */
package talnolor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.BufferedSwipeRefreshLayout

class RefreshStateListener(
    @JvmField val refreshLayout: BufferedSwipeRefreshLayout,
    @JvmField val list: RecyclerView?,
    @JvmField val stringProvider: ConnectionOverviewScreen
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val loading = o as Boolean
        // Refresh stays enabled while loading even when the feature flag turns swipe refresh off.
        val enabled = loading || FeatureFlags.instance.isSwipeRefreshEnabled()
        val layout = refreshLayout
        layout.isEnabled = enabled
        layout.bufferedRefreshing = loading
        // The buffered state is applied to the layout shortly afterwards
        if (layout.isAttachedToWindow) {
            // Posted only while attached, since the view's handler is used; the runnable runs 100
            // ms later.
            layout.handler.postDelayed(ApplyRefreshingRunnable(layout), 100L)
        }
        val view: View? = list
        if (view != null) {
            // No announcement is made when no list was given.
            val message = if (loading) R.string.haf_descr_conn_loading else R.string.haf_descr_conn_loaded
            view.announceForAccessibility(stringProvider.getString(message))
        }
        return Unit
    }
}

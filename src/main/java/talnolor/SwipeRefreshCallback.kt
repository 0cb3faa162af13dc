/*
 * Shows the swipe refresh spinner only for true; both false and null hide it.
 */
package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshCallback(private val swipeRefreshLayout: SwipeRefreshLayout) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        swipeRefreshLayout.isRefreshing = value == true
    }
}

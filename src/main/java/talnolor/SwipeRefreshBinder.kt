/*
 * Sets the refresh spinner from a nullable flag, treating null the same as not refreshing.
 */
package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshBinder(private val refreshLayout: SwipeRefreshLayout) : Function1<Boolean?, Unit> {
    override operator fun invoke(isInRefresh: Boolean?) {
        refreshLayout.isRefreshing = isInRefresh == true
    }
}

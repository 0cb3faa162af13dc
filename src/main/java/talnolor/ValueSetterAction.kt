package talnolor

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Shows a refresh layout's spinner while the observed loading state is true (the ticket overview's load). */
class ValueSetterAction(private val refreshLayout: SwipeRefreshLayout) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        refreshLayout.isRefreshing = value
    }
}

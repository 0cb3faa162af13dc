package talnolor

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import kotlinx.coroutines.launch

/**
 * The ticket overview's pull to refresh: syncs the stored tickets with the sales platform (the overview shows
 * the store), then ends the refresh.
 */
class TicketRefreshListener(private val screen: TicketWebOverviewScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewLifecycleOwner.lifecycleScope.launch {
            TicketLoader(screen.requireContext()).reload()
            screen.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
        }
    }
}

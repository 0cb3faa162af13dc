package talnolor

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The journey details screen's form: the refresh action is enabled while the view model allows a
 * refresh of the shown journey. The kids overview's form: its pull-to-refresh spinner shows while
 * its results refresh.
 */
class RefreshingObserver private constructor(
    private val screen: JourneyDetailsScreen?,
    private val swipeRefresh: SwipeRefreshLayout?,
) : Observer<Boolean?> {
    constructor(screen: JourneyDetailsScreen) : this(screen, null)
    constructor(swipeRefresh: SwipeRefreshLayout) : this(null, swipeRefresh)

    override fun onChanged(value: Boolean?) {
        screen?.refreshAction?.setEnabled(value == true)
        swipeRefresh?.isRefreshing = value == true
    }
}

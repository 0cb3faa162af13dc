package talnolor

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.datetime.LocalDateTime

/** A pull on the overview searches its request again; on the trip details it loads the trip again. */
class RefreshListener private constructor(private val refresh: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    constructor(screen: KidsAppOverviewScreen) : this({ screen.viewModel.refresh() })

    constructor(screen: BaseScreenFragment) : this({ ViewModelProvider(screen)[KidsAppDetailsViewModel::class.java].refresh() })

    constructor(screen: BookingDetailsFragment) : this({ screen.getViewModel().startUpdates() })

    override fun onRefresh() {
        refresh()
    }
}

/** The overview's earlier button adds the earlier page. */
class EarlierClickListener(private val screen: KidsAppOverviewScreen) : View.OnClickListener {
    override fun onClick(view: View?) {
        screen.viewModel.scroll(false)
    }
}

/** The overview's later button adds the later page. */
class LaterClickListener(private val screen: KidsAppOverviewScreen) : View.OnClickListener {
    override fun onClick(view: View?) {
        screen.viewModel.scroll(true)
    }
}

/** The time picked on the overview's time button searches the request at that time. */
class OverviewResultHandler(private val screen: KidsAppOverviewScreen) : DateTimeResultHandler {
    override fun onResult(dateTime: LocalDateTime?, departure: Boolean) {
        screen.viewModel.setRequestTime(dateTime, departure)
    }
}

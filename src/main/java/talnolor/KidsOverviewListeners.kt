package talnolor

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull on the overview searches its request again. */
class RefreshListener(private val screen: KidsAppOverviewScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewModel.refresh()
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
    override fun onResult(dateTime: DateTime2?, departure: Boolean) {
        screen.viewModel.setRequestTime(dateTime, departure)
    }
}

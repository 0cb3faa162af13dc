/*
 * Home screen module showing the user's active connection. refresh picks the stored active
 * connection or, failing that, the first unexpired history entry departing within the next 240
 * minutes. If the device is online it reloads that connection from the server; otherwise it shows
 * the connection as is. ActiveConnectionCallback stores a reloaded connection back into history,
 * and every outcome ends in a HomeActiveConnectionUpdater run on the UI thread.
 */
package de.talnolor.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import de.talnolor.data.history.ActiveConnectionRepository
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import talnolor.Connection
import talnolor.ConnectionHolder
import talnolor.ConnectionRequest2
import talnolor.ConnectionTime
import talnolor.DateShifter
import talnolor.DelayUtils
import talnolor.HomeActiveConnectionUpdater
import talnolor.HomeModuleBindable
import talnolor.NearbyFavoritesAdapter
import talnolor.RequestError
import talnolor.reconstructConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Duration.Companion.minutes

open class HomeModuleActiveConnectionView(context: Context?, attrs: AttributeSet?, defStyle: Int) : HomeModuleView(context, attrs, defStyle), HomeModuleBindable {
    @JvmField
    var headerView: ConnectionOverviewHeaderView? = null
    @JvmField
    var connectionView: ConnectionView? = null
    @JvmField
    var emptyView: TextView? = null
    @JvmField
    var containerView: FrameLayout? = null
    @JvmField
    var contentLayout: LinearLayout? = null
    @JvmField
    var progressBar: ProgressBar? = null
    final override fun refresh() {
        var connection: Connection? = null
        val activeConnection: HistoryItem<Connection>? = History.getActiveConnectionRepository().getItem()
        if (activeConnection != null) {
            connection = activeConnection.data
        } else {
            // The loop stops at the first match, so history order decides which candidate wins.
            for (historyItem in History.getConnectionHistory().items) {
                val item = historyItem as ConnectionHistoryItem
                if (!item.isExpired) {
                    val data = item.data
                    // The departure date and time are combined in the system default time zone
                    // before being compared with the current instant.
                    val departure = DelayUtils.toDateTime(data.departureDate, data.getDepartureLocation().departureTime).toInstant(TimeZone.currentSystemDefault())
                    // current time shifted by 240 minutes
                    val limit = DateTimeUtils.now() + 240.minutes
                    // Past departures also pass this check; for example, at 10:00 the limit is
                    // 14:00, so a departure at 14:00 or earlier qualifies.
                    if (departure <= limit) {
                        connection = item.data
                        break
                    }
                }
            }
        }
        // With no connection or no network, the updater is posted at once with whatever was found,
        // which may be null.
        if (connection != null && AppUtils.isDeviceOnline(context)) {
            val callback = ActiveConnectionCallback(connection)
            // the connection reloaded (reconstructed) by the server, told to the callback
            CoroutineScope(Dispatchers.IO).launch {
                reconstructConnection(context, connection)
                    .onSuccess { callback.onSaved(it, null) }
                    .onFailure { callback.onError(RequestError(RequestError.ErrorCode.UNKNOWN, it.message)) }
            }
            // The header shows a request built from the connection's locations, with the departure
            // date shifted by the arrival time through DateShifter.
            if (headerView != null) {
                val updatedArrivalDateTime: ConnectionTime? = connection.getArrivalLocation().arrivalTime
                val updatedDepartureDateTime = DateShifter.shift(connection.departureDate, updatedArrivalDateTime)
                val from = connection.getArrivalLocation().location
                val to = connection.getDepartureLocation().location
                headerView?.setData(ConnectionRequest2(from, to, updatedDepartureDateTime))
                headerView?.setVisibility(VISIBLE)
            }
            // This is the loading state: progress is visible while the empty and connection views
            // stay hidden until the updater runs.
            containerView?.setVisibility(VISIBLE)
            progressBar?.setVisibility(VISIBLE)
            emptyView?.setVisibility(GONE)
            connectionView?.setVisibility(GONE)
        } else {
            AppUtils.runOnUiThread(HomeActiveConnectionUpdater(this, connection))
        }
    }

    /**
     * Receives reload results; onError and onCancel fall back to the connection as it was before
     * the reload.
     */
    inner class ActiveConnectionCallback(private val connection: Connection) {
        fun onSaved(savedConnection: Connection, connectionHolder: ConnectionHolder?) {
            val repository: ActiveConnectionRepository = History.getActiveConnectionRepository()
            // A reloaded connection found in the active repository replaces the active item,
            // keeping that item's original request and stamping the current time.
            if (repository.getItem(savedConnection) is ConnectionHistoryItem) {
                val item: ConnectionHistoryItem = repository.getItem() as ConnectionHistoryItem
                repository.put(ConnectionHistoryRepository.ConnectionData(item.request, savedConnection, DateTimeUtils.now()))
            } else if (History.isStored(savedConnection)) {
                History.delete(savedConnection, true)
                History.add(savedConnection, DateTimeUtils.now())
            }
            // This runs in every branch, so the view updates even when nothing was stored.
            AppUtils.runOnUiThread(HomeActiveConnectionUpdater(this@HomeModuleActiveConnectionView, savedConnection))
        }

        fun onError(error: RequestError) {
            AppUtils.runOnUiThread(HomeActiveConnectionUpdater(this@HomeModuleActiveConnectionView, connection))
        }

        fun onCancel() {
            AppUtils.runOnUiThread(HomeActiveConnectionUpdater(this@HomeModuleActiveConnectionView, connection))
        }
    }

    /**
     * Only the first change from zero width sets the content height, typically at the first
     * layout. Later width changes keep that first height, which matches a nearby favorites item.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (contentLayout != null && w != 0 && oldw == 0) {
            val layoutParams: ViewGroup.LayoutParams = contentLayout!!.getLayoutParams()
            layoutParams.height = NearbyFavoritesAdapter.measureItemHeight(w, context)
            contentLayout?.setLayoutParams(layoutParams)
        }
    }
}

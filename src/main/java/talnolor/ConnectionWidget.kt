/*
 * Renders an app widget that lists upcoming connections between the request's start and
 * destination. fillViews resets the request to depart now, asks refreshConnections for a
 * ConnectionHolder, then either draws rows through fillEntries or shows an error text.
 * refreshConnections reuses cached pages when the last online access was recent and the cache
 * still covers enough rows; otherwise it deletes the cache files through loadData and calls
 * fetchConnections, which pages through results and stores each page under cacheFileName(index).
 * The requestParams rewritten at the start of fillViews and the lastError set by fetchConnections
 * are state shared across these steps, so they must run in that order.
 */
package talnolor

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils
import java.util.Locale
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlin.math.max
import kotlin.coroutines.cancellation.CancellationException

class ConnectionWidget(
    context: Context,
    appWidgetId: Int,
    requestParams: ConnectionRequest2
) : AppWidgetUpdater<ConnectionRequest2>(context, appWidgetId, requestParams) {

    override val layoutId: Int = R.layout.haf_widget_connection
    override val sourceType: Int = 2
    /**
     * Rows that fit the widget height, minus one, but never fewer than 2; e.g. height 400 px with
     * a 80 px line gives 400/80 - 1 = 4, while 150 px gives 150/80 - 1 = 0, raised to 2.
     */
    val maxEntries: Int = max(
        2,
        (WidgetUtils.getAppWidgetHeightInPixel(context, appWidgetId) /
            context.resources.getDimensionPixelSize(R.dimen.haf_widget_connection_line_min_height)) - 1
    )

    /**
     * Cleared at the start of every fillViews and set only when the first search in
     * fetchConnections fails; while null, the empty state shows haf_no_connection instead of a
     * formatted error.
     */
    var lastError: Throwable? = null

    /**
     * Deletes this widget's cache files from index 0 upward and stops at the first index whose
     * file cannot be deleted, so a gap-free run of pages is removed in full; if file 0 is absent
     * nothing is deleted.
     */
    override fun loadData() {
        var index = 0
        while (context.deleteFile(cacheFileName(index))) {
            index++
        }
    }

    override suspend fun fillViews(views: RemoteViews) {
        val now = DateTimeUtils.nowAsSystemDateTime()
        // Each refresh searches departures from the current time and asks for maxEntries + 2
        // results, e.g. 6 when maxEntries is 4; fetchConnections scrolls until it holds that many.
        requestParams = ConnectionRequest2.Builder(requestParams.copy(time = now, isDeparture = true)).apply {
            resultCount = maxEntries + 2
        }.build()
        try {
            lastError = null
            val connectionHolder = refreshConnections(now, views)
            val text = """
                ${requestParams.startLocation?.name}
                ${requestParams.destination?.name}
                """.trimIndent()
            views.setTextViewText(R.id.widget_top_location, text)

            if (connectionHolder != null && connectionHolder.connections.isNotEmpty()) {
                views.setViewVisibility(R.id.widget_default_text, View.GONE)
                // Old rows are removed first because fillEntries only appends, so without this
                // each refresh would stack rows under the previous ones.
                views.removeAllViews(R.id.widget_member_layout)
                fillEntries(views, connectionHolder)
            } else {
                val message = lastError?.let {
                    ErrorMessageFormatter.formatErrorForOutput(context, it)
                } ?: context.getString(R.string.haf_no_connection)
                views.setTextViewText(R.id.widget_default_text, message)
                views.setViewVisibility(R.id.widget_default_text, View.VISIBLE)
            }

            if (connectionHolder != null) {
                // minOf only ever moves the next scheduled refresh earlier, when the holder's own
                // next update time comes first.
                lastUpdateTime = minOf(lastUpdateTime, computeNextUpdateTime(connectionHolder))
            }
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine running fillViews still stops; any other
            // exception is only logged, leaving the views as far as they were set.
            if (throwable is CancellationException) {
                throw throwable
            }
            Log.w("WIDGET LOG", throwable.message.orEmpty())
            throwable.printStackTrace()
        }
    }

    /**
     * Returns cached connections when they are fresh and cover enough rows, otherwise a newly
     * fetched holder, or null when fetching fails; the widget's update-time label is set only on a
     * successful fresh fetch.
     */
    suspend fun refreshConnections(
        now: LocalDateTime,
        views: RemoteViews
    ): ConnectionHolder? {
        val prefs = context.getSharedPreferences("prefer", 0)
        val lastAccess: Long = prefs.getLong("lastonline", 0L)
        // Rounds lastAccess + 5 minutes down to a whole minute, so the window can be up to a
        // minute shorter; e.g. lastAccess 1,000,090,000 ms gives 1,000,380,000, only 4 min 50 s
        // later. With no stored value (0) the limit lies far in the past and the cache is skipped.
        val cacheTimeout: Long = (lastAccess + 300000L) / 60000L * 60000L

        var connectionHolder: ConnectionHolder? = null
        var refreshed = true

        // Within five minutes of the last online access the cached result is tried first
        if (System.currentTimeMillis() < cacheTimeout) {
            connectionHolder = fetchConnections(CacheMode.LOAD)
            // -1 marks that no cached holder could be loaded.
            val firstEntry = connectionHolder?.let {
                JourneyTimeUtils.indexAtOrAfter(it, now)
            } ?: -1

            // If the reported index is 0 but the first cached connection already departed before
            // now, the cache is treated as stale and discarded.
            if (firstEntry == 0 && connectionHolder != null) {
                val firstConnection = connectionHolder.first()
                val departureTime = JourneyTimeUtils.timeAt(firstConnection, 0, true)
                if (departureTime != null && departureTime < now) {
                    connectionHolder = null
                }
            }

            // The cache is used only if it holds maxEntries rows from the reported index on; with
            // maxEntries 4 and 6 cached connections, index 2 passes (2 + 4 <= 6) while index 3
            // forces a refetch.
            if (connectionHolder != null &&
                firstEntry != -1 &&
                firstEntry + maxEntries <= connectionHolder.connections.size
            ) {
                return connectionHolder
            }
        }

        // Old pages are deleted before storing, so no higher-numbered page from an earlier, longer
        // result survives beside the new ones.
        loadData()
        connectionHolder = fetchConnections(CacheMode.STORE)
        if (connectionHolder != null) {
            isUpdating = true
            Webbug.trackEvent("connection-request")
        } else {
            refreshed = false
        }

        // When the fetch failed, the previous update time stays on screen.
        if (refreshed) {
            val updateText = DateTimeFormatter.getTimeString(now.time, context)
            views.setTextViewText(R.id.widget_top_update, updateText)
        }

        return connectionHolder
    }

    /**
     * Runs the first search and then scrolls for more pages until maxEntries + 2 mapped
     * connections exist; each page goes to its own cache file index, counting up from 0. Returns
     * null only when the first search fails.
     */
    suspend fun fetchConnections(cacheMode: CacheMode): ConnectionHolder? {
        val requester = HciConnectionDataSource(context)
        requester.setCacheMode(cacheMode, cacheFileName(0))

        val firstResult = requester.searchConnections(
            ConnectionRequest2.Builder(requestParams).apply {
                // The request scenario comes from the CONNECTION_WIDGET_REQUEST_ID config entry
                // and may be null.
                requestScenario = MainConfig.getInstance().getString("CONNECTION_WIDGET_REQUEST_ID", null)
            }.build()
        )

        val firstError = firstResult.exceptionOrNull()
        if (firstError != null) {
            lastError = firstError
            return null
        }

        var connectionHolder = firstResult.getOrThrow()
        var current = ConnectionMapper.toHolder(connectionHolder, requestParams, false, null)

        var cacheIndex = 0
        // Example with maxEntries 4: the target is 6, so pages of 3, then 5, then 7 connections
        // need two scrolls, written to cache files 1 and 2.
        while (current.connections.size < maxEntries + 2) {
            val count = current.connections.size
            cacheIndex++
            requester.setCacheMode(cacheMode, cacheFileName(cacheIndex))

            // A failed scroll ends paging quietly; lastError is not set, and the connections
            // gathered so far are returned.
            connectionHolder = requester.scrollConnections(requestParams, connectionHolder, true).getOrNull() ?: break
            current = ConnectionMapper.toHolder(connectionHolder, requestParams, false, null)
            // Stops when a scroll adds no connections, so paging cannot loop forever on an
            // exhausted result.
            if (current.connections.size <= count) {
                break
            }
        }

        return current
    }

    fun fillEntries(
        views: RemoteViews,
        connectionHolder: ConnectionHolder
    ) {
        // Only connections for which ConnectionFilter(0) returns true get a row, and at most
        // maxEntries of them.
        val notArrived = ConnectionFilter(0)
        for (connection in connectionHolder.asSequence()
            .filter { notArrived(it) == true }.take(maxEntries)) {
            val entry = RemoteViews(context.packageName, R.layout.haf_widget_entry_conn)
            try {
                val realtimeFormatter = RealtimeFormatter(context)
                val sections = connection.sections
                var hasRealtimeData = true
                var showTrainName = true

                // The first section is always drawn; after a section without realtime data,
                // further such sections are skipped until one with realtime data appears. E.g.
                // [none, none, rt, none, none] draws sections 0, 2 and 3.
                for (section in sections) {
                    if (!hasRealtimeData && !section.hasRealtimeData()) {
                        continue
                    }
                    hasRealtimeData = section.hasRealtimeData()

                    val part = RemoteViews(context.packageName, R.layout.haf_widget_entry_conn_elem)
                    part.setImageViewResource(
                        R.id.widget_line_haf_icon,
                        ProductResourceProvider(context, section).getDrawableResourceId()
                    )

                    if (section.hasRealtimeData()) {
                        // Train name and departure platform are filled only for the first drawn
                        // section with realtime data; the platform text is set only when its
                        // display name is non-empty.
                        if (showTrainName) {
                            part.setTextViewText(R.id.widget_train_name, section.name)
                            val status = PlatformUtils.getDeparturePlatform(section.departureLocation)
                            val platformName = status?.getDisplayName()
                            if (!platformName.isNullOrEmpty()) {
                                entry.setTextViewText(
                                    R.id.widget_gleis,
                                    StringUtils.formatPlatform(context, status, R.string.haf_platform_format)
                                )
                            }
                            showTrainName = false
                        }
                    } else {
                        // Sections without realtime data show no train name, only their product
                        // icon.
                        part.setTextViewText(R.id.widget_train_name, "")
                    }

                    entry.addView(R.id.widget_conn_list, part)
                }

                val problemState = connection.problemState
                val alternativeState = connection.alternativeState
                var rtText: String? = null
                var iconResId = R.drawable.haf_ic_rt_info

                // Checks run in priority order: cancelled with an alternative, then any
                // alternative, then cancelled, then too late; every other state leaves rtText
                // null.
                if (problemState == EventStatus.CANCEL && alternativeState == AlternativeState.HAS_ALTERNATIVE) {
                    rtText = context.getResources().getString(R.string.haf_has_rtinfo)
                    iconResId = R.drawable.haf_ic_rt_cancel
                } else if (alternativeState == AlternativeState.HAS_ALTERNATIVE) {
                    rtText = context.getResources().getString(R.string.haf_rt_hasalt)
                    iconResId = R.drawable.haf_ic_rt_cancel
                } else if (problemState == EventStatus.CANCEL) {
                    rtText = context.getResources().getString(R.string.haf_rt_cancel)
                    iconResId = R.drawable.haf_ic_rt_cancel
                } else if (problemState == EventStatus.TOO_LATE) {
                    rtText = context.getResources().getString(R.string.haf_rt_delay)
                    iconResId = R.drawable.haf_ic_rt_warn
                }

                if (rtText != null) {
                    entry.setTextViewText(R.id.widget_rt_text, rtText)
                    entry.setImageViewResource(R.id.widget_rt_icon, iconResId)
                    // 0 and 8 are the values of View.VISIBLE and View.GONE.
                    entry.setViewVisibility(R.id.widget_rt_icon, 0)
                } else {
                    entry.setViewVisibility(R.id.widget_rt_icon, 8)
                }

                var delay: Int? = null
                val connectionSectionIndex = StopIndexUtils.findFirstMatchingLegIndex(connection)
                // The delay is read only when the leg index from findFirstMatchingLegIndex lies
                // inside the section list; otherwise the delay text stays empty.
                if (connectionSectionIndex < sections.size) {
                    delay = realtimeFormatter.getDelayMinutes(
                        sections[connectionSectionIndex].departureLocation,
                        EventDate(connection.departureDate.toJavaLocalDate()),
                        true
                    )
                }

                if (delay != null) {
                    // Non-negative delays get a plus sign: 3 gives "+3", 0 gives "+0", -2 gives
                    // "-2".
                    val delayText = if (delay >= 0) "+$delay" else delay.toString()
                    entry.setTextViewText(R.id.widget_start_delay, delayText)
                    val color = realtimeFormatter.getDelayColor(
                        sections[connectionSectionIndex].departureLocation.departureDelayColor,
                        delay,
                        "connection"
                    )
                    entry.setTextColor(R.id.widget_start_delay, color.value)
                } else {
                    entry.setTextViewText(R.id.widget_start_delay, "")
                }

                // Start time comes from the first section's departure and end time from the last
                // section's arrival, both passed through formatTime.
                val startTime = formatTime(DelayUtils.minutesOf(sections[0].departureLocation.departureTime))
                entry.setTextViewText(R.id.widget_start_time, startTime)

                val endTime = formatTime(DelayUtils.minutesOf(sections.last().arrivalLocation.arrivalTime))
                entry.setTextViewText(R.id.widget_end_time, endTime)
            } catch (throwable: Exception) {
                // An exception while filling one row is only printed; the partly filled row is
                // still added below, and the loop goes on with the next connection.
                throwable.printStackTrace()
            }

            views.addView(R.id.widget_member_layout, entry)
        }
    }

    fun cacheFileName(index: Int): String {
        // One file per widget and page, e.g. widget 7 page 0 gives "widget.connection.7_0.json".
        return "widget.connection.${appWidgetId}_${index}.json"
    }

    /** A section runs with realtime data when its stops carry a realtime departure or arrival. */
    private fun ConSection.hasRealtimeData(): Boolean =
        departureLocation.rtDepartureTime != null || arrivalLocation.rtArrivalTime != null

    companion object {
        // The time is encoded as hhmm; hours beyond a day wrap around
        @JvmStatic
        fun formatTime(time: Int): String {
            // E.g. 2515 gives 25 % 24 = 1 hour and 15 minutes, "01:15".
            return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                time / 100 % 24,
                time % 100
            )
        }
    }
}

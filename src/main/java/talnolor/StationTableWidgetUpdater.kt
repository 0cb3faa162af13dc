/*
 * Fills a home-screen widget with a station board for the start location of its request
 * parameters. fillViews stamps the current time into the parameters and gets a board through
 * loadStationBoard. That method reuses the per-widget cache file while it still covers enough
 * upcoming rows, and otherwise deletes the file and fetches again. fillViews then writes either an
 * error or no-result text, or the rows built by addStationRows. The last fetch error passes from
 * loadFromCache to fillViews through lastError, and maxLines and cacheFileName are fixed in init
 * from the widget id and height.
 */
package talnolor

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.WidgetUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlin.coroutines.cancellation.CancellationException

class StationTableWidgetUpdater(
    context: Context,
    widgetId: Int,
    requestParams: TripRequestParams,
) :
    AppWidgetUpdater<TripRequestParams>(context, widgetId, requestParams) {

    private val refreshMode = 1

    private val layoutResId = R.layout.haf_widget_station_table

    override val layoutId: Int
        get() = layoutResId

    /**
     * Cleared at the start of each fetch and set only on failure, so fillViews reports the error
     * of the latest attempt alone.
     */
    private var lastError: Throwable? = null

    override val sourceType: Int
        get() = refreshMode

    override fun loadData() {
        val cacheFileName = cacheFileName
        // Removing the cache file before a STORE fetch means the reload path never reuses the old
        // board.
        context.deleteFile(cacheFileName)
    }

    override suspend fun fillViews(views: RemoteViews) {
        val now = DateTimeUtils.nowAsSystemDateTime()
        // The day filter is reset to now on every refresh.
        requestParams = requestParams.copyWith(dayFilter = now)
        try {
            val stationBoard = loadStationBoard(now, views)
            val location = requestParams.startLocation
            views.setTextViewText(R.id.widget_top_location, location?.name)
            // A null or empty board shows a message: the formatted last error if there is one,
            // otherwise the no-result string.
            if (stationBoard == null || stationBoard.size <= 0) {
                val error = lastError
                val errorMessage = if (error != null) {
                    ErrorMessageFormatter.formatErrorForOutput(context, error)
                } else {
                    context.getString(R.string.haf_no_result)
                }
                views.setTextViewText(R.id.widget_default_text, errorMessage)
                views.setViewVisibility(R.id.widget_default_text, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.widget_default_text, View.GONE)
                views.removeAllViews(R.id.widget_member_layout)
                addStationRows(views, stationBoard)
            }
            if (stationBoard != null) {
                // lastUpdateTime only moves earlier, and this also happens for an empty, non-null
                // board.
                lastUpdateTime = Math.min(lastUpdateTime, AppWidgetUpdater.computeNextUpdateTime(stationBoard))
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other failure is only
            // logged, and the views keep whatever was set so far.
            if (e is CancellationException) throw e
            Log.w("WIDGET LOG", "exc.")
            e.printStackTrace()
        }
    }

    suspend fun loadStationBoard(
        now: LocalDateTime,
        views: RemoteViews,
    ): EntryList? {
        val prefer = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
        // Cache expiry is the stored "lastonline" millis plus five minutes, rounded down to a
        // whole minute. Example: 125000 gives 425000, floored to 420000. A missing key reads as 0,
        // so the cache counts as expired.
        val lastUpdateTime = prefer.getLong("lastonline",
            0L).let { it + 1000 * 60 * 5 }.div(60000).times(60000)
        val doLoadFromCache = System.currentTimeMillis() < lastUpdateTime

        // Reload if values are parsed from last Request have expired.
        var stationBoard: EntryList? = null
        var outdated = true
        if (doLoadFromCache) {
            stationBoard = loadFromCache(CacheMode.LOAD)
            if (stationBoard != null && stationBoard.size == 0) stationBoard = null
            var startIndex = -1
            if (stationBoard != null) {
                startIndex = JourneyTimeUtils.indexAtOrAfterList(stationBoard, now)
                // When the first entry is chosen, its shifted effective departure is checked
                // again; if it already lies before now, the index drops to -1, which marks the
                // cache outdated.
                if (startIndex == 0) {
                    val first_date = DateShifter.shift(stationBoard[0].getDate(), stationBoard[0].getStop().getEffectiveDepartureTime())
                    if (first_date != null && first_date.compareTo(now) < 0) {
                        startIndex = -1
                    }
                }
            }
            // The cache is kept only with a valid start index and at least maxLines entries from
            // it. Example: startIndex 2 and maxLines 4 pass with size 6, but size 5 forces a
            // reload.
            outdated = !(startIndex != -1 && stationBoard != null && startIndex + maxLines <= stationBoard.size)
        }

        if (outdated) {
            // On the reload path a fresh board is fetched in STORE mode and the event is tracked
            // on success. The header time is set to now even when the fetch fails.
            loadData()
            stationBoard = loadFromCache(CacheMode.STORE)
            if (stationBoard != null) {
                Webbug.trackEvent("stationboard-request")
            }
            isUpdating = true
            val timeString = DateTimeFormatter.getTimeString(now.time, context)
            views.setTextViewText(R.id.widget_top_update, timeString)
        }
        return stationBoard
    }

    /**
     * Creates a new repository on each call and turns a failure into null while recording it in
     * lastError.
     */
    suspend fun loadFromCache(mode: CacheMode): EntryList? {
        lastError = null
        val repository = StationTableRepositoryFactory.create(context)
        val result = repository.fetchPage(requestParams, mode, cacheFileName)
        return result.fold(
            onSuccess = { data ->
                data
            },
            onFailure = { error ->
                lastError = error
                null
            }
        )
    }

    /**
     * Calculates the maximum number of rows we can display and add them to the widget
     */
    fun addStationRows(remoteViews: RemoteViews, board: EntryList) {
        // index starts at -1 because it is incremented before each read.
        val rows = Math.min(board.size, maxLines)
        val departure = board.getRequest().isDeparture
        var index = -1

        val rtFormatter = RealtimeFormatter(context)
        var displayCount = 0
        while (true) {
            // Stops once enough rows are shown or the last entry has been read. Entries skipped as
            // past do not count toward rows.
            if (rows <= displayCount || index >= board.size - 1) break
            index++

            try {
                val entry = board[index]

                val timeSchedule: ConnectionTime?
                val timeRt: ConnectionTime?
                if (departure) {
                    timeSchedule = entry.getStop().departureTime
                    timeRt = entry.getStop().rtDepartureTime
                } else {
                    timeSchedule = entry.getStop().arrivalTime
                    timeRt = entry.getStop().rtArrivalTime
                }
                // The realtime time takes priority over the schedule, and the entry's date is
                // shifted by it before the comparison with now.
                val targetTime = DateShifter.shift(entry.getDate(), if (timeRt ==null) timeSchedule else timeRt)
                if (targetTime != null && DateTimeConversions.toInstant(targetTime, TimeZone.systemDefault()) < DateTimeUtils.now()) {
                    // event is in the past
                    continue
                }

                displayCount++
                val entryViews =
                    RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)

                // add icon
                entryViews.setImageViewResource(R.id.widget_line_haf_icon, ProductResourceProvider(context, entry.getJourney()).getDrawableResourceId())

                entryViews.setTextViewText(R.id.widget_name, entry.getJourney().product.name)

                // Departures show the destination with a right arrow, arrivals the origin with a
                // left arrow.
                val direction = if (departure) entry.getJourney().destination else entry.getJourney().origin
                val arrowRessource = if (departure) R.string.haf_arrow_right else R.string.haf_arrow_left
                entryViews.setTextViewText(R.id.widget_arrow, context.getString(arrowRessource))

                entryViews.setTextViewText(R.id.widget_direction, " $direction")


                // set RT delay
                var delay: Int? = null
                // The delay is looked up only when a scheduled time exists. If there is none, or
                // the formatter returns null, the delay text is cleared.
                if (timeSchedule != null) {
                    delay = rtFormatter.getDelayMinutes(entry.getStop(), EventDate(entry.getDate().toJavaLocalDate()), departure)
                }
                if (delay != null) {
                    // Negative delays already carry their minus sign, and others get a plus, so 3
                    // shows as +3 and 0 as +0.
                    entryViews.setTextViewText(R.id.widget_delay, if (delay < 0) delay.toString() else "+$delay")

                    val realtimeText = if(departure)  entry.getStop().departureDelayColor else entry.getStop().arrivalDelayColor
                    // set color according to delay
                    val textColor = rtFormatter.getDelayColor(realtimeText, delay, "stationtable")
                    entryViews.setTextColor(R.id.widget_delay, textColor.color)
                } else {
                    entryViews.setTextViewText(R.id.widget_delay, "")
                }

                val arrDepString = context.getString(if (board.getRequest().isDeparture) R.string.haf_departure_short else R.string.haf_arrival_short)
                // The realtime time when present, otherwise the schedule, as for the target time.
                entryViews.setTextViewText(R.id.widget_update, arrDepString +
                        ((timeRt ?: timeSchedule)?.let { DateTimeFormatter.getTimeString(it.time, context) } ?: ""))

                // Canceled journeys get the cancel icon and a struck-through time in the delay
                // color. Others hide the icon, and INVISIBLE keeps its space.
                if (entry.getJourney().problemState == EventStatus.CANCEL) {
                    entryViews.setImageViewResource(R.id.widget_rt_icon, R.drawable.haf_ic_rt_cancel)
                    entryViews.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE)
                    entryViews.setTextColor(R.id.widget_update, ContextCompatHelper.instance.getColor(context, R.color.haf_rt_delay))
                    entryViews.setInt(R.id.widget_update, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                } else {
                    entryViews.setViewVisibility(R.id.widget_rt_icon, View.INVISIBLE)
                }

                remoteViews.addView(R.id.widget_member_layout, entryViews)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        // add empty views for missing rows
        while (displayCount < maxLines) {
            displayCount++
            val entryViews =
                RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)
            entryViews.setViewVisibility(R.id.widget_line_haf_icon, View.GONE)
            entryViews.setTextViewText(R.id.widget_name,     "")
            entryViews.setTextViewText(R.id.widget_delay,    "")
            entryViews.setTextViewText(R.id.widget_update,   "")
            entryViews.setTextViewText(R.id.widget_direction,"")
            remoteViews.addView(R.id.widget_member_layout, entryViews)
        }
    }

    /**
     * The maximum number of lines to display in this widget. This value
     * is calculated once based on the height of the widget and the
     * height of one line of departure information.
     */
    private val maxLines: Int

    /**
     * The file name for the cache to use for this widget.
     */
    private val cacheFileName: String

    init {
        this.cacheFileName = "widget.stationtable.$widgetId.json"
        // Rows that fit are the widget height divided by the minimum row height, minus one, and
        // never fewer than 3. Example: 400 px over 80 px gives 5, so maxLines is 4, while 200 px
        // gives 2, which is raised to 3.
        val lines = WidgetUtils.getAppWidgetHeightInPixel(context, widgetId) / context.resources.getDimensionPixelSize(R.dimen.haf_widget_stationtable_line_min_height)
        this.maxLines = Math.max(3, lines - 1)
    }

}

/*
 * Rebuilds widget updaters from stored request strings, refreshes them, and records when the next
 * search should happen. loadWidget parses the string saved under a widget id and picks a
 * connection or station-table updater by the parsed type. updateWidgets takes the next search time
 * from the last widget that refreshed successfully, rounds it to a whole minute, and saves it
 * along with an online timestamp. Scheduling of further updates runs in finally, whether or not
 * the refresh failed.
 */
package talnolor

import android.content.Context
import android.util.Log
import java.util.Date

object WidgetUpdater {
    fun loadWidget(id: Int, context: Context): AppWidgetUpdater<*>? {
        // Negative ids yield null, as do missing entries and unrecognised request types.
        if (id < 0) return null
        val prefs = StorageUtils.getPrefs("widgetdata")
        val query = prefs.get(id.toString())
        val meta = query?.let { TalnolorRequestParams.ParamsFactory.parse(it) }
        if (meta is ConnectionRequest2) {
            return ConnectionWidget(context, id, meta)
        } else if (meta is TripRequestParams) {
            return StationTableWidgetUpdater(context, id, meta)
        } else return null
    }

    suspend fun updateWidgets(context: Context, ids: IntArray) {
        // Five minutes ahead, floored to the minute: now 10:02:30 gives 10:07:00.
        var nextSearch = (System.currentTimeMillis() + 300000L) / 60000L * 60000L
        if (nextSearch < System.currentTimeMillis()) nextSearch += 60000L
        Date(nextSearch).toString()
        var online = false

        try {
            val updaters: List<AppWidgetUpdater<*>> = mutableListOf<AppWidgetUpdater<*>>().also { list ->
                for (id in ids) {
                    val updater = loadWidget(id, context)
                    if (updater != null) {
                        list += updater
                    }
                }
            }
            for (widget in updaters) {
                val success = widget.refreshWidget(nextSearch)
                if (success) {
                    // Each success overwrites the time, so the last successful widget in id order
                    // decides it.
                    nextSearch = widget.lastUpdateTime
                    if (widget.isUpdating) online = true
                }
            }
            // Floors to the minute and moves one minute on if that lies in the past: 10:04:50
            // floors to 10:04:00, which becomes 10:05:00 when now is 10:04:30.
            nextSearch = nextSearch / 60000L * 60000L
            if (nextSearch < System.currentTimeMillis()) nextSearch += 60000L
            Date(nextSearch).toString()
            val editor = context.getSharedPreferences("prefer", 0).edit()
            editor.putLong("nextsearch", nextSearch)
            if (online) editor.putLong("lastonline", System.currentTimeMillis())
            editor.apply()
        } catch (e: Exception) {
            Log.e("WIDGET LOG", "genereller fehler beim widget-update")
        } finally {
            WidgetAlarmScheduler.scheduleWidgetUpdates(context)
        }
    }
}

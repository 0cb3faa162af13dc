/*
 * Drives the refresh of one home-screen widget. refreshWidget first pushes a progress state and
 * wires two click targets. It then lets a subclass fill the views and pushes the finished state.
 * Subclasses supply the layout, the source type and the view content, while requestParams travel
 * with the open-app click. computeNextUpdateTime derives the next refresh moment from the next
 * connection or stop entry in the loaded data.
 */
package talnolor

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.utils.DateTimeUtils
import java.util.Calendar

/**
 * Each instance serves one widget id; requestParams may be reassigned, and each refresh encodes
 * its current value into the open-app intent.
 */
abstract class AppWidgetUpdater<RP : TalnolorRequestParams>(
    val context: Context,
    val appWidgetId: Int,
    var requestParams: RP
) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    var isUpdating = false

    abstract val sourceType: Int

    abstract val layoutId: Int

    /**
     * Set by refreshWidget to the nextUpdate value it was given, and 0 until the first refresh.
     */
    var lastUpdateTime = 0L

    suspend fun refreshWidget(nextUpdate: Long): Boolean {
        lastUpdateTime = nextUpdate
        val views = RemoteViews(context.packageName, layoutId)
        views.setViewVisibility(R.id.widget_top_update, View.INVISIBLE)
        views.setViewVisibility(R.id.widget_top_refresh, View.GONE)
        views.setViewVisibility(R.id.widget_top_progress, View.VISIBLE)
        // Pushing here shows the progress indicator while the suspending fillViews call below is
        // still running.
        appWidgetManager.updateAppWidget(appWidgetId, views)

        // Clicking the main layout opens the app
        val intent = Intent(Intent.ACTION_MAIN)
            .setClass(context, TalnolorApp::class.java)
            .putExtras(
                bundleOf(
                    "de.talnolor.android.source" to sourceType,
                    "de.talnolor.android.requestdata" to requestParams.toRequestString(0),
                    "de.talnolor.android.time" to true,
                    "de.talnolor.android.search" to true,
                )
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        // Using appWidgetId as the request code keeps each widget's PendingIntent separate, and
        // FLAG_CANCEL_CURRENT replaces the one from an earlier refresh.
        val action = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_member_layout, action)

        // Clicking the top layout requests an online update
        val getAction = Intent("widget.online")
            .setClass(context, PowerAwareWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val actionIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            getAction,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_top_layout, actionIntent)
        // Subclass content is written into the same RemoteViews, so the click handlers set above
        // are kept in the final update.
        fillViews(views)
        views.setViewVisibility(R.id.widget_top_progress, View.GONE)
        views.setViewVisibility(R.id.widget_top_update, View.VISIBLE)
        views.setViewVisibility(R.id.widget_top_refresh, View.VISIBLE)
        views.setViewVisibility(R.id.widget_top_location, View.VISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Returns true whenever it gets here; anything thrown by fillViews propagates instead.
        return true
    }

    abstract fun loadData()
    abstract suspend fun fillViews(views: RemoteViews)

    companion object {
        @JvmStatic
        fun computeNextUpdateTime(data: SketchInformation): Long {
            val currentTime = DateTimeUtils.nowAsSystemDateTime()
            val time = if (data is ConnectionHolder) {
                // Picks the entry chosen by indexAtOrAfter for the current time; an empty list would
                // throw here.
                val entry = data.connections[JourneyTimeUtils.indexAtOrAfter(data, currentTime)]
                entry.arrivalLocation.getEffectiveArrivalTime()
            } else {
                val entries = data as EntryList
                val entry = entries[JourneyTimeUtils.indexAtOrAfterList(entries, currentTime)]
                entry.stop().getEffectiveArrivalTime()
            }
            // The value is split as hours times 100 plus minutes: 1435 gives hour 14, minute 35.
            val hm = DelayUtils.minutesOf(time)
            val currentDateTime = DateTime()
            currentDateTime.setField(Calendar.HOUR_OF_DAY, hm / 100)
            currentDateTime.setField(Calendar.MINUTE, hm % 100)
            currentDateTime.setField(Calendar.SECOND, 0)
            currentDateTime.setField(Calendar.MILLISECOND, 0)
            // If that time on the DateTime's date is already past, a day is added: at 23:50 an
            // arrival of 00:10 gives 00:10 of the following date.
            if (currentDateTime.toEpochMillis() < System.currentTimeMillis()) {
                currentDateTime.dateTime = currentDateTime.dateTime.plusDays(1)
            }
            return currentDateTime.toEpochMillis()
        }
    }
}

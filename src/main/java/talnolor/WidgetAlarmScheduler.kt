/*
 * Sets or cancels the repeating wake-up broadcast for the widget provider. Scheduling needs at
 * least one widget with parseable stored request data and both preference flags on. Both methods
 * build the same broadcast PendingIntent, so cancel matches what schedule set.
 */
package talnolor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Date

object WidgetAlarmScheduler {
    @JvmStatic
    fun scheduleWidgetUpdates(context: Context) {
        val prefs = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)

        // True only if some widget id has a "widgetdata" entry that parse turns into non-null
        // params; an empty id list returns false without reading storage.
        val validWidgetIds = PowerAwareWidgetProvider.getAllWidgetIds(context).let { ids ->
            ids.isNotEmpty() && StorageUtils.getMap("widgetdata").let { widgetData ->
                ids.any {
                    widgetData.get(it.toString())?.let { data -> TalnolorRequestParams.ParamsFactory.parse(data) } != null
                }
            }
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (validWidgetIds && prefs.getBoolean("active", true) && prefs.getBoolean("screen", true)) {
            // Cancelling first leaves only the alarm set below.
            cancelScheduledUpdates(context)
            val now = System.currentTimeMillis()
            // Rounds five minutes ahead down to the whole minute: now 1,000,030,000 ms gives
            // 1,000,330,000, floored to 1,000,320,000.
            val fiveMinutesLater = (now + 300_000L) / 60_000L * 60_000L
            val adjusted = if (fiveMinutesLater < now) fiveMinutesLater + 60_000L else fiveMinutesLater
            // A stored "nextsearch" time takes precedence; the computed time is only the default.
            val triggerTime = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
                .getLong("nextsearch", adjusted)

            val intent = Intent(context, PowerAwareWidgetProvider::class.java).apply {
                this.action = "widget.extra"
            }
            // Request code 0, the same component and action make this equal to the intent in
            // cancelScheduledUpdates.
            val operation = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // RTC alarms do not wake a sleeping device; delivery waits until it is awake.
            alarmManager.set(AlarmManager.RTC, triggerTime, operation)
            Date(triggerTime).toString()
        }

        // With "active" on, valid widgets but "screen" off, neither branch runs, so an alarm
        // already set stays.
        if (!prefs.getBoolean("active", true) || !validWidgetIds) {
            cancelScheduledUpdates(context)
        }
    }

    @JvmStatic
    fun cancelScheduledUpdates(context: Context) {
        // Unlike the hard cast in scheduleWidgetUpdates, a missing AlarmManager here returns
        // quietly.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent(context, PowerAwareWidgetProvider::class.java).apply {
            action = "widget.extra"
        }
        val operation = PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(operation)
    }
}

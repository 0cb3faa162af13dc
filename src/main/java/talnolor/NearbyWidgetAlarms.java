/*
 * Schedules and cancels refresh alarms for each nearby departures widget. Each widget id has its
 * own SharedPreferences file holding a start time, the next scheduled time and a sleeping flag.
 * scheduleRefresh reads these values, sets a wall-clock alarm on a whole minute that broadcasts to
 * the widget receiver, and writes the values back. cancelRefresh drops the alarm and clears that
 * file. Both methods build the intent the same way, so a cancel matches the alarm that was
 * scheduled.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver;
import de.talnolor.widget.utils.RefreshMode;

public final class NearbyWidgetAlarms {
    public static void scheduleRefresh(Context context, int[] widgetIds) {
        if (widgetIds != null) {
            for (int id : widgetIds) {
                // Rounds down to the whole minute, so 125000 ms becomes 120000.
                long now = (System.currentTimeMillis() / 60000) * 60000;
                SharedPreferences widgetPrefs = context.getSharedPreferences("widget.nearbydepartures.prefs." + id, 0);
                long startTime = widgetPrefs.getLong("starttime", now);
                long nextTime = widgetPrefs.getLong("nexttime", now);
                // Once more than five minutes (300000 ms) have passed since the start time and the
                // widget is sleeping, refreshing stops and its stored state is cleared.
                if (now > 300000 + startTime && widgetPrefs.getBoolean("issleeping", false)) {
                    cancelRefresh(context, new int[]{id});
                } else if (nextTime <= now) {
                    // The next refresh is the minute after the stored time, or the minute after
                    // now if that time has already passed. For example, nextTime 120000 and now
                    // 240000 give 180000 and then 300000.
                    long nextRefresh = ((nextTime + 60000) / 60000) * 60000;
                    if (nextRefresh <= now) {
                        nextRefresh = ((now + 60000) / 60000) * 60000;
                    }
                    RefreshMode refreshMode;
                    // A refresh falling more than five minutes after the start is marked as sleep
                    // mode, and the next call uses that flag to stop.
                    if (nextRefresh > startTime + 300000) {
                        refreshMode = RefreshMode.SLEEP_MODE;
                    } else {
                        refreshMode = RefreshMode.OFFLINE_REFRESH;
                    }
                    Intent alarmIntent = new Intent(context, NearbyDeparturesWidgetReceiver.class);
                    alarmIntent.setAction("widget.nearbydepartures.refresh");
                    alarmIntent.putExtra("widget.nearbystations.id", id);
                    // Encoding the intent, with its id extra, into the data URI makes each
                    // widget's PendingIntent distinct, even though they all use request code 0.
                    alarmIntent.setData(Uri.parse(alarmIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    alarmIntent.putExtra("widget.nearbydepartures.refreshmode", refreshMode != null ? refreshMode.toString() : null);
                    PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager nextAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    nextAlarm.cancel(pendingAlarmIntent);
                    // RTC: wall-clock time that does not wake the device.
                    nextAlarm.set(AlarmManager.RTC, nextRefresh, pendingAlarmIntent);
                    // The start time is written back unchanged, so the five-minute window counts
                    // from the first scheduling after the file was last cleared.
                    widgetPrefs.edit().putLong("starttime", startTime).putLong("nexttime", nextRefresh).putBoolean("issleeping", refreshMode == RefreshMode.SLEEP_MODE).apply();
                }
            }
        }
    }

    public static void cancelRefresh(Context context, int[] widgetIds) {
        if (widgetIds != null) {
            for (int id : widgetIds) {
                Intent alarmIntent = new Intent(context, NearbyDeparturesWidgetReceiver.class);
                alarmIntent.setAction("widget.nearbydepartures.refresh");
                alarmIntent.putExtra("widget.nearbystations.id", id);
                // This produces the same data URI as scheduleRefresh, because that method adds the
                // refresh-mode extra only after setting the data, so the cancel matches.
                alarmIntent.setData(Uri.parse(alarmIntent.toUri(Intent.URI_INTENT_SCHEME)));
                PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager nextAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                nextAlarm.cancel(pendingAlarmIntent);
                context.getSharedPreferences("widget.nearbydepartures.prefs." + id, 0).edit().clear().apply();
            }
        }
    }
}

/*
 * Static wrappers that schedule an AlarmManager alarm allowed to fire while the device is idle,
 * either inexact or exact, passing every argument through unchanged.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;

public final class AlarmScheduler
{
    public static void setInexactAlarmWhileIdle(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
    }

    public static void setExactAlarmWhileIdle(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
    }
}

/*
 * Schedules an alarm that may fire while idle. It is exact unless, on Android 12 and later, exact
 * alarms are not permitted, in which case it is inexact.
 */
@file:JvmName("AndroidCompat")

package de.talnolor.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build

fun AlarmManager.trySetExactAndAllowWhileIdle(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms()) {
        setAndAllowWhileIdle(type, triggerAtMillis, operation)
    } else {
        setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
    }
}

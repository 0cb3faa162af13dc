/*
 * Reports whether exact alarms may be scheduled: always true below Android 12, otherwise
 * AlarmManager decides, and a missing service yields false.
 */
package talnolor

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat

fun canScheduleExactAlarmsCompat(context: Context): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.getSystemService(
        context,
        AlarmManager::class.java
    )?.canScheduleExactAlarms() == true
}

package talnolor

import android.app.AlarmManager
import android.content.Context
import android.os.Build

/**
 * Before API 31 (S) this is always true. A null AlarmManager yields false.
 */
fun canScheduleExactAlarmsCompat(context: Context): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextServiceCompat.Api23.getSystemService(
        context,
        AlarmManager::class.java
    )?.canScheduleExactAlarms() == true
}

package de.talnolor.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The device's battery charge, read from the system's last battery broadcast.
 */
class BatteryService(context: Context) {
    private val context: Context = context.applicationContext

    /**
     * The charge in percent, or -1 while the system has not told it.
     */
    val batteryLevel: Int
        get() {
            val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
            val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            return if (level < 0 || scale <= 0) -1 else level * 100 / scale
        }
}
